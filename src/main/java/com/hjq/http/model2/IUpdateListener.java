/*
 * Callback contract for data refresh, withdrawal, ads and country switch events. clickWithdraw
 * reports its outcome through a Consumer<Boolean> instead of a return value.
 */
package com.hjq.http.model2;

import androidx.core.util.Consumer;

public interface IUpdateListener {

    /**
     * 更新数据
     */
    void dataUpdate(boolean isClearCache, boolean isUpdate);

    void withdrawSuccess();

    /**
     * 点击提现
     */
    void clickWithdraw(Consumer<Boolean> onResult);

    void playAds();

    /**
     * 国家切换回调
     */
    void switchCountry();
}
