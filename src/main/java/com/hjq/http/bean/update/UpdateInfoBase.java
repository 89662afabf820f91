/*
 * Groups the update rules for one application package name, as the middle level between
 * UpdateInfoLists and UpdateInfo.
 */
package com.hjq.http.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateInfoBase implements Serializable {

    @SerializedName("appPkgName")
    private String appPkgName;
    @SerializedName("updateInfo")
    private List<UpdateInfo> updateInfo;

    /**
     * The list starts empty rather than null, so callers can iterate it when the JSON omits
     * updateInfo; appPkgName stays null in that case.
     */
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
