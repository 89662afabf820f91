package com.hjq.bean;

import java.util.List;

import li.c_2;

public class NewUserTaskBean {


    @c_2("totalMoney")
    public int totalMoney;
    @c_2("county")
    public String county;
    @c_2("moneyUnit")
    public String moneyUnit;
    @c_2("thisMoney")
    public int thisMoney;
    @c_2("taskList")
    public List<List<DailyTaskBean>> lists;
}
