/*
 * Collects a withdrawal request: the payee's account, email, full name and account id, the integer
 * commodity and channel codes, and a custom amount. getJson turns these into a JSON string keyed
 * by the annotated names. Strings start as null and ints at zero, so a string that was never set
 * is left out of the output, while an unset int is sent as 0. The class is Serializable, so an
 * instance can also be passed along whole.
 */
package com.hjq.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WithdrawRequestBean implements Serializable {
    @SerializedName("account")
    private String account;
    @SerializedName("email")
    private String email;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("commodityCode")
    private int commodityCode;
    @SerializedName("channelCode")
    private int channelCode;
    /**
     * Stays 0 unless setCustomAmount is called, so a request built without it carries an amount of
     * 0.
     */
    @SerializedName("customAmount")
    private int customAmount;


    public String getAccount() {
        return account;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public int getCommodityCode() {
        return commodityCode;
    }

    public int getCustomAmount() {
        return customAmount;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Creates a new Gson on each call and reads the fields as they are at that moment, so every
     * field should be set before calling this.
     */
    public String getJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this, WithdrawRequestBean.class);
        return json;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setCommodityCode(int commodityCode) {
        this.commodityCode = commodityCode;
    }

    public void setCustomAmount(int customAmount) {
        this.customAmount = customAmount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
