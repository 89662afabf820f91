/*
 * Holds the answer to a cash-out request as MainFun.withdraw hands it on: the order id, the cash
 * and gold coins taken, the fee fields and, for a gift card, its type, link and validity. No field
 * has a setter.
 */
package com.hjq.http.bean;

import java.io.Serializable;

/**
 * A cash-out order just made: its id, amounts, fee and, for a gift card, its link and validity.
 */
public class WithdrawBean implements Serializable {
    private String orderId;
    private double cash;
    private double goldCoin;
    private String currencyCode;
    private int cardType;
    private String cardLink;
    /**
     * A long, like OrderBean.cardValidity, which OrderBean formats as epoch milliseconds.
     */
    private long cardValidity;
    private int chargeSwitch;
    private double localChargeAmount;
    private double chargeGoldCoin;

    public String getOrderId() {
        return orderId;
    }

    public double getCash() {
        return cash;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardLink() {
        return cardLink;
    }

    public long getCardValidity() {
        return cardValidity;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public double getLocalChargeAmount() {
        return localChargeAmount;
    }

    public double getChargeGoldCoin() {
        return chargeGoldCoin;
    }
}
