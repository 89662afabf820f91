package com.hjq.http.bean;

import java.io.Serializable;

/**
 * How far the user is from being able to cash out a commodity.
 */
public class GapBean implements Serializable {
    private double loadingBalance;
    private double loadingGoldCoin;
    private boolean subTag;

    public double getLoadingBalance() {
        return loadingBalance;
    }

    public double getLoadingGoldCoin() {
        return loadingGoldCoin;
    }

    public boolean isSubTag() {
        return subTag;
    }
}
