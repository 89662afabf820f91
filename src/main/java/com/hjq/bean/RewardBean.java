package com.hjq.bean;

import com.google.gson.Gson;

import keys.KeyBuilder;

import java.io.Serializable;

import li.c_2;

import codec.Decoder;

public class RewardBean implements Serializable {

    @c_2("adSource")
    private String adSource;
    @c_2("tid")
    private String tid;
    @c_2("adType")
    private String adType;
    @c_2("source")
    private String source = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
    @c_2("format")
    private String format =KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
    @c_2("adUnitId")
    private String adUnitId;
    @c_2("vsTs")
    private String vsTs;
    @c_2("vfTs")
    private String vfTs;
    @c_2("ts")
    private long ts;
    @c_2("")
    private String vDur;
    @c_2("ecpm")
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
