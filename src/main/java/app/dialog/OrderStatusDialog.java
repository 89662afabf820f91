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

import app.text.KeyBuilder;

import reflection.Checks;

public final class OrderStatusDialog extends BaseDialog
{
    public interface OnRetryListener {
        public void onRetry();
    }

    public OrderDialogBinding binding;


    public OrderBean order;

    public OnRetryListener listener;


    public OrderStatusDialog(Context context , OrderBean order , OnRetryListener listener) {
        super(context , R.style.a);
        Checks.checkParameter(context, KeyBuilder.build("",""));
        Checks.checkParameter(order, KeyBuilder.build("",""));
        Checks.checkParameter(listener, KeyBuilder.build("",""));

        this.order = order;
        this.listener = listener;
    }



    @Override
    public View getLayout(LayoutInflater inflater) {
        Checks.checkParameter(inflater, KeyBuilder.build("",""));
        OrderDialogBinding inflated = OrderDialogBinding.inflate(inflater);
        Checks.checkValue(inflated, KeyBuilder.build("",""));
        setBinding(inflated);
        FrameLayout root = getBinding().getRoot();
        Checks.checkValue(root, KeyBuilder.build("",""));
        return (View)root;
    }


    @Override
    public void initData() {}

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        if (Checks.areEqual(order.getErrCode(),KeyBuilder.build("",""))){
            getBinding().statusView.setVisibility(View.VISIBLE);
            getBinding().messageText.setText(R.string.V0);
            getBinding().messageText.setVisibility(View.VISIBLE);
        } else if (Checks.areEqual(order.getErrCode(),KeyBuilder.build("",""))){
            getBinding().statusView.setVisibility(View.VISIBLE);
            getBinding().messageText.setText(R.string.W0);
            getBinding().messageText.setVisibility(View.VISIBLE);
        }else if (!Checks.areEqual(order.getErrCode(),KeyBuilder.build("",""))&&!Checks.areEqual(order.getErrCode(),KeyBuilder.build("",""))){
            if (order.getState()==1&&Checks.areEqual(order.getThirdOrderPending(),KeyBuilder.build("",""))){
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
            Checks.checkValue(lowerCase, KeyBuilder.build("",""));
            if (Checks.areEqual(lowerCase, KeyBuilder.build("",""))) {
                getBinding().channelView.setVisibility(View.VISIBLE);
            }
        }
        String faq;
        if (MainFun.getInstance().isAr()) {
            faq =RemoteManager.getInstance().getConfigInfo().getArFaq();
        }else if (MainFun.getInstance().isID()) {
            faq =RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }else {
            faq ="";
        }
        //阿语 印尼语 链接样式
        if (faq!=null&& !Checks.areEqual(faq, "")){
            getBinding().faqView.setVisibility(View.VISIBLE);
        }else{
            getBinding().faqView.setVisibility(View.GONE);
        }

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
        Checks.checkParameter(dialog, KeyBuilder.build("",""));
        dialog.hideProgress();
    }

    public static final void onRetryClick(OrderStatusDialog dialog, View it) {
        Checks.checkParameter(dialog, KeyBuilder.build("",""));
        dialog.getListener().onRetry();
        dialog.hideProgress();
    }

    public final void setBinding(OrderDialogBinding binding) {
        Checks.checkParameter(binding, KeyBuilder.build("",""));
        this.binding = binding;
    }

    public final OrderDialogBinding getBinding() {
        OrderDialogBinding orderDialogBinding = this.binding;
        if (orderDialogBinding != null) {
            return orderDialogBinding;
        }
        Checks.throwUninitialized(KeyBuilder.build("",""));
        return null;
    }



    public final OnRetryListener getListener() {
        return this.listener;
    }
}
