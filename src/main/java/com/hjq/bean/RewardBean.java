/*
 * Describes one reward-ad event: ad source and type, unit id, tid, start, finish and plain
 * timestamps, a duration and an ecpm value. getJson serializes it with Gson. source and format get
 * default values when the object is constructed, from KeyBuilder.build applied to two
 * Decoder.decode results. Every other field starts as null or zero until its setter runs. The
 * class is Serializable, so a whole instance can also be passed along through Java serialization.
 */
package com.hjq.bean;

import com.google.gson.Gson;

import keys.KeyBuilder;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import codec.Decoder;

public class RewardBean implements Serializable {

    @SerializedName("adSource")
    private String adSource;
    @SerializedName("tid")
    private String tid;
    @SerializedName("adType")
    private String adType;
    /**
     * Computed once per instance in the field initializer. setSource replaces it, and a JSON key
     * "source" in incoming data also overwrites it.
     */
    @SerializedName("source")
    private String source = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
    @SerializedName("format")
    private String format =KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
    @SerializedName("adUnitId")
    private String adUnitId;
    @SerializedName("vsTs")
    private String vsTs;
    @SerializedName("vfTs")
    private String vfTs;
    /**
     * ts is a long while vsTs and vfTs are strings, so in the JSON ts comes out as a number and
     * the other two as quoted text.
     */
    @SerializedName("ts")
    private long ts;
    @SerializedName("")
    private String vDur;
    @SerializedName("ecpm")
    private String ecpm;

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Each call creates a new Gson and encodes this instance under the annotated keys. Fields
     * still null are omitted, and ts is written even when it is 0.
     */
    public String getJson(){
        Gson gson = new Gson();
        String json = gson.toJson(this, RewardBean.class);
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        return  json
                ;
    }

    public String getSource() {
        return source;
    }

    public String getTid() {
        return tid;
    }

    public long getTs() {
        return ts;
    }

    public String getVfTs() {
        return vfTs;
    }

    public String getVsTs() {
        return vsTs;
    }

    public String getvDur() {
        return vDur;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setVfTs(String vfTs) {
        this.vfTs = vfTs;
    }

    public void setVsTs(String vsTs) {
        this.vsTs = vsTs;
    }

    public void setvDur(String vDur) {
        this.vDur = vDur;
    }
}
