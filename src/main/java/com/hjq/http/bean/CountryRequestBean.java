package com.hjq.http.bean;

import com.google.gson.Gson;

/**
 * A request to switch the user's cash-out country.
 */
public class CountryRequestBean {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getJson() {
        return new Gson().toJson(this);
    }
}
