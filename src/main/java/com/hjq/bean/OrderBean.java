/*
 * Carries one cash-out order as the server sends it, plus three fields the app fills itself:
 * orderState, and time and cardValidityStr as display text. toLocalBean must run on a parsed
 * record before screens read those three, since parsing leaves them empty unless the answer
 * carries them. getMoneyNumberAndCharge gives the order's total including its local fee.
 */
package com.hjq.bean;

import com.hjq.model.WithdrawModel;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One cash-out order: its state, amounts, fee, channel and, for a gift card, the card.
 */
public class OrderBean implements Serializable {
    private String orderId;
    /**
     * Raw state code; toLocalBean turns it into orderState through WithdrawModel.
     */
    private int state;
    /**
     * Epoch milliseconds, as toLocalBean hands it to Date; it is used for time only when time is
     * empty.
     */
    private long lastModifyTime;
    private String time;
    private String thirdOrderPending;
    private String errCode;
    private String channel;
    private String currencyCode;
    private double moneyNumber;
    /**
     * Fee in the order's currency, which getMoneyNumberAndCharge adds to moneyNumber.
     */
    private double localChargeAmount;
    private int chargeSwitch;
    private double diamonds;
    private double chargeDiamond;
    private int cardType;
    private String cardCode;
    private String cardLink;
    /**
     * Epoch milliseconds; zero or less means no validity, and cardValidityStr then stays null.
     */
    private long cardValidity;
    private String cardValidityStr;
    private OrderState orderState;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getThirdOrderPending() {
        return thirdOrderPending;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public double getMoneyNumber() {
        return moneyNumber;
    }

    public void setMoneyNumber(double moneyNumber) {
        this.moneyNumber = moneyNumber;
    }

    public double getLocalChargeAmount() {
        return localChargeAmount;
    }

    public void setLocalChargeAmount(double localChargeAmount) {
        this.localChargeAmount = localChargeAmount;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public void setChargeSwitch(int chargeSwitch) {
        this.chargeSwitch = chargeSwitch;
    }

    public double getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(double diamonds) {
        this.diamonds = diamonds;
    }

    public double getChargeDiamond() {
        return chargeDiamond;
    }

    public void setChargeDiamond(double chargeDiamond) {
        this.chargeDiamond = chargeDiamond;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardLink() {
        return cardLink;
    }

    public void setCardLink(String cardLink) {
        this.cardLink = cardLink;
    }

    public long getCardValidity() {
        return cardValidity;
    }

    public void setCardValidity(long cardValidity) {
        this.cardValidity = cardValidity;
    }

    public String getCardValidityStr() {
        return cardValidityStr;
    }

    public OrderState getOrderState() {
        return orderState;
    }

    public void setOrderState(OrderState orderState) {
        this.orderState = orderState;
    }

    /** The amount with the fee the user's currency charges. */
    public double getMoneyNumberAndCharge() {
        // Example: moneyNumber 10.0 and localChargeAmount 0.5 give 10.5. This is plain double
        // addition, so sums such as 0.1 + 0.2 can carry binary rounding.
        return moneyNumber + localChargeAmount;
    }

    /** The order as the screens show it: its state, and its times as text. */
    public static OrderBean toLocalBean(OrderBean record) {
        // Changes and returns the same record rather than a copy. The state mapping runs on every
        // call, so a record whose state changed gets a fresh orderState.
        record.orderState = WithdrawModel.INSTANCE.getOrderState(record.state);
        // A time the server already gave wins; only a null or empty time falls back to
        // lastModifyTime, and a record with neither gets the epoch start in the device's zone.
        if (record.time == null || record.time.isEmpty()) {
            record.time = format(record.lastModifyTime);
        }
        if (record.cardValidity > 0) {
            record.cardValidityStr = format(record.cardValidity);
        }
        return record;
    }

    private static String format(long millis) {
        // Makes a new formatter on each call, using the device locale and time zone, so the same
        // order reads differently on devices set to other zones.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
