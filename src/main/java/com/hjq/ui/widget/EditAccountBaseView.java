/*
 * Builds a vertical stack of account editor rows, one per AccountEditBean, and reports through
 * baseCallback whether every account is marked successful. setup must run first: it stores the
 * activity, list, channel and callback, reports false, and then calls loadAccounts. Each row gets
 * a listener that sets its bean's success flag and recomputes the overall state, and the callback
 * fires only when that state changes. All rows share one requestJson instance. The rows' dialog
 * actions open AccountSubmitDialog with a refresh action that rebuilds the rows through refresh.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

import accountedit.cache.JsonPrefsStore;

import app.dialog.AccountSubmitDialog;

import com.hjq.http.bean.AccountEditBean;

import keys.KeyBuilder;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

import keys.KeyPart;

import kotlin.jvm.functions.Function1;

/**
 * 账户栏显示
 */
public final class EditAccountBaseView extends LinearLayout {

    public AppCompatActivity appCompatActivity;

    public List<AccountEditBean> accountList;

    public Function1<? super Boolean, Unit> baseCallback;

    public String channel;

    /**
     * Only setup sets this to true, and nothing here sets it back to false, so a later setup with
     * another channel keeps it true.
     */
    public boolean bankTh = false;

    /**
     * Last overall result sent to baseCallback, so that repeated results are not sent again.
     */
    public boolean allSuccess = false;

    /**
     * Every row view receives this same instance, and refresh keeps it because the field is final.
     */
    public final JSONObject requestJson = new JSONObject();

    /**
     * When true, the first row never gets the prefill flag.
     */
    public boolean dialog = false;

    public EditAccountBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 配置 View 数据
     *
     * @param accountList       列表
     * @param channel           渠道
     * @param appCompatActivity 页面
     */
    public final void setup(final AppCompatActivity appCompatActivity, final List<AccountEditBean> accountList, final boolean dialog, final String channel, final Function1<? super Boolean, Unit> baseCallback) {
        this.dialog = dialog;

        setAppCompatActivity(appCompatActivity);

        setChannel(channel);

        setAccountList(accountList);

        setBaseCallback(baseCallback);
        // Case-insensitive match against a key from KeyBuilder, which turns on the bank-specific
        // row.
        if (StringsKt.equals(channel, KeyBuilder.build(KeyPart.decode("", ""), KeyPart.decode("", "")), true)) {
            setBankTh(true);
        }
        // Reports "not complete" at once, and allSuccess is reset to match, so the first listener
        // result that makes every bean succeed fires true.
        getBaseCallback().invoke(false);

        allSuccess = false;

        // Must come after the setters, because loadAccounts reads accountList, and the listeners
        // it creates call getBaseCallback.
        loadAccounts(channel);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * loadAccounts appends one listener per bean on every call, refreshes included, and nothing
     * here removes them.
     */
    public final List<Function1<Boolean, Unit>> callbacks = new ArrayList<>();

    public final void loadAccounts(final String channel) {
        // Only whether a cached object exists for this channel matters here; it decides the flag
        // passed to the first row.
        JSONObject cachedJson = JsonPrefsStore.INSTANCE.getJsonObject(channel);
        for (final AccountEditBean item : getAccountList()) {
            // 监听数据
            Function1<Boolean, Unit> listener = new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean o) {
                    updateAccountResult(o);
                    return Unit.INSTANCE;
                }

                private void updateAccountResult(boolean success) {
                    // indexOf uses equals, so if two beans are equal, the first one's flag is
                    // updated. A result of -1 means the bean is no longer in the list and is
                    // ignored.
                    int index = getAccountList().indexOf(item);
                    if (index >= 0) {
                        getAccountList().get(index).setSuccess(success);
                        updateSuccessState();
                    }
                }
            };

            // 添加监听器
            callbacks.add(listener);

            // The flag is true only for the bean at index 0, and only when a cached object exists
            // and dialog is false.
            addAccountView(item, listener, cachedJson != null && getAccountList().indexOf(item) == 0 && !dialog, channel);
        }
    }

    public final void refresh() {
        // Clears the old rows first; otherwise each reload would add a second full set of rows.
        this.removeAllViews();
        loadAccounts(getChannel());
    }

    public final void addAccountView(final AccountEditBean item, final Function1<? super Boolean, Unit> listener, final boolean result, final String channel) {
        // The bank row is used only when the parameter name matches the key and setup turned on
        // bankTh; every other bean gets a plain EditAccountView.
        if (StringsKt.equals(item.getParamName(), KeyBuilder.build(KeyPart.decode("", ""), KeyPart.decode("", "")), true) && bankTh) {
            // 银行卡显示
            ViewGroup accountView = new EditAccountBankView((AppCompatActivity) ActivityUtils.getTopActivity(), item, listener, requestJson, channel, result, dialog, new Function0() {
                @Override
                public Object invoke() {
                    showBankDialog();
                    return Unit.INSTANCE;
                }

                private void showBankDialog() {
                    // The dialog receives a RefreshBankAction, so invoking it rebuilds these rows.
                    new AccountSubmitDialog(getAppCompatActivity(), getAccountList(), getChannel(), new RefreshBankAction(EditAccountBaseView.this)).show();
                }
            });

            accountView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

            EditAccountBaseView.this.addView(accountView);
        } else {
            ViewGroup accountView = new EditAccountView((AppCompatActivity) ActivityUtils.getTopActivity(), item, listener, requestJson, channel, result, dialog, new Function0() {
                @Override
                public Object invoke() {
                    showEditDialog();
                    return Unit.INSTANCE;
                }

                private void showEditDialog() {
                    new AccountSubmitDialog(getAppCompatActivity(), getAccountList(), getChannel(), new RefreshEditAction(EditAccountBaseView.this)).show();
                }
            });

            accountView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

            EditAccountBaseView.this.addView(accountView);
        }
    }

    /**
     * For example, with three beans where two succeed, the result is false. When the third
     * succeeds, it becomes true and the callback fires once. Another true result for a bean leaves
     * it unchanged, so nothing fires.
     */
    public final void updateSuccessState() {
        boolean allSuccess = true;
        for (AccountEditBean item : getAccountList()) {
            if (!item.getSuccess()) {
                allSuccess = false;
            }
        }

        if (allSuccess != this.allSuccess) {
            this.allSuccess = allSuccess;
            this.getBaseCallback().invoke(allSuccess);
        }
    }

    public final List<AccountEditBean> getAccountList() {
        return accountList;
    }


    public final AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    public final Function1<Boolean, Unit> getBaseCallback() {
        // Unchecked cast from the wildcard type, so callers can invoke it with a Boolean.
        return (Function1<Boolean, Unit>) baseCallback;
    }

    public final String getChannel() {
        return channel;
    }

    public final JSONObject getRequestJson() {
        return requestJson;
    }

    public final void setAccountList(List<AccountEditBean> accountList) {
        this.accountList = accountList;
    }

    public final void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public final void setBankTh(boolean bankTh) {
        this.bankTh = bankTh;
    }

    public final void setBaseCallback(Function1<? super Boolean, Unit> baseCallback) {
        this.baseCallback = baseCallback;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setDialog(boolean dialog) {
        this.dialog = dialog;
    }
}
