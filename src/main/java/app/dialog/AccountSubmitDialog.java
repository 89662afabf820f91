package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BaseDialog;

import com.hjq.http.R;
import com.hjq.http.bean.AccountEditBean;

import keys.KeyBuilder;

import java.util.List;

import kv.a0_2;

import xv.a_2;
import xv.l;

import binding.DialogAccountSubmitBinding;

import reflection.p;

import accountedit.cache.JsonPrefsStore;

public final class AccountSubmitDialog extends BaseDialog {
    public final a_2<a0_2> onConfirm;

    public final List<AccountEditBean> accounts;
    public final String content;

    public final AppCompatActivity activity;

    public DialogAccountSubmitBinding binding;

    public AccountSubmitDialog(AppCompatActivity appCompatActivity, List<AccountEditBean> accounts, String content, a_2<a0_2> function0) {
        super(appCompatActivity, R.style.a);
        p.h(appCompatActivity, KeyBuilder.build("", ""));
        p.h(accounts, KeyBuilder.build("", ""));
        p.h(content, KeyBuilder.build("", ""));
        p.h(function0, KeyBuilder.build("", ""));
        this.activity = appCompatActivity;
        this.accounts = accounts;
        this.content = content;
        this.onConfirm = function0;
    }

    public static final void onCancelClicked(AccountSubmitDialog accountSubmitDialog, View view) {
        p.h(accountSubmitDialog, KeyBuilder.build("", ""));
        accountSubmitDialog.hideProgress();
    }

    public static final void onSubmitClicked(AccountSubmitDialog accountSubmitDialog, View view) {
        p.h(accountSubmitDialog, KeyBuilder.build("", ""));
        JsonPrefsStore jsonPrefsStore = JsonPrefsStore.INSTANCE;
        String info = accountSubmitDialog.getBinding().accountForm.getRequestJson().toString();
        p.g(info, KeyBuilder.build("", ""));
        jsonPrefsStore.setPrefValue(info, accountSubmitDialog.getContent());
        accountSubmitDialog.getOnConfirm().invoke();
        accountSubmitDialog.hideProgress();
    }

    public final void setBinding(DialogAccountSubmitBinding value) {
        p.h(value, KeyBuilder.build("", ""));
        this.binding = value;
    }

    public final a_2<a0_2> getOnConfirm() {
        return this.onConfirm;
    }

    public final DialogAccountSubmitBinding getBinding() {
        DialogAccountSubmitBinding current = this.binding;
        if (current != null) {
            return current;
        }
        p.y(KeyBuilder.build("", ""));
        return null;
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        p.h(layoutInflater, KeyBuilder.build("", ""));
        DialogAccountSubmitBinding bindInflate = DialogAccountSubmitBinding.inflate(layoutInflater);
        p.g(bindInflate, KeyBuilder.build("", ""));
        setBinding(bindInflate);
        LinearLayout root = getBinding().getRoot();
        p.g(root, KeyBuilder.build("", ""));
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Enables or disables the confirm button with the state the form reports
        l onValidChanged = new l() {
            @Override
            public Object invoke(Object obj) {
                invoke(((Boolean) obj).booleanValue());
                return a0_2.a;
            }

            public final void invoke(boolean enabled) {
                getBinding().confirmButton.setEnabled(enabled);
            }
        };

        getBinding().accountForm.setup(activity, accounts, true, content, onValidChanged);
        getBinding().cancelButton.setOnClickListener(view -> onCancelClicked(this, view));
        getBinding().confirmButton.setOnClickListener(view -> onSubmitClicked(this, view));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        p.e(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -2;
        attributes.height = -2;
        window.setAttributes(attributes);
        window.setGravity(17);
    }
}
