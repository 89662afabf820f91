/*
 * Shows an account form inside a dialog and, on confirm, saves what the user entered before
 * handing control back to the caller. getLayout inflates the view binding and stores it, and
 * initView then wires the form and the two buttons through that binding, so getLayout has to run
 * first. The form reports whether its input is valid through a callback that enables or disables
 * the confirm button. Confirm writes the form's request JSON to JsonPrefsStore together with
 * content, runs onConfirm, then calls hideProgress; cancel only calls hideProgress.
 */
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

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import binding.DialogAccountSubmitBinding;

import kotlin.jvm.internal.Intrinsics;

import accountedit.cache.JsonPrefsStore;

public final class AccountSubmitDialog extends BaseDialog {
    /**
     * Runs after the form JSON has been stored, so the stored value is already in place when it is
     * called.
     */
    public final Function0<Unit> onConfirm;

    public final List<AccountEditBean> accounts;
    public final String content;

    public final AppCompatActivity activity;

    /**
     * Set once in getLayout and read through getBinding, which throws rather than return null
     * before then.
     */
    public DialogAccountSubmitBinding binding;

    public AccountSubmitDialog(AppCompatActivity appCompatActivity, List<AccountEditBean> accounts, String content, Function0<Unit> function0) {
        super(appCompatActivity, R.style.a);
        // Each non-null check throws at construction time, so a null activity, list, content or
        // callback fails here instead of later in initView or in the click handlers.
        Intrinsics.checkNotNullParameter(appCompatActivity, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(accounts, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(content, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(function0, KeyBuilder.build("", ""));
        this.activity = appCompatActivity;
        this.accounts = accounts;
        this.content = content;
        this.onConfirm = function0;
    }

    public static final void onCancelClicked(AccountSubmitDialog accountSubmitDialog, View view) {
        Intrinsics.checkNotNullParameter(accountSubmitDialog, KeyBuilder.build("", ""));
        accountSubmitDialog.hideProgress();
    }

    public static final void onSubmitClicked(AccountSubmitDialog accountSubmitDialog, View view) {
        Intrinsics.checkNotNullParameter(accountSubmitDialog, KeyBuilder.build("", ""));
        JsonPrefsStore jsonPrefsStore = JsonPrefsStore.INSTANCE;
        // getRequestJson builds the request from the form's current fields; its string form is
        // what gets persisted.
        String info = accountSubmitDialog.getBinding().accountForm.getRequestJson().toString();
        Intrinsics.checkNotNullExpressionValue(info, KeyBuilder.build("", ""));
        // Storing comes before onConfirm and hideProgress, so the saved value is already written
        // even if the callback throws.
        jsonPrefsStore.setPrefValue(info, accountSubmitDialog.getContent());
        accountSubmitDialog.getOnConfirm().invoke();
        accountSubmitDialog.hideProgress();
    }

    public final void setBinding(DialogAccountSubmitBinding value) {
        Intrinsics.checkNotNullParameter(value, KeyBuilder.build("", ""));
        this.binding = value;
    }

    public final Function0<Unit> getOnConfirm() {
        return this.onConfirm;
    }

    public final DialogAccountSubmitBinding getBinding() {
        DialogAccountSubmitBinding current = this.binding;
        if (current != null) {
            return current;
        }
        // Throws UninitializedPropertyAccessException, as Kotlin's lateinit does, when initView or
        // a click runs before getLayout; the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build("", ""));
        return null;
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, KeyBuilder.build("", ""));
        DialogAccountSubmitBinding bindInflate = DialogAccountSubmitBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(bindInflate, KeyBuilder.build("", ""));
        setBinding(bindInflate);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, KeyBuilder.build("", ""));
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Enables or disables the confirm button with the state the form reports
        Function1 onValidChanged = new Function1() {
            @Override
            public Object invoke(Object obj) {
                // Bridges the generic Function1 call: the Boolean from the form is unboxed and
                // passed to the typed invoke, and Unit is returned as Kotlin expects.
                invoke(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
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
        // Throws if the dialog has no window, so the layout changes below never run on null.
        Intrinsics.checkNotNull(window);
        // Zero decor padding lets the dialog content reach the window edges instead of sitting
        // inside the default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -2;
        attributes.height = -2;
        window.setAttributes(attributes);
        window.setGravity(17);
    }
}
