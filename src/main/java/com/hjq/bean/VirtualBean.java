/*
 * Holds a user's gold progress: gold for the current step, total gold, a maximum count and how
 * many have been passed. It also holds currency, country, a per-day task list and two flags, all
 * read by Gson from the annotated keys. dailyTaskArrayList contains DailyBean days, each with its
 * own DailyTaskBean list, so individual tasks sit two levels down. Nothing here relates the
 * numbers to each other; for example, currentlyPassed is never checked against maxNumber.
 */
package com.hjq.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class VirtualBean implements Serializable {

    @SerializedName("thisGold")
    public int thisGold;

    @SerializedName("totalGold")
    public int totalGold;

    @SerializedName("maxNumber")
    public int maxNumber;

    @SerializedName("currentlyPassed")
    public int currentlyPassed;


    @SerializedName("currency")
    public String currency;

    @SerializedName("country")
    public String country;

    @SerializedName("dailyTaskArrayList")
    public ArrayList<DailyBean> dailyTaskArrayList;

    @SerializedName("isLookAD")
    public boolean isLookAD;

    /**
     * Set to false explicitly, which is also Java's default. Incoming JSON that lacks this key
     * leaves it false. Because the field is public, it can also be written directly, without
     * setCompleteAll.
     */
    @SerializedName("isCompleteAll")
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

    /**
     * The boolean accessors follow the JavaBean pattern: the getters keep the "is" prefix, while
     * the setters drop it (setLookAD, setCompleteAll).
     */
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
