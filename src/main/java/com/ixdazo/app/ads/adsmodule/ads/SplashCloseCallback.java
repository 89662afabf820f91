/*
 * Removes the resume native view from its parent when it closes or fails, with no further
 * notification, and records the activity with AdSessionManager when the view is shown.
 * showNativeSplash creates one for each view it adds, alongside a NativeSplashListener.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import session.AdSessionManager;

import android.app.Activity;
import android.view.ViewGroup;

import callback.AdCallback;

public class SplashCloseCallback implements AdCallback {
    private final ViewGroup viewGroup;
    private final SplashNativeView splashNativeView;
    private final Activity activity;

    public SplashCloseCallback(AppOpenAdManager inst, Activity activity, ViewGroup viewGroup, SplashNativeView splashNativeView) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.splashNativeView = splashNativeView;
    }
    @Override
    public void onSplashShown() {
        AdSessionManager.getInstance().setActivity(activity);
    }

    @Override
    public void onSplashFailed() {
        viewGroup.removeView(splashNativeView);
    }

    @Override
    public void onClose() {
        viewGroup.removeView(splashNativeView);
    }
}
