package com.hjq.http.bean;

import java.io.Serializable;

/**
 * The user's cash-out balance: what they can cash out, what is held, and orders still open.
 */
public class DetailBean implements Serializable {
    private double availableCash;
    private double availableGoldCoin;
    private double frozenCash;
    private String currencyCode;
    private int pendingOrderAmount;

    public double getAvailableCash() {
        return availableCash;
    }

    public double getAvailableGoldCoin() {
        return availableGoldCoin;
    }

    public double getFrozenCash() {
        return frozenCash;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPendingOrderAmount() {
        return pendingOrderAmount;
    }
}
