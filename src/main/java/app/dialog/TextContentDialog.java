/*
 * Dialog that shows a given text in a scrollable view with a close button and an OK button.
 * getLayout inflates and stores the binding, and initView then reads it to fill in the text and
 * wire the buttons, so getLayout must run first. Both buttons do the same thing: they call
 * hideProgress.
 */
package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseDialog;

import com.hjq.http.R;

import keys.KeyBuilder;

import binding.DialogTextContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TextContentDialog extends BaseDialog {
    /**
     * Set once in the constructor and shown unchanged in initView.
     */
    public String text;

    public TextContentDialog(Context context, String text) {
        super(context, R.style.a);
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(text, KeyBuilder.build("", ""));
        this.text = text;
    }

    public static final void onCloseClicked(TextContentDialog textContentDialog, View view) {
        Intrinsics.checkNotNullParameter(textContentDialog, KeyBuilder.build("", ""));
        textContentDialog.hideProgress();
    }

    public static final void onOkClicked(TextContentDialog textContentDialog, View view) {
        Intrinsics.checkNotNullParameter(textContentDialog, KeyBuilder.build("", ""));
        textContentDialog.hideProgress();
    }

    public final void setBinding(DialogTextContentBinding value) {
        Intrinsics.checkNotNullParameter(value, KeyBuilder.build("", ""));
        this.binding = value;
    }

    /**
     * Stays null until getLayout runs; getBinding throws instead of returning it before then.
     */
    public DialogTextContentBinding binding;

    public final DialogTextContentBinding getBinding() {
        DialogTextContentBinding current = this.binding;
        if (current != null) {
            return current;
        }
        // Throws UninitializedPropertyAccessException, as Kotlin's lateinit does; the return below
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build("", ""));
        return null;
    }

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, KeyBuilder.build("", ""));
        DialogTextContentBinding bindInflate = DialogTextContentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(bindInflate, KeyBuilder.build("", ""));
        setBinding(bindInflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, KeyBuilder.build("", ""));
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getBinding().contentText.setText(this.text);
        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(this, view));
        // ScrollingMovementMethod lets text longer than the view be scrolled by touch inside the
        // TextView.
        getBinding().contentText.setMovementMethod(new ScrollingMovementMethod());
        getBinding().okButton.setOnClickListener(view -> onOkClicked(this, view));
    }
}
