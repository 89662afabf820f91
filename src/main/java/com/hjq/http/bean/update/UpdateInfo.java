package com.hjq.http.bean.update;

import keys.KeyBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import li.c_2;

import strings.Decoder;

public class UpdateInfo implements Serializable {

    @c_2("minVersion")
    private String minVersion;
    @c_2("maxVersion")
    private String maxVersion;
    @c_2("isForceType")//是否要强制检
    private int isForceType;
    @c_2("content")
    private List<Content> content;

    public UpdateInfo() {
        minVersion = KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", ""));
        maxVersion = KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", ""));
        content = new ArrayList<>();
    }

    public List<Content> getContent() {
        return content;
    }

    public int getIsForceType() {
        return isForceType;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setIsForceType(int isForceType) {
        this.isForceType = isForceType;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
}
