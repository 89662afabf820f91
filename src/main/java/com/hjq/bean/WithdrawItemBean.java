/*
 * Wraps one Commoditys entry as a selectable withdrawal option and adds a channel name, a
 * gift-card flag and a selected flag. Its methods turn the commodity's integer fields into
 * booleans and a display string. Every method reads commoditys, so each one throws a
 * NullPointerException if it is null.
 */
package com.hjq.bean;

import android.content.Context;

import com.hjq.http.R;
import com.hjq.http.bean.Commoditys;

import java.io.Serializable;
import java.util.List;

public class WithdrawItemBean implements Serializable {
    /**
     * Leaves channelName as "" and isGiftCard as false. Only the other constructor sets a channel
     * name.
     */
    public WithdrawItemBean(Commoditys commoditys) {
        this.commoditys = commoditys;
        isSelect = false;
    }

    public String channelName = "";
    public boolean isGiftCard = false;
    public boolean isSelect;

    public Commoditys commoditys;

    public WithdrawItemBean(String channelName, Commoditys commoditys, boolean isSelect) {
        this.channelName = channelName;
        this.commoditys = commoditys;
        this.isSelect = isSelect;
    }

    /**
     * True only when chargeSwitch is exactly 1; 0 or any other value gives false.
     */
    public boolean isShowFee (){
        return commoditys.getChargeSwitch() == 1;
    }

    public boolean isNoThreshold(){
        return commoditys.getSupportCustomAmount() == 1;
    }

    /**
     * Returns false for a null or empty mark list; otherwise true when the list contains 0. For
     * example, [2, 0] gives true and [1, 2] gives false.
     */
    public boolean isNewbie(){
        List<Integer> mark = commoditys.getMark();
        if (mark == null  || mark.size() <= 0) return false;
        return commoditys.getMark().contains(0);
    }

    /**
     * Flush-cycle values 0 to 3 map to string resources, and any other value returns null, so
     * callers must handle a null result.
     */
    public String  getPeriodStr(Context context){
        if (commoditys.getFlushCycle()  == 0){
            return context.getString(R.string.H0);
        }else if (commoditys.getFlushCycle() ==  1){
            return context.getString(R.string.Q0);
        }else if (commoditys.getFlushCycle() ==  2){
            return context.getString(R.string.P0);
        }else if (commoditys.getFlushCycle() == 3){
            return context.getString(R.string.P0);
        }
        return null;
    }
    public String getCardChannel(){
        return commoditys.getCardChannel();
    }

    /**
     * Writes through to the wrapped commodity rather than this bean, so every holder of the same
     * Commoditys object sees the new value.
     */
    public void setCardChannel(String cardChannel) {
        this.commoditys.setCardChannel(cardChannel);
    }
}
