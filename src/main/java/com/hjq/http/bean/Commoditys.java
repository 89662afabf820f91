/*
 * Describes one cash-out option as parsed from a channel in the catalogue. Most fields are server
 * values with no setter: prices in cash and gold coins, minimums, the fee switch and amount,
 * counts and the custom-amount bounds. channelName, cardChannel, cash, userEditAmount and
 * customSuccess have setters, so they can be changed on the device after parsing.
 */
package com.hjq.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One thing a user can cash out (an amount through a channel): its price in gold coins, fee, limits and custom-amount range (in cents).
 */
public class Commoditys implements Serializable {
    private int code;
    private String channelName;
    private String cardChannel;
    private int cardType;
    private double cash;
    private double goldCoin;
    private double minCash;
    private double minGoldCoin;
    private String currencyCode;
    private boolean newbie;
    /**
     * chargeSwitch and chargeAmount give the fee as the catalogue states it; ChargeBean, fetched
     * by MainFun.getCharge for a given amount, carries the same pair.
     */
    private int chargeSwitch;
    private double chargeAmount;
    /**
     * A number flag rather than a boolean; customAmountMin and customAmountMax are in cents, as
     * the class note says.
     */
    private int supportCustomAmount;
    private int customAmountMin;
    private int customAmountMax;
    /**
     * An int like the bounds, and settable, as is customSuccess stored beside it.
     */
    private int userEditAmount;
    private boolean customSuccess;
    /**
     * times, maxTimes and flushCycle come only from parsing; nothing here changes them.
     */
    private int times;
    private int maxTimes;
    private int flushCycle;
    /**
     * Both lists start empty, so a field the answer leaves out reads as no entries rather than
     * null.
     */
    private List<Integer> mark = new ArrayList<>();
    private List<Integer> weekLimit = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCardChannel() {
        return cardChannel;
    }

    public void setCardChannel(String cardChannel) {
        this.cardChannel = cardChannel;
    }

    public int getCardType() {
        return cardType;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public double getMinCash() {
        return minCash;
    }

    public double getMinGoldCoin() {
        return minGoldCoin;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isNewbie() {
        return newbie;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public int getSupportCustomAmount() {
        return supportCustomAmount;
    }

    public int getCustomAmountMin() {
        return customAmountMin;
    }

    public int getCustomAmountMax() {
        return customAmountMax;
    }

    public int getUserEditAmount() {
        return userEditAmount;
    }

    public void setUserEditAmount(int userEditAmount) {
        this.userEditAmount = userEditAmount;
    }

    public boolean isCustomSuccess() {
        return customSuccess;
    }

    public void setCustomSuccess(boolean customSuccess) {
        this.customSuccess = customSuccess;
    }

    public int getTimes() {
        return times;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getFlushCycle() {
        return flushCycle;
    }

    public List<Integer> getMark() {
        return mark;
    }

    public List<Integer> getWeekLimit() {
        return weekLimit;
    }

}
