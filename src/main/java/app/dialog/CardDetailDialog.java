/*
 * Shows the details of one order: a channel icon, the formatted amount, and either a validity line
 * alone or a card code with its validity line and a copy button. getLayout inflates the binding
 * and stores it through setBinding. initView then reads it through getBinding, which throws if
 * getLayout has not run yet. Click handlers are static methods that take the dialog, so the
 * lambdas in initView pass this. The link handler reports an event, opens the order's card link in
 * WebviewActivity and then calls hideProgress.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseDialog;

import app.netutil.RequestParams;

import app.binding.CardDialogBinding;

import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.util.TransferUtil;

import keys.KeyBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import app.statusbar.WithdrawUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class CardDetailDialog extends BaseDialog
{
    /**
     * Stays null until getLayout inflates the layout; reading it through getBinding makes an early
     * access fail with an exception instead of a null dereference.
     */
    public CardDialogBinding binding;
    
    public OrderBean order;
    
    /**
     * The null checks run after the superclass constructor, so a null context or order throws
     * before the order is stored.
     */
    public CardDetailDialog(Context context , OrderBean order) {
        super(context , R.style.a);
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build("",""));
        Intrinsics.checkNotNullParameter(order, KeyBuilder.build("",""));
        this.order = order;
    }
    
    
    
    @Override
    public View getLayout(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.build("",""));
        CardDialogBinding inflated = CardDialogBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflated, KeyBuilder.build("",""));
        setBinding(inflated);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, KeyBuilder.build("",""));
        return (View)root;
    }
    
    
    @Override
    public void initData() {}

    @Override
    public void initView() {
        getBinding().closeView.setOnClickListener(it -> onCloseClick(this, it));
        // Lower-casing with Locale.ROOT keeps the comparison independent of the device language,
        // for example the Turkish dotless i.
        String lowerCase = this.order.getChannel().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, KeyBuilder.build("",""));
        if (Intrinsics.areEqual(lowerCase, KeyBuilder.build("",""))) {
            getBinding().channelIcon.setVisibility(View.INVISIBLE);
        }
        // Runs for every channel, including the one that just had its icon hidden.
        WithdrawUtil.showChannelIcon(getBinding().channelIcon, this.order.getChannel());
        // The amount line is the monetary unit, one space, then the amount from getMoneyByFormat
        // with its flag set to false.
        getBinding().amountText.setText(TransferUtil.getMonetaryUnit() + " " + MainFun.getInstance().getMoneyByFormat(this.order.getMoneyNumber(), false));
        // An empty card code puts the validity text into the card code view and leaves the copy
        // button as the layout defines it. A non-empty code shows the separate validity view, puts
        // the code in the card code view and reveals the copy button.
        if ((order.getCardCode().length() == 0 ? 1 : 0) !=0) {
            TextView cardCodeText =  getBinding().cardCodeText;
            StringCompanionObject format = StringCompanionObject.INSTANCE;
            Locale locale = Locale.getDefault();
            String string1 = this.getContext().getString(R.string.K);
            Intrinsics.checkNotNullExpressionValue(string1, KeyBuilder.build("",""));
            // Arrays.copyOf with length 1 yields a one-element argument array holding
            // getCardValidityStr. That element fills the R.string.K template, formatted with the
            // device's default locale.
            String text = String.format(locale, string1, Arrays.copyOf(new Object[]{this.order.getCardValidityStr()},  1));
            Intrinsics.checkNotNullExpressionValue(text, KeyBuilder.build("",""));
            cardCodeText.setText(text);
        } else {
            getBinding().validityText.setVisibility(View.VISIBLE);
            TextView validityText =  getBinding().validityText;
            StringCompanionObject format = StringCompanionObject.INSTANCE;
            Locale locale = Locale.getDefault();
            String string1 = this.getContext().getString(R.string.K);
            Intrinsics.checkNotNullExpressionValue(string1, KeyBuilder.build("",""));
            String text = String.format(locale, string1, Arrays.copyOf(new Object[]{this.order.getCardValidityStr()},  1));
            Intrinsics.checkNotNullExpressionValue(text, KeyBuilder.build("",""));
            validityText.setText(text);
            getBinding().cardCodeText.setText(this.order.getCardCode());
            getBinding().copyView.setVisibility(View.VISIBLE);
        }
        getBinding().cardLinkView.setOnClickListener(it -> onCardLinkClick(this, it));
        getBinding().copyView.setOnClickListener(it -> onCopyClick(this, it));
    }

    public static final void onCloseClick(CardDetailDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build("",""));
        dialog.hideProgress();
    }

    /**
     * Copies whatever the card code view shows at the time of the tap. That is the card code when
     * initView took the non-empty branch, and the validity text when it took the empty one.
     */
    public static final void onCopyClick(CardDetailDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build("",""));
        RequestParams.copyToClipboard(dialog.getContext(), dialog.getBinding().cardCodeText.getText().toString());
    }

    /**
     * Reports an event with a one-entry map through the configured exception listener. It then
     * starts WebviewActivity from the dialog's context with a fixed extra plus the order's card
     * link, and finally calls hideProgress.
     */
    public static final void onCardLinkClick(CardDetailDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build("",""));
        HashMap<String, Object> data = new HashMap<>();
        data.put(KeyBuilder.build("",""), KeyBuilder.build("",""));
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("",""), data);
        Intent intent = new Intent(dialog.getContext(), WebviewActivity.class);
        intent.putExtra(KeyBuilder.build("",""), KeyBuilder.build("",""));
        intent.putExtra(KeyBuilder.build("",""), dialog.getOrder().getCardLink());
        dialog.getContext().startActivity(intent);
        dialog.hideProgress();
    }

    public final void setBinding(CardDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, KeyBuilder.build("",""));
        this.binding = binding;
    }

    /**
     * Returns the binding set by getLayout. If it is still null, the Kotlin intrinsic throws
     * UninitializedPropertyAccessException, so the trailing return null is not reached in that
     * case.
     */
    public final CardDialogBinding getBinding() {
        CardDialogBinding cardDialogBinding = this.binding;
        if (cardDialogBinding != null) {
            return cardDialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build("",""));
        return null;
    }

    public final OrderBean getOrder() {
        return this.order;
    }
}
