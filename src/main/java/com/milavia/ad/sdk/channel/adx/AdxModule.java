package com.milavia.ad.sdk.channel.adx;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import module.AdModule;
import module.ModuleHandle;

import log.Logger;

import core.AdConfig;
import core.InitListener;

import adx.AdxModuleHandle;

public class AdxModule implements AdModule {

    @Override
    public ModuleHandle init(AdConfig adConfig, String placement) {
        final InitListener listener = adConfig.initListener;
        listener.onStart("");
        MobileAds.initialize(adConfig.context.getApplicationContext(), status -> onAdxInitialized(listener,status));
        return new AdxModuleHandle();
    }

    public static void onAdxInitialized(InitListener listener,InitializationStatus status) {
        Logger.info("Adx initialized");
        listener.onSuccess("");
    }

}
