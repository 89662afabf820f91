/*
 * Shows the status of one order, choosing a message from the order's error code, state and pending
 * flag. It shows an FAQ view when the remote config has an FAQ entry for the current language.
 * getLayout inflates and stores the binding, and initView then fills it, so getLayout must run
 * first; getBinding throws otherwise. The close view calls hideProgress, and the FAQ view calls
 * the OnRetryListener's onRetry and then hideProgress.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.BaseDialog;
import app.binding.OrderDialogBinding;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;

import keys.KeyBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusDialog extends BaseDialog
{
    /**
     * Callback run when the FAQ view is tapped; the constructor rejects a null one.
     */
    public interface OnRetryListener {
        public void onRetry();
    }

    public OrderDialogBinding binding;


    public OrderBean order;

    public OnRetryListener listener;


    /**
     * The null checks run after the superclass constructor, so a null context, order or listener
     * throws before anything is stored.
     */
    public OrderStatusDialog(Context context , OrderBean order , OnRetryListener listener) {
        super(context , R.style.a);
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build("",""));
        Intrinsics.checkNotNullParameter(order, KeyBuilder.build("",""));
        Intrinsics.checkNotNullParameter(listener, KeyBuilder.build("",""));

        this.order = order;
        this.listener = listener;
    }



    @Override
    public View getLayout(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.build("",""));
        OrderDialogBinding inflated = OrderDialogBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflated, KeyBuilder.build("",""));
        setBinding(inflated);
        FrameLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, KeyBuilder.build("",""));
        return (View)root;
    }


    @Override
    public void initData() {}

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        // The branches are tested in order. Two error codes each get their own message. A code
        // outside a further pair leads to the pending check. A code in that pair falls to the last
        // branch, which shows message U0 and, for one channel, the channel view.
        if (Intrinsics.areEqual(order.getErrCode(),KeyBuilder.build("",""))){
            getBinding().statusView.setVisibility(View.VISIBLE);
            getBinding().messageText.setText(R.string.V0);
            getBinding().messageText.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(order.getErrCode(),KeyBuilder.build("",""))){
            getBinding().statusView.setVisibility(View.VISIBLE);
            getBinding().messageText.setText(R.string.W0);
            getBinding().messageText.setVisibility(View.VISIBLE);
        }else if (!Intrinsics.areEqual(order.getErrCode(),KeyBuilder.build("",""))&&!Intrinsics.areEqual(order.getErrCode(),KeyBuilder.build("",""))){
            // Only state 1 with the matching pending flag shows message w0 and tip v0; any other
            // combination hides the message and leaves the status view as the layout set it.
            if (order.getState()==1&&Intrinsics.areEqual(order.getThirdOrderPending(),KeyBuilder.build("",""))){
                getBinding().statusView.setVisibility(View.VISIBLE);
                getBinding().messageText.setText(R.string.w0);
                getBinding().messageText.setVisibility(View.VISIBLE);
                getBinding().tipText.setText(R.string.v0);
            }else{
                getBinding().messageText.setVisibility(View.GONE);
            }
        }else{
            getBinding().statusView.setVisibility(View.VISIBLE);
            getBinding().messageText.setText(R.string.U0);
            getBinding().messageText.setVisibility(View.VISIBLE);
            String lowerCase = order.getChannel().toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, KeyBuilder.build("",""));
            if (Intrinsics.areEqual(lowerCase, KeyBuilder.build("",""))) {
                getBinding().channelView.setVisibility(View.VISIBLE);
            }
        }
        String faq;
        // isAr and isID choose which FAQ entry from the remote config is used; any other setting
        // yields an empty string, which hides the FAQ view below.
        if (MainFun.getInstance().isAr()) {
            faq =RemoteManager.getInstance().getConfigInfo().getArFaq();
        }else if (MainFun.getInstance().isID()) {
            faq =RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }else {
            faq ="";
        }
        //阿语 印尼语 链接样式
        if (faq!=null&& !Intrinsics.areEqual(faq, "")){
            getBinding().faqView.setVisibility(View.VISIBLE);
        }else{
            getBinding().faqView.setVisibility(View.GONE);
        }

        // The tip is made visible for every order. State 5 then replaces the title with R.string.X
        // and the tip with R.string.Y; other states keep the tip set above or the layout's own
        // text.
        getBinding().tipText.setVisibility(View.VISIBLE);
        if (order.getState()==5) {
            getBinding().titleText.setText(getContext().getString(R.string.X));
            getBinding().tipText.setVisibility(View.VISIBLE);
            getBinding().tipText.setText(getContext().getString(R.string.Y));
        }
        getBinding().closeView.setOnClickListener(it -> onCloseClick(this, it));
        getBinding().faqView.setOnClickListener(it -> onRetryClick(this, it));
    }


    public static final void onCloseClick(OrderStatusDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build("",""));
        dialog.hideProgress();
    }

    /**
     * Bound to the FAQ view; it notifies the listener first and then calls hideProgress.
     */
    public static final void onRetryClick(OrderStatusDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build("",""));
        dialog.getListener().onRetry();
        dialog.hideProgress();
    }

    public final void setBinding(OrderDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, KeyBuilder.build("",""));
        this.binding = binding;
    }

    /**
     * Returns the binding set by getLayout. If it is still null, the Kotlin intrinsic throws
     * UninitializedPropertyAccessException, so the trailing return null is not reached in that
     * case.
     */
    public final OrderDialogBinding getBinding() {
        OrderDialogBinding orderDialogBinding = this.binding;
        if (orderDialogBinding != null) {
            return orderDialogBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build("",""));
        return null;
    }



    public final OnRetryListener getListener() {
        return this.listener;
    }
}
