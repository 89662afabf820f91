package com.hjq.bean;

import java.io.Serializable;
import java.util.ArrayList;

import li.c_2;

public class VirtualBean implements Serializable {

    @c_2("thisGold")
    public int thisGold;

    @c_2("totalGold")
    public int totalGold;

    @c_2("maxNumber")
    public int maxNumber;

    @c_2("currentlyPassed")
    public int currentlyPassed;


    @c_2("currency")
    public String currency;

    @c_2("country")
    public String country;

    @c_2("dailyTaskArrayList")
    public ArrayList<DailyBean> dailyTaskArrayList;

    @c_2("isLookAD")
    public boolean isLookAD;

    @c_2("isCompleteAll")
    public boolean isCompleteAll = false;

    public boolean isCompleteAll() {
        return isCompleteAll;
    }

    public int getThisGold() {
        return thisGold;
    }

    public void setThisGold(int thisGold) {
        this.thisGold = thisGold;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getCurrentlyPassed() {
        return currentlyPassed;
    }

    public void setCurrentlyPassed(int currentlyPassed) {
        this.currentlyPassed = currentlyPassed;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountry() {
        return country;
    }

    public ArrayList<DailyBean> getDailyTaskArrayList() {
        return dailyTaskArrayList;
    }

    public boolean isLookAD() {
        return isLookAD;
    }

    public void setCompleteAll(boolean completeAll) {
        isCompleteAll = completeAll;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDailyTaskArrayList(ArrayList<DailyBean> dailyTaskArrayList) {
        this.dailyTaskArrayList = dailyTaskArrayList;
    }

    public void setLookAD(boolean lookAD) {
        isLookAD = lookAD;
    }
}
