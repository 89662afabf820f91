/*
 * Top level of the update payload: the update_list JSON array maps to a list of UpdateInfoBase,
 * one per package.
 */
package com.hjq.http.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateInfoLists implements Serializable {

    @SerializedName("update_list")
    private List<UpdateInfoBase> baseList;

    /**
     * Empty by default, so a response without update_list still yields a non-null list.
     */
    public UpdateInfoLists() {
        baseList = new ArrayList<>();
    }

    public List<UpdateInfoBase> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<UpdateInfoBase> baseList) {
        this.baseList = baseList;
    }
}
