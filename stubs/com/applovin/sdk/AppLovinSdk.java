package com.applovin.sdk;

import android.content.Context;

import core.SdkCore;

/**
 * Stand-in for AppLovin's SDK object. MAX runs inside the ad mediation SDK here, so it counts as
 * started once that SDK's stand-in (core.SdkCore) has started.
 */
public final class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return SdkCore.enabled;
    }
}
