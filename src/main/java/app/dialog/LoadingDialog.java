/*
 * Shows a dialog with two controls, built from a FrameText binding. getLayout inflates the
 * binding, stores it through setBinding and returns its root. initView then reaches both controls
 * through getBinding and attaches their click handlers. getBinding throws while no binding is
 * stored, so getLayout must run before initView. The down control only hides progress, while the
 * up control runs the stored callback and then hides progress.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.FrameTextBinding;
import app.ui.BaseDialog;

import com.hjq.http.R;

import kotlin.Unit;

import keys.KeyBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends BaseDialog {
    /**
     * Run only by the up control's handler.
     */
    public Function0<Unit> callback;
    public FrameTextBinding binding;

    public LoadingDialog(Context context, Function0<Unit> callback) {

        super(context, R.style.a);

        Intrinsics.checkNotNullParameter(context, KeyBuilder.text("", ""));

        Intrinsics.checkNotNullParameter(callback, KeyBuilder.text("", ""));

        this.callback = callback;

    }

    public final void setBinding(FrameTextBinding newBinding) {

        Intrinsics.checkNotNullParameter(newBinding, KeyBuilder.text("", ""));

        this.binding = newBinding;
    }

    /**
     * Returns the stored binding, or throws an uninitialized-property exception when none is
     * stored yet.
     */
    public final FrameTextBinding getBinding() {

        FrameTextBinding current = this.binding;

        if (current != null) {

            return current;
        }

        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.text("", ""));

        return null;
    }

    public final Function0<Unit> getCallback() {

        return this.callback;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {

        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.text("", ""));

        FrameTextBinding inflated =

                FrameTextBinding.inflate(inflater);

        Intrinsics.checkNotNullExpressionValue(inflated, KeyBuilder.text("", ""));

        // The binding is stored before the root is read, because getBinding throws on an empty
        // field.
        setBinding(inflated);

        FrameLayout frameLayoutRoot = getBinding().getRoot();

        Intrinsics.checkNotNullExpressionValue(frameLayoutRoot, KeyBuilder.text("", ""));

        return frameLayoutRoot;
    }

    @Override
    public void initView() {

        getBinding().controlDown.setOnClickListener(new View.OnClickListener() {

            @Override

            public final void onClick(View v) {

                LoadingDialog.this.onCancelClick(LoadingDialog.this, v);
            }
        });

        getBinding().controlUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                LoadingDialog.this.onConfirmClick(LoadingDialog.this, v);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Down control: hides progress without running the callback.
     */
    public static final void onCancelClick(LoadingDialog dialog, View view) {

        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.text("", ""));

        dialog.hideProgress();
    }

    /**
     * Up control: the callback runs first and hideProgress follows it.
     */
    public static final void onConfirmClick(LoadingDialog dialog, View view) {

        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.text("", ""));

        dialog.getCallback().invoke();

        dialog.hideProgress();
    }
}
