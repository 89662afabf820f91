/*
 * Gson target for a new-user task summary. The JSON "taskList" fills lists, where each inner list
 * is one group of DailyTaskBean.
 */
package com.hjq.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NewUserTaskBean {


    @SerializedName("totalMoney")
    public int totalMoney;
    @SerializedName("county")
    public String county;
    @SerializedName("moneyUnit")
    public String moneyUnit;
    @SerializedName("thisMoney")
    public int thisMoney;
    @SerializedName("taskList")
    public List<List<DailyTaskBean>> lists;
}
