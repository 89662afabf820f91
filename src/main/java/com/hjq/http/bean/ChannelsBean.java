/*
 * Carries the same fields as Channels, but every field has a setter and commoditys holds
 * WithdrawItemBean entries, so the app can build one from parsed data for display. setCommoditys
 * stores the list it is given rather than a copy, so later changes to that list show here.
 */
package com.hjq.http.bean;

import com.hjq.bean.WithdrawItemBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cash-out channel as the screens show it, with its commodities ready to show.
 */
public class ChannelsBean implements Serializable {
    private String name;
    private int code;
    private String iconUrl;
    private String smallIconUrl;
    /**
     * Starts empty, so a bean built with the no-argument constructor returns a list here until
     * setCommoditys replaces it.
     */
    private List<WithdrawItemBean> commoditys = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public List<WithdrawItemBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<WithdrawItemBean> commoditys) {
        this.commoditys = commoditys;
    }
}
