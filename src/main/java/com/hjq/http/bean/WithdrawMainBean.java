package com.hjq.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cash-out catalogue: the country it is for and its channels.
 */
public class WithdrawMainBean implements Serializable {
    private String configCountryCode;
    private List<Channels> channels = new ArrayList<>();

    public String getConfigCountryCode() {
        return configCountryCode;
    }

    public List<Channels> getChannels() {
        return channels;
    }
}
