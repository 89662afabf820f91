/*
 * Pairs a day string with that day's DailyTaskBean list, mapped by Gson from the annotated keys.
 * VirtualBean keeps a list of these, one entry per day.
 */
package com.hjq.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DailyBean implements Serializable {

    @SerializedName("day")
    public String day;

    @SerializedName("dailyTaskBeanArrayList")
    public ArrayList<DailyTaskBean> dailyTaskBeanArrayList;

    public ArrayList<DailyTaskBean> getDailyTaskBeanArrayList() {
        return dailyTaskBeanArrayList;
    }

    public String getDay() {
        return day;
    }

    public void setDailyTaskBeanArrayList(ArrayList<DailyTaskBean> dailyTaskBeanArrayList) {
        this.dailyTaskBeanArrayList = dailyTaskBeanArrayList;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
