package com.hjq.http.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import li.c_2;

public class UpdateInfoBase implements Serializable {

    @c_2("appPkgName")
    private String appPkgName;
    @c_2("updateInfo")
    private List<UpdateInfo> updateInfo;

    public UpdateInfoBase() {
        updateInfo = new ArrayList<>();
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public List<UpdateInfo> getUpdateInfo() {
        return updateInfo;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setUpdateInfo(List<UpdateInfo> updateInfo) {
        this.updateInfo = updateInfo;
    }
}
