/*
 * Binds the activity_withdraw_template_inform layout: a LinearLayout root whose thirteen required
 * children include a custom EditAccountBaseView and an included title bar wrapped in its own
 * TitleBarBinding. inflate builds the layout without attaching it and passes the root to bind.
 * bind resolves the children in a fixed order and throws on the first one it cannot find. The
 * constructor is private, so bind is the only way to build an instance, and every view it stores
 * has been found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;
import com.hjq.http.R;
import com.hjq.ui.widget.EditAccountBaseView;

import keys.KeyBuilder;

/**
 * View binding of activity_withdraw_template_inform: the amount, the account form and the withdraw button.
 */
public final class WithdrawTemplateInformBinding implements ViewBinding {

    /**
     * Private, unlike the child fields, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The generic lookup result is cast to this custom class when assigned, so a different view
     * class under account_edit_view makes bind fail with ClassCastException.
     */
    @NonNull
    public final EditAccountBaseView accountEditView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final LinearLayout balanceLayout;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final ImageView channelIcon;

    @NonNull
    public final TextView chargeText;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView guideButton;

    @NonNull
    public final LinearLayout reloadView;

    @NonNull
    public final TextView tipText;

    /**
     * Not a view but the binding of the included title bar, built by TitleBarBinding.bind from the
     * view found under title_bar.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView withdrawButton;

    /**
     * Only bind calls this, after every lookup has passed.
     */
    private WithdrawTemplateInformBinding(@NonNull LinearLayout rootView, @NonNull EditAccountBaseView accountEditView, @NonNull TextView amountText, @NonNull ImageView arrowView, @NonNull LinearLayout balanceLayout, @NonNull TextView balanceText, @NonNull ImageView channelIcon, @NonNull TextView chargeText, @NonNull TextView emptyView, @NonNull TextView guideButton, @NonNull LinearLayout reloadView, @NonNull TextView tipText, @NonNull TitleBarBinding titleBar, @NonNull TextView withdrawButton) {
        this.rootView = rootView;
        this.accountEditView = accountEditView;
        this.amountText = amountText;
        this.arrowView = arrowView;
        this.balanceLayout = balanceLayout;
        this.balanceText = balanceText;
        this.channelIcon = channelIcon;
        this.chargeText = chargeText;
        this.emptyView = emptyView;
        this.guideButton = guideButton;
        this.reloadView = reloadView;
        this.tipText = tipText;
        this.titleBar = titleBar;
        this.withdrawButton = withdrawButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawTemplateInformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawTemplateInformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed for attaching so the returned view is the layout's root; the parent only
        // supplies layout params, and adding it to the parent is done by hand afterwards.
        View root = inflater.inflate(R.layout.activity_withdraw_template_inform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawTemplateInformBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.account_edit_view;
            EditAccountBaseView accountEditView = ViewBindings.findChildViewById(rootView, id);
            if (accountEditView == null) {
                break missingId;
            }
            // Most ids carry an inform_ prefix that the field names drop; account_edit_view and
            // title_bar have no prefix.
            id = R.id.inform_amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.inform_arrow_view;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }
            id = R.id.inform_balance_layout;
            LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }
            id = R.id.inform_balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.inform_channel_icon;
            ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
            if (channelIcon == null) {
                break missingId;
            }
            id = R.id.inform_charge_text;
            TextView chargeText = ViewBindings.findChildViewById(rootView, id);
            if (chargeText == null) {
                break missingId;
            }
            id = R.id.inform_empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.inform_guide_button;
            TextView guideButton = ViewBindings.findChildViewById(rootView, id);
            if (guideButton == null) {
                break missingId;
            }
            id = R.id.inform_reload_view;
            LinearLayout reloadView = ViewBindings.findChildViewById(rootView, id);
            if (reloadView == null) {
                break missingId;
            }
            id = R.id.inform_tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.title_bar;
            // Looked up as a plain View because its children are bound separately by
            // TitleBarBinding.bind.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Runs before withdrawButton is looked up, so any exception from TitleBarBinding.bind
            // surfaces before a missing withdraw button could be reported.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.inform_withdraw_button;
            TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; a root that is not a LinearLayout makes
            // the cast throw.
            return new WithdrawTemplateInformBinding((LinearLayout) rootView, accountEditView, amountText, arrowView, balanceLayout, balanceText, channelIcon, chargeText, emptyView, guideButton, reloadView, tipText, titleBar, withdrawButton);
        }
        // Reports the failure the same way as the other bindings, but the message prefix comes
        // from KeyBuilder.build with two empty parts, and the missing id's resource name is
        // appended to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
