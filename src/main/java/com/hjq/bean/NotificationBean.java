/*
 * Carries one notification's title and text, order details, friend counters and cash amounts, and
 * can turn itself back into JSON. Gson fills the fields from the annotated keys, and toJson writes
 * them out under the same keys, so a bean that is read and then re-encoded keeps the same key
 * names. Strings start as empty strings and numbers at zero, so an incoming message with a missing
 * key leaves that default in place rather than null.
 */
package com.hjq.bean;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public final class NotificationBean {

    @SerializedName("notificationId")
    private String notificationId = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String content = "";
    @SerializedName("type")
    private int type;
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("orderState")
    private int orderState;
    /**
     * Has no annotation, so Gson reads and writes it under its own field name "imageUri".
     */
    private String imageUri = "";
    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("friendNum")
    private int friendNum;
    @SerializedName("friendCoinNum")
    private int friendCoinNum;
    @SerializedName("cash")
    private double cash;
    @SerializedName("withdrawCash")
    private double withdrawCash;


    public final double getCash() {
        return cash;
    }

    public final String getContent() {
        return content;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final int getFriendCoinNum() {
        return friendCoinNum;
    }

    public final int getFriendNum() {
        return friendNum;
    }

    public final String getImageUri() {
        return imageUri;
    }

    public final String getNotificationId() {
        return notificationId;
    }

    public final long getOrderId() {
        return orderId;
    }

    public final int getOrderState() {
        return orderState;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final double getWithdrawCash() {
        return withdrawCash;
    }

    public final void setCash(double cash) {
        this.cash = cash;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setFriendCoinNum(int friendCoinNum) {
        this.friendCoinNum = friendCoinNum;
    }

    public final void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public final void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public final void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public final void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWithdrawCash(double withdrawCash) {
        this.withdrawCash = withdrawCash;
    }


    /**
     * Builds a new Gson on each call and encodes every field under its annotated key. A string
     * that was set to null is left out, because Gson skips nulls by default, while numeric fields
     * are always written, even when they are 0.
     */
    public final String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this, NotificationBean.class);
        return json;
    }
}
