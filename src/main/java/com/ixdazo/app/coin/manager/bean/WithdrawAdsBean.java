/*
 * Holds two withdrawal ad counters, limit and interval, which default to 10 and 3. str2Bean builds
 * one from a JSON string.
 */
package com.ixdazo.app.coin.manager.bean;

import util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonFields;

import codec.Decoder;

import java.io.Serializable;

public class WithdrawAdsBean implements Serializable {

    private int limit = 10;
    private int interval = 3;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public static WithdrawAdsBean str2Bean(String res){
        WithdrawAdsBean bean = new WithdrawAdsBean();

        try {
            JSONObject jsonObject = new JSONObject(res);

            // The fallbacks passed here match the field defaults, 10 and 3. If the JSON string
            // fails to parse, the trace is printed and both defaults are kept.
            bean.setLimit(JsonFields.getInt(jsonObject, TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), 10));
            bean.setInterval(JsonFields.getInt(jsonObject, TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), 3));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }
}
