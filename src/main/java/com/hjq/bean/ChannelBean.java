/*
 * Carries one channel's name, integer code and two icon URL strings as a serializable value. The
 * constructor sets all four fields at once, and the setters replace them one at a time afterwards.
 * The class and every accessor are final, so no subclass can change how the fields are read or
 * written.
 */
package com.hjq.bean;

import java.io.Serializable;

public final class ChannelBean implements Serializable {

    private String name;
    private int code;
    private String iconUrl;
    private String smallIconUrl;

      public final String getName() {
        return name;
    }

    public final int getCode() {
        return code;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getSmallIconUrl() {
        return smallIconUrl;
    }


    public ChannelBean(String name, int code, String iconUrl, String smallIconUrl) {
        this.name = name;
        this.code = code;
        this.iconUrl = iconUrl;
        this.smallIconUrl = smallIconUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }


}
