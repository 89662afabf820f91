/*
 * Holds the most recently supplied ConfigInfo in one lazily created, shared instance. getGroupLink
 * chooses the group link URL whose country matches MainFun's country code.
 */
package com.hjq.model;

import com.hjq.bean.ConfigInfo;
import com.hjq.bean.GroupLinkV2;
import com.hjq.http.mainfun.MainFun;

import com.blankj.utilcode.util.CollectionUtils;
import utils.StringUtils;

public class RemoteManager {

    public static RemoteManager getInstance() {
        RemoteManager smInstance;
        // The lock is taken on every call, not only on first creation.
        synchronized (RemoteManager.class) {
            if(instance == null) {
                instance = new RemoteManager();
            }
            smInstance = instance;
        }
        return smInstance;
    }

    private volatile static RemoteManager instance;


    public ConfigInfo getConfigInfo() {
        // Never returns null, but the empty object is new on each call, so changes made to it are
        // not kept.
        return configInfo == null ? new ConfigInfo() : configInfo;
    }

    private ConfigInfo configInfo;

    public String getGroupLink() {
        if(configInfo == null|| CollectionUtils.isEmpty(configInfo.getGroupLinkV2()))
            return null;
        String country = MainFun.getInstance().getCountryCode();
        // Returns the first match, ignoring case: with country code "de", an entry for "DE" is
        // returned. Null entries are skipped, and an empty country code matches nothing.
        for (GroupLinkV2 groupLink : configInfo.getGroupLinkV2()) {
            if(groupLink != null && !StringUtils.isEmpty(country) &&
                    !StringUtils.isEmpty(groupLink.getCountry()) &&
                            groupLink.getCountry().equalsIgnoreCase(country))
                return groupLink.getUrl();

        }
        return null;
    }
    /**
     * Identical to setConfigInfo: both replace the stored object.
     */
    public void initConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
}
