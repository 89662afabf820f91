/*
 * Mirrors one channel of the cash-out catalogue answer and is read-only after parsing: code
 * identifies it, and commoditys lists what can be cashed out through it. ChannelsBean carries the
 * same fields in the form the screens use.
 */
package com.hjq.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cash-out channel as the server sends it, with its commodities.
 */
public class Channels implements Serializable {
    private int code;
    private String name;
    private String iconUrl;
    private String smallIconUrl;
    private List<Commoditys> commoditys = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public List<Commoditys> getCommoditys() {
        return commoditys;
    }
}
