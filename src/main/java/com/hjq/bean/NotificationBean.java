package com.hjq.bean;

import com.google.gson.Gson;

import li.c_2;

public final class NotificationBean {

    @c_2("notificationId")
    private String notificationId = "";

    @c_2("title")
    private String title = "";

    @c_2("content")
    private String content = "";
    @c_2("type")
    private int type;
    @c_2("orderId")
    private long orderId;
    @c_2("orderState")
    private int orderState;
    private String imageUri = "";
    @c_2("errorCode")
    private int errorCode;

    @c_2("friendNum")
    private int friendNum;
    @c_2("friendCoinNum")
    private int friendCoinNum;
    @c_2("cash")
    private double cash;
    @c_2("withdrawCash")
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


    public final String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this, NotificationBean.class);
        return json;
    }
}
