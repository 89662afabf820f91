/*
 * Holds offer-wall settings: image and game URLs, a start and stop time, a key, a placement, a
 * country list and two ids. getObj builds an instance from a JSON string but fills only the times,
 * key, placement and countries. The URLs, dtVelvaToAppId and biddingWinOfferWallID keep their
 * defaults. Parsing stops at the first JSONException, keeping whatever fields were set before it.
 */
package com.ixdazo.app.coin.manager.bean;

import util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.Decoder;

public class OfferWallBean implements Serializable {


    /**
     * imageUrl, gameUrl, startTime, stopTime and countrys start as null, unlike the other strings,
     * which start empty.
     */
    private String imageUrl;
    private String gameUrl;
    private String startTime;
    private String stopTime;
    private String offerWallKey = "";
    private String offerWallPlacement = "";
    private List<String> countrys;
    private String dtVelvaToAppId = "";
    private String biddingWinOfferWallID = "";

    public String getBiddingWinOfferWallID() {
        return biddingWinOfferWallID;
    }

    public void setBiddingWinOfferWallID(String biddingWinOfferWallID) {
        this.biddingWinOfferWallID = biddingWinOfferWallID;
    }

    public String getDtVelvaToAppId() {
        return dtVelvaToAppId;
    }

    public void setDtVelvaToAppId(String dtVelvaToAppId) {
        this.dtVelvaToAppId = dtVelvaToAppId;
    }

    public List<String> getCountrys() {
        return countrys;
    }

    public void setCountrys(List<String> countrys) {
        this.countrys = countrys;
    }

    public String getOfferWallKey() {
        return offerWallKey;
    }

    public void setOfferWallKey(String offerWallKey) {
        this.offerWallKey = offerWallKey;
    }

    public String getOfferWallPlacement() {
        return offerWallPlacement;
    }

    public void setOfferWallPlacement(String offerWallPlacement) {
        this.offerWallPlacement = offerWallPlacement;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Returns a bean rather than null when a JSONException occurs. Bad input yields one with only
     * defaults or with some fields filled.
     */
    public static OfferWallBean getObj(String res){
        OfferWallBean bean = new OfferWallBean();

        try {
            JSONObject jsonObject = new JSONObject(res);
            // The two-argument optString returns the decoded fallback when a time key is missing,
            // rather than an empty string.
            bean.setStartTime(jsonObject.optString(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""))));
            bean.setStopTime(jsonObject.optString(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""))));
            // Key and placement use the one-argument optString, so a missing key gives an empty
            // string.
            bean.setOfferWallKey(jsonObject.optString(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""))));
            bean.setOfferWallPlacement(jsonObject.optString(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""))));

            List<String> userCountrys = new ArrayList<>();
            // getJSONArray throws when the key is absent or not an array. In that case countrys
            // stays null, while the times, key and placement set above remain.
            JSONArray jsonArray = jsonObject.getJSONArray(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
            for (int i = 0; i < jsonArray.length(); i++){
                // optString turns each element into text, so an array such as [1, "US"] becomes
                // the list "1", "US".
                userCountrys.add(jsonArray.optString(i, ""));
            }
            bean.setCountrys(userCountrys);

        } catch (JSONException e) {
        }

        return bean;
    }
}
