package com.hjq.bean;

import java.io.Serializable;

/**
 * The user group link for a country.
 */
public class GroupLinkV2 implements Serializable {
    private String country;
    private String url;

    public String getCountry() {
        return country;
    }

    public String getUrl() {
        return url;
    }
}
