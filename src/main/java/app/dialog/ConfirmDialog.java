package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ConfirmBinding;
import app.ui.BaseDialog;

import com.hjq.http.R$string;
import com.hjq.http.R$style;
import com.hjq.util.SysUtils;

import hw.o;

import java.util.Arrays;

import kv.a0_2;

import strings.KeyBuilder;

import xv.a_2;

import reflection.l0;
import reflection.p;

public final class ConfirmDialog extends BaseDialog {

    public String message;
    public boolean showActions;
    public a_2<a0_2> callback;
    public ConfirmBinding binding;

    public ConfirmDialog(Context context, String message, boolean z, a_2<a0_2> callback) {

        super(context, R$style.a);

        p.h(context, KeyBuilder.text("", ""));

        p.h(message, KeyBuilder.text("", ""));

        p.h(callback, KeyBuilder.text("", ""));

        this.message = message;
        this.showActions = z;
        this.callback = callback;
    }

    public static final void onOkClick(ConfirmDialog dialog, View view) {

        p.h(dialog, KeyBuilder.text("", ""));

        dialog.getCallback().invoke();
    }

    public static final void onConfirmClick(ConfirmDialog dialog, View view) {
        p.h(dialog, KeyBuilder.text("", ""));

        dialog.getCallback().invoke();

        dialog.dismiss();
    }

    public static final void onCancelClick(ConfirmDialog dialog, View view) {

        p.h(dialog, KeyBuilder.text("", ""));

        dialog.dismiss();
    }

    public final a_2<a0_2> getCallback() {

        return this.callback;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {

        p.h(inflater, KeyBuilder.text("", ""));

        ConfirmBinding inflated =

                ConfirmBinding.inflate(inflater);

        p.g(inflated, KeyBuilder.text("", ""));

        this.binding = inflated;

        if (inflated == null) {

            p.y(KeyBuilder.text("", ""));

            inflated = null;

        }

        ConstraintLayout constraintLayout = inflated.getRoot();

        p.g(constraintLayout, KeyBuilder.text("", ""));

        return constraintLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {

        super.show();
    }

    @Override
    public void initView() {

        ConfirmBinding movementBinding = this.binding;

        if (movementBinding == null) {

            p.y(KeyBuilder.text("", ""));

            movementBinding = null;

        }

        movementBinding.messageText.setMovementMethod(ScrollingMovementMethod.getInstance());

        ConfirmBinding titleBinding = this.binding;

        if (titleBinding == null) {

            p.y(KeyBuilder.text("", ""));

            titleBinding = null;
        }

        TextView textView = titleBinding.titleText;

        l0 unit = l0.a;

        String titleText = getContext().getString(R$string.G0);

        p.g(titleText, KeyBuilder.text("", ""));

        String appTitle = String.format(titleText, Arrays.copyOf(new Object[]{SysUtils.getAppName(getContext())}, 1));

        p.g(appTitle, KeyBuilder.text("", ""));

        textView.setText(appTitle);

        ConfirmBinding replaceBinding = this.binding;

        if (replaceBinding == null) {

            p.y(KeyBuilder.text("", ""));

            replaceBinding = null;

        }

        TextView textView1 = replaceBinding.titleText;

        ConfirmBinding sourceBinding = this.binding;

        if (sourceBinding == null) {

            p.y(KeyBuilder.text("", ""));

            sourceBinding = null;

        }
        textView1.setText(o.D(sourceBinding.titleText.getText().toString(), KeyBuilder.text("", ""), "", false, 4, null));

        ConfirmBinding messageBinding = this.binding;

        if (messageBinding == null) {

            p.y(KeyBuilder.text("", ""));

            messageBinding = null;

        }
        messageBinding.messageText.setText(this.message);

        setCanceledOnTouchOutside(false);

        setCancelable(false);

        if (showActions) {

            ConfirmBinding okVisibleBinding = this.binding;

            if (okVisibleBinding == null) {

                p.y(KeyBuilder.text("", ""));

                okVisibleBinding = null;
            }

            okVisibleBinding.okButton.setVisibility(View.VISIBLE);

            ConfirmBinding okClickBinding = this.binding;

            if (okClickBinding == null) {

                p.y(KeyBuilder.text("", ""));

                okClickBinding = null;
            }

            okClickBinding.okButton.setOnClickListener(new View.OnClickListener() {

                @Override

                public final void onClick(View v) {

                    ConfirmDialog.this.onOkClick(ConfirmDialog.this, v);

                }
            });

            ConfirmBinding cancelHideBinding = this.binding;

            if (cancelHideBinding == null) {

                p.y(KeyBuilder.text("", ""));

                cancelHideBinding = null;
            }

            cancelHideBinding.cancelButton.setVisibility(View.INVISIBLE);

            ConfirmBinding confirmHideBinding = this.binding;

            if (confirmHideBinding == null) {

                p.y(KeyBuilder.text("", ""));

                confirmHideBinding = null;

            }

            confirmHideBinding.confirmButton.setVisibility(View.INVISIBLE);

        }

        ConfirmBinding cancelClickBinding = this.binding;

        if (cancelClickBinding == null) {

            p.y(KeyBuilder.text("", ""));

            cancelClickBinding = null;

        }

        cancelClickBinding.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {

                ConfirmDialog.this.onCancelClick(ConfirmDialog.this, v);

            }
        });

        ConfirmBinding confirmClickBinding = this.binding;

        if (confirmClickBinding == null) {

            p.y(KeyBuilder.text("", ""));

            confirmClickBinding = null;
        }

        confirmClickBinding.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {

                ConfirmDialog.this.onConfirmClick(ConfirmDialog.this, v);

            }
        });
    }

    @Override
    public void initData() {

    }
}
