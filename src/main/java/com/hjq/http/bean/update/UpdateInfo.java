/*
 * Holds one update rule that Gson fills from JSON: a version range in minVersion and maxVersion,
 * an integer force flag and a list of Content entries. UpdateInfoBase groups these rules per
 * package, and UpdateInfoLists groups the bases.
 */
package com.hjq.http.bean.update;

import keys.KeyBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import codec.Decoder;

public class UpdateInfo implements Serializable {

    @SerializedName("minVersion")
    private String minVersion;
    @SerializedName("maxVersion")
    private String maxVersion;
    /**
     * Stays 0 when the JSON omits it, because the constructor sets no value.
     */
    @SerializedName("isForceType")//是否要强制检
    private int isForceType;
    @SerializedName("content")
    private List<Content> content;

    /**
     * Gives both version strings keys built from decoded values instead of null, and gives content
     * an empty list, so fields missing from the JSON keep these defaults.
     */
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

    /**
     * Stores the reference as given, so passing null makes getContent return null.
     */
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
