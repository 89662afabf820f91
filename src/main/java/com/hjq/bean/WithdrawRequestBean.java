package com.hjq.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import li.c_2;

public class WithdrawRequestBean implements Serializable {
    @c_2("account")
    private String account;
    @c_2("email")
    private String email;
    @c_2("fullName")
    private String fullName;
    @c_2("accountId")
    private String accountId;
    @c_2("commodityCode")
    private int commodityCode;
    @c_2("channelCode")
    private int channelCode;
    @c_2("customAmount")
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
