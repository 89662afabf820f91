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

import reflection.p;

public final class TextContentDialog extends BaseDialog {
    public String text;

    public TextContentDialog(Context context, String text) {
        super(context, R.style.a);
        p.h(context, KeyBuilder.build("", ""));
        p.h(text, KeyBuilder.build("", ""));
        this.text = text;
    }

    public static final void onCloseClicked(TextContentDialog textContentDialog, View view) {
        p.h(textContentDialog, KeyBuilder.build("", ""));
        textContentDialog.hideProgress();
    }

    public static final void onOkClicked(TextContentDialog textContentDialog, View view) {
        p.h(textContentDialog, KeyBuilder.build("", ""));
        textContentDialog.hideProgress();
    }

    public final void setBinding(DialogTextContentBinding value) {
        p.h(value, KeyBuilder.build("", ""));
        this.binding = value;
    }

    public DialogTextContentBinding binding;

    public final DialogTextContentBinding getBinding() {
        DialogTextContentBinding current = this.binding;
        if (current != null) {
            return current;
        }
        p.y(KeyBuilder.build("", ""));
        return null;
    }

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        p.h(layoutInflater, KeyBuilder.build("", ""));
        DialogTextContentBinding bindInflate = DialogTextContentBinding.inflate(layoutInflater);
        p.g(bindInflate, KeyBuilder.build("", ""));
        setBinding(bindInflate);
        ConstraintLayout root = getBinding().getRoot();
        p.g(root, KeyBuilder.build("", ""));
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getBinding().contentText.setText(this.text);
        getBinding().closeButton.setOnClickListener(view -> onCloseClicked(this, view));
        getBinding().contentText.setMovementMethod(new ScrollingMovementMethod());
        getBinding().okButton.setOnClickListener(view -> onOkClicked(this, view));
    }
}
