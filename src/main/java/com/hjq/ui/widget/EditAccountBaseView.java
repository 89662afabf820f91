package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import accountedit.cache.JsonPrefsStore;

import app.dialog.AccountSubmitDialog;

import com.hjq.http.bean.AccountEditBean;

import keys.KeyBuilder;

import hw.o;

import java.util.ArrayList;
import java.util.List;

import kv.a0_2;

import org.json.JSONObject;

import parts.KeyPart;

import xv.l;

/**
 * 账户栏显示
 */
public final class EditAccountBaseView extends LinearLayout {

    public AppCompatActivity appCompatActivity;

    public List<AccountEditBean> accountList;

    public l<? super Boolean, a0_2> baseCallback;

    public String channel;

    public boolean bankTh = false;

    public boolean allSuccess = false;

    public final JSONObject requestJson = new JSONObject();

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
    public final void setup(final AppCompatActivity appCompatActivity, final List<AccountEditBean> accountList, final boolean dialog, final String channel, final l<? super Boolean, a0_2> baseCallback) {
        this.dialog = dialog;

        setAppCompatActivity(appCompatActivity);

        setChannel(channel);

        setAccountList(accountList);

        setBaseCallback(baseCallback);
        if (o.t(channel, KeyBuilder.build(KeyPart.decode("", ""), KeyPart.decode("", "")), true)) {
            setBankTh(true);
        }
        getBaseCallback().invoke(false);

        allSuccess = false;

        loadAccounts(channel);

        setOrientation(LinearLayout.VERTICAL);
    }

    public final List<l<Boolean, a0_2>> callbacks = new ArrayList<>();

    public final void loadAccounts(final String channel) {
        JSONObject cachedJson = JsonPrefsStore.INSTANCE.getJsonObject(channel);
        for (final AccountEditBean item : getAccountList()) {
            // 监听数据
            l<Boolean, a0_2> listener = new l<Boolean, a0_2>() {
                @Override
                public a0_2 invoke(Boolean o) {
                    updateAccountResult(o);
                    return a0_2.a;
                }

                private void updateAccountResult(boolean success) {
                    int index = getAccountList().indexOf(item);
                    if (index >= 0) {
                        getAccountList().get(index).setSuccess(success);
                        updateSuccessState();
                    }
                }
            };

            // 添加监听器
            callbacks.add(listener);

            addAccountView(item, listener, cachedJson != null && getAccountList().indexOf(item) == 0 && !dialog, channel);
        }
    }

    public final void refresh() {
        this.removeAllViews();
        loadAccounts(getChannel());
    }

    public final void addAccountView(final AccountEditBean item, final l<? super Boolean, a0_2> listener, final boolean result, final String channel) {
        if (o.t(item.getParamName(), KeyBuilder.build(KeyPart.decode("", ""), KeyPart.decode("", "")), true) && bankTh) {
            // 银行卡显示
            ViewGroup accountView = new EditAccountBankView((AppCompatActivity) com.blankj.utilcode.util.a_2.d(), item, listener, requestJson, channel, result, dialog, new xv.a_2() {
                @Override
                public Object invoke() {
                    showBankDialog();
                    return a0_2.a;
                }

                private void showBankDialog() {
                    new AccountSubmitDialog(getAppCompatActivity(), getAccountList(), getChannel(), new RefreshBankAction(EditAccountBaseView.this)).show();
                }
            });

            accountView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

            EditAccountBaseView.this.addView(accountView);
        } else {
            ViewGroup accountView = new EditAccountView((AppCompatActivity) com.blankj.utilcode.util.a_2.d(), item, listener, requestJson, channel, result, dialog, new xv.a_2() {
                @Override
                public Object invoke() {
                    showEditDialog();
                    return a0_2.a;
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

    public final l<Boolean, a0_2> getBaseCallback() {
        return (l<Boolean, a0_2>) baseCallback;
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

    public final void setBaseCallback(l<? super Boolean, a0_2> baseCallback) {
        this.baseCallback = baseCallback;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setDialog(boolean dialog) {
        this.dialog = dialog;
    }
}
