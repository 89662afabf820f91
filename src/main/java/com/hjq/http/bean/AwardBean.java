package com.hjq.http.bean;

import java.io.Serializable;

/**
 * What one rewarded ad earned: money and gold coins.
 */
public class AwardBean implements Serializable {
    private double currencyReward;
    private double goldCoinAward;

    public double getCurrencyReward() {
        return currencyReward;
    }

    public double getGoldCoinAward() {
        return goldCoinAward;
    }
}
