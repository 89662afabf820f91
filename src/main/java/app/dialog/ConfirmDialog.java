/*
 * Builds a message dialog that the user cannot cancel, working from an inflated view binding.
 * getLayout inflates the binding and stores it in a field, and initView then reads that field to
 * set the title, the message and the button listeners. initView therefore relies on getLayout
 * having run first: every read of the field throws an uninitialized-property exception while it is
 * still null. The message, the button mode and the callback are fixed at construction, and each
 * click is routed through one of the static handlers.
 */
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

import com.hjq.http.R;
import com.hjq.util.SysUtils;

import kotlin.text.StringsKt;

import java.util.Arrays;

import kotlin.Unit;

import keys.KeyBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends BaseDialog {

    public String message;
    /**
     * When true, initView shows the ok button and hides the cancel and confirm buttons; when
     * false, button visibility is left as the inflated layout sets it.
     */
    public boolean showActions;
    /**
     * Run by the ok and confirm handlers; the cancel handler never runs it.
     */
    public Function0<Unit> callback;
    /**
     * Null until getLayout stores the inflated binding.
     */
    public ConfirmBinding binding;

    public ConfirmDialog(Context context, String message, boolean z, Function0<Unit> callback) {

        super(context, R.style.a);

        // Each check throws at once on a null argument, so the fields never hold a null message or
        // callback; the boolean flag is primitive and needs no check.
        Intrinsics.checkNotNullParameter(context, KeyBuilder.text("", ""));

        Intrinsics.checkNotNullParameter(message, KeyBuilder.text("", ""));

        Intrinsics.checkNotNullParameter(callback, KeyBuilder.text("", ""));

        this.message = message;
        this.showActions = z;
        this.callback = callback;
    }

    /**
     * Runs the callback but does not dismiss, so the dialog stays open after an ok click.
     */
    public static final void onOkClick(ConfirmDialog dialog, View view) {

        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.text("", ""));

        dialog.getCallback().invoke();
    }

    /**
     * The callback runs while the dialog is still showing, and the dismiss happens only after it
     * returns.
     */
    public static final void onConfirmClick(ConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.text("", ""));

        dialog.getCallback().invoke();

        dialog.dismiss();
    }

    /**
     * Closes the dialog without running the callback.
     */
    public static final void onCancelClick(ConfirmDialog dialog, View view) {

        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.text("", ""));

        dialog.dismiss();
    }

    public final Function0<Unit> getCallback() {

        return this.callback;
    }

    /**
     * Inflates the binding, stores it for initView, and returns its root view as the dialog
     * content.
     */
    @Override
    public View getLayout(LayoutInflater inflater) {

        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.text("", ""));

        ConfirmBinding inflated =

                ConfirmBinding.inflate(inflater);

        Intrinsics.checkNotNullExpressionValue(inflated, KeyBuilder.text("", ""));

        this.binding = inflated;

        if (inflated == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            inflated = null;

        }

        ConstraintLayout constraintLayout = inflated.getRoot();

        Intrinsics.checkNotNullExpressionValue(constraintLayout, KeyBuilder.text("", ""));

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

        // Every use of the binding in this method repeats this guard, so calling initView before
        // getLayout fails on the first read.
        ConfirmBinding movementBinding = this.binding;

        if (movementBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            movementBinding = null;

        }

        // A scrolling movement method lets a message longer than the view scroll inside the
        // TextView itself.
        movementBinding.messageText.setMovementMethod(ScrollingMovementMethod.getInstance());

        ConfirmBinding titleBinding = this.binding;

        if (titleBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            titleBinding = null;
        }

        TextView textView = titleBinding.titleText;

        StringCompanionObject unit = StringCompanionObject.INSTANCE;

        String titleText = getContext().getString(R.string.G0);

        Intrinsics.checkNotNullExpressionValue(titleText, KeyBuilder.text("", ""));

        // The title resource is used as a format string with the app name as its single argument;
        // for example, a pattern "Welcome to %s" with app name "Demo" gives "Welcome to Demo".
        String appTitle = String.format(titleText, Arrays.copyOf(new Object[]{SysUtils.getAppName(getContext())}, 1));

        Intrinsics.checkNotNullExpressionValue(appTitle, KeyBuilder.text("", ""));

        textView.setText(appTitle);

        ConfirmBinding replaceBinding = this.binding;

        if (replaceBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            replaceBinding = null;

        }

        TextView textView1 = replaceBinding.titleText;

        ConfirmBinding sourceBinding = this.binding;

        if (sourceBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            sourceBinding = null;

        }
        // Re-reads the title just set and removes every case-sensitive occurrence of a built
        // substring, so this step must stay after the format step above.
        textView1.setText(StringsKt.replace(sourceBinding.titleText.getText().toString(), KeyBuilder.text("", ""), "", false));

        ConfirmBinding messageBinding = this.binding;

        if (messageBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            messageBinding = null;

        }
        messageBinding.messageText.setText(this.message);

        // Outside touches and the back key are both disabled, so the user can only close the
        // dialog through the cancel or confirm buttons.
        setCanceledOnTouchOutside(false);

        setCancelable(false);

        // In this mode the ok button is the only one of the three left visible, and it does not
        // dismiss, so closing is left to the callback or to other code.
        if (showActions) {

            ConfirmBinding okVisibleBinding = this.binding;

            if (okVisibleBinding == null) {

                Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

                okVisibleBinding = null;
            }

            okVisibleBinding.okButton.setVisibility(View.VISIBLE);

            ConfirmBinding okClickBinding = this.binding;

            if (okClickBinding == null) {

                Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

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

                Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

                cancelHideBinding = null;
            }

            // INVISIBLE, unlike GONE, keeps the hidden buttons' space in the layout.
            cancelHideBinding.cancelButton.setVisibility(View.INVISIBLE);

            ConfirmBinding confirmHideBinding = this.binding;

            if (confirmHideBinding == null) {

                Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

                confirmHideBinding = null;

            }

            confirmHideBinding.confirmButton.setVisibility(View.INVISIBLE);

        }

        // The cancel and confirm listeners are attached in both modes; when the buttons are
        // invisible they receive no clicks.
        ConfirmBinding cancelClickBinding = this.binding;

        if (cancelClickBinding == null) {

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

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

            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

            confirmClickBinding = null;
        }

        confirmClickBinding.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {

                ConfirmDialog.this.onConfirmClick(ConfirmDialog.this, v);

            }
        });
    }

    /**
     * No data loading is needed; all content is set in initView.
     */
    @Override
    public void initData() {

    }
}
