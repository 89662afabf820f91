/*
 * Serializable container of ad display settings: a dialog count, a toast flag, splash and
 * withdrawal sub-configs, and a maximum skip count. Each field starts from a default, so a freshly
 * built object is usable without any setter calls.
 */
package com.ixdazo.app.coin.manager.bean;

import model.ConfigType;

import java.io.Serializable;

public class AdSettingBean implements Serializable {
    /**
     * Defaults to -1 until a setter supplies a count.
     */
    private int dialogShowNum = -1;
    private boolean isShowAdToast = true;
    /**
     * Sub-configs are created eagerly, so their getters return non-null unless a setter stores
     * null.
     */
    private ConfigType splashConfigBean = new ConfigType();
    private WithdrawAdsBean withdrawAd = new WithdrawAdsBean();
    /**
     * Defaults to 3 skips.
     */
    private int skipRewardMaxNum = 3;

    public int getDialogShowNum() {
        return dialogShowNum;
    }

    public void setDialogShowNum(int dialogShowNum) {
        this.dialogShowNum = dialogShowNum;
    }

    public int getSkipRewardMaxNum() {
        return skipRewardMaxNum;
    }

    public void setSkipRewardMaxNum(int skipRewardMaxNum) {
        this.skipRewardMaxNum = skipRewardMaxNum;
    }

    public boolean isShowAdToast() {
        return isShowAdToast;
    }

    public void setShowAdToast(boolean showAdToast) {
        isShowAdToast = showAdToast;
    }

    public ConfigType getSplashConfigBean() {
        return splashConfigBean;
    }

    public void setSplashConfigBean(ConfigType splashConfigBean) {
        this.splashConfigBean = splashConfigBean;
    }

    public WithdrawAdsBean getWithdrawAd() {
        return withdrawAd;
    }

    public void setWithdrawAd(WithdrawAdsBean withdrawAd) {
        this.withdrawAd = withdrawAd;
    }
}
