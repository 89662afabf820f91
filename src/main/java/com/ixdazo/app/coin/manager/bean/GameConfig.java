/*
 * Mutable bean holding a start time, a stop time and a list of country strings, with plain getters
 * and setters.
 */
package com.ixdazo.app.coin.manager.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameConfig implements Serializable {
    /**
     * Times stay raw strings; nothing here parses them or checks their order.
     */
    private String startTime;
    private String stopTime;
    /**
     * Starts empty, so getCountrys returns null only after setCountrys(null).
     */
    private List<String> countrys = new ArrayList<>();

    public List<String> getCountrys() {
        return countrys;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getCountrys.
     */
    public void setCountrys(List<String> list) {
        this.countrys = list;
    }

    public void setStartTime(String str) {
        this.startTime = str;
    }

    public void setStopTime(String str) {
        this.stopTime = str;
    }
}
