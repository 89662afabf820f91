/*
 * Holds the signed-in user. MainFun saves it as JSON in preferences and parses it back, so
 * renaming a field loses its saved value. Four fields have setters, and MainFun changes pvLimit,
 * totalCash and goldCoin in memory between server answers.
 */
package com.hjq.http.bean;

import java.io.Serializable;

/**
 * The signed-in user as the server sends them: ids, whether they may cash out, currency and balance.
 */
public class UserDetailBean implements Serializable {
    private int uid;
    /**
     * Sent as the token header on every request; it is null before sign-in, which getTK turns into
     * an empty string.
     */
    private String token;
    private boolean ibu;
    private boolean pvLimit;
    private String moneyUnit;
    private String currencyCode;
    private String countryCode;
    private double totalCash;
    private double goldCoin;
    /**
     * Decimal places used for money formatting; zero when absent, so amounts show as whole
     * numbers.
     */
    private int numberOfDigits;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isIbu() {
        return ibu;
    }

    public boolean isPvLimit() {
        return pvLimit;
    }

    public void setPvLimit(boolean pvLimit) {
        this.pvLimit = pvLimit;
    }

    public String getMoneyUnit() {
        return moneyUnit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(double goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getNumberOfDigits() {
        return numberOfDigits;
    }

}
