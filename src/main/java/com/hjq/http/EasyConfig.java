/*
 * Holds process-wide settings in one lazily made instance, which MainFun reads on every request.
 * These are the server address, the key strings for each request's header and signature, the
 * application, the exception and update listeners, the update list and the recommended apps.
 * Setters return the instance so calls can be chained; setUpdateInfo is the exception and returns
 * nothing. Nothing is copied or checked when set, so values should be in place before the first
 * request.
 */
package com.hjq.http;

import android.app.Application;

import com.hjq.bean.RecommendBean;
import com.hjq.http.bean.update.UpdateInfoLists;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.IUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the cash-out and HTTP layer, set once by {@code CoinManager} and read back by it.
 */
public final class EasyConfig {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile EasyConfig instance;

    private Application application;
    /**
     * Empty until set; MainFun joins paths onto it, and while it is empty, post fails each request
     * through onFail.
     */
    private String serverUrl = "";
    /**
     * publicKey is sent as a header, and all three strings feed the sign digest that MainFun.post
     * computes, so changing any of them changes every signature.
     */
    private String publicKey = "";
    private String publicSplicing = "";
    private String privateKey = "";
    private String logTag = "EasyHttp";
    private boolean logEnabled;
    private boolean clickGuide;
    private boolean game;
    private IExceptionListener exceptionListener;
    private IUpdateListener updateListener;
    private UpdateInfoLists updateInfo;
    private List<RecommendBean> recommendBeans = new ArrayList<>();

    /**
     * The unlocked check keeps later calls free of the lock; the locked check stops two threads
     * from each making an instance.
     */
    public static EasyConfig getInstance() {
        if (instance == null) {
            synchronized (EasyConfig.class) {
                if (instance == null) {
                    instance = new EasyConfig();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public EasyConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public EasyConfig setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public EasyConfig setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public String getPublicSplicing() {
        return publicSplicing;
    }

    public EasyConfig setPublicSplicing(String publicSplicing) {
        this.publicSplicing = publicSplicing;
        return this;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public EasyConfig setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
        return this;
    }

    public String getLogTag() {
        return logTag;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public EasyConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public boolean isClickGuide() {
        return clickGuide;
    }

    public EasyConfig setClickGuide(boolean clickGuide) {
        this.clickGuide = clickGuide;
        return this;
    }

    public boolean isGame() {
        return game;
    }

    public EasyConfig setGame(boolean game) {
        this.game = game;
        return this;
    }

    public IExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public EasyConfig setExceptionListener(IExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    public IUpdateListener getUpdateListener() {
        return updateListener;
    }

    public EasyConfig setUpdateListener(IUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public UpdateInfoLists getUpdateInfo() {
        return updateInfo;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain. MainFun.checkUpdate
     * does nothing while this is null.
     */
    public void setUpdateInfo(UpdateInfoLists updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Returns the same list that starts empty, so callers fill it in place.
     */
    public List<RecommendBean> getRecommendBeans() {
        return recommendBeans;
    }
}
