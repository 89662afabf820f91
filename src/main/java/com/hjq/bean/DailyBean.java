package com.hjq.bean;

import java.io.Serializable;
import java.util.ArrayList;

import li.c_2;

public class DailyBean implements Serializable {

    @c_2("day")
    public String day;

    @c_2("dailyTaskBeanArrayList")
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
