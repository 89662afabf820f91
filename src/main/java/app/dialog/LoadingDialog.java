package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.FrameTextBinding;
import app.ui.BaseDialog;

import com.hjq.http.R$style;

import kv.a0_2;

import strings.KeyBuilder;

import xv.a_2;

import reflection.p;

public final class LoadingDialog extends BaseDialog {
    public a_2<a0_2> callback;
    public FrameTextBinding binding;

    public LoadingDialog(Context context, a_2<a0_2> callback) {

        super(context, R$style.a);

        p.h(context, KeyBuilder.text("", ""));

        p.h(callback, KeyBuilder.text("", ""));

        this.callback = callback;

    }

    public final void setBinding(FrameTextBinding newBinding) {

        p.h(newBinding, KeyBuilder.text("", ""));

        this.binding = newBinding;
    }

    public final FrameTextBinding getBinding() {

        FrameTextBinding current = this.binding;

        if (current != null) {

            return current;
        }

        p.y(KeyBuilder.text("", ""));

        return null;
    }

    public final a_2<a0_2> getCallback() {

        return this.callback;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {

        p.h(inflater, KeyBuilder.text("", ""));

        FrameTextBinding inflated =

                FrameTextBinding.inflate(inflater);

        p.g(inflated, KeyBuilder.text("", ""));

        setBinding(inflated);

        FrameLayout frameLayoutRoot = getBinding().getRoot();

        p.g(frameLayoutRoot, KeyBuilder.text("", ""));

        return frameLayoutRoot;
    }

    @Override
    public void initView() {

        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {

                LoadingDialog.this.onCancelClick(LoadingDialog.this, v);
            }
        });

        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LoadingDialog.this.onConfirmClick(LoadingDialog.this, v);
            }
        });
    }

    @Override
    public void initData() {
    }

    public static final void onCancelClick(LoadingDialog dialog, View view) {

        p.h(dialog, KeyBuilder.text("", ""));

        dialog.hideProgress();
    }

    public static final void onConfirmClick(LoadingDialog dialog, View view) {

        p.h(dialog, KeyBuilder.text("", ""));

        dialog.getCallback().invoke();

        dialog.hideProgress();
    }
}
