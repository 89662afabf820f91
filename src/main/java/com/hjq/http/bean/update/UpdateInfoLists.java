package com.hjq.http.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import li.c_2;

public class UpdateInfoLists implements Serializable {

    @c_2("update_list")
    private List<UpdateInfoBase> baseList;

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
