package com.hjq.http.bean;

import java.io.Serializable;

/**
 * What one ad added to the coin bank's freeze pool: money and gold coins.
 */
public class FreezeAddBean implements Serializable {
    private double freezePoolReward;
    private double freezePoolGoldCoinReward;

    public double getFreezePoolReward() {
        return freezePoolReward;
    }

    public double getFreezePoolGoldCoinReward() {
        return freezePoolGoldCoinReward;
    }
}
