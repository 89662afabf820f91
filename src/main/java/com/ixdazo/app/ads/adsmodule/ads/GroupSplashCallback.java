/*
 * Removes the launch native view that showSplashAd placed. It reads the view and its parent from
 * the single-element arrays at call time. onSplashFailed only removes the view, while onClose also
 * passes onClose on to the caller's AdCallback. onSplashShown records the activity with
 * AdSessionManager.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import session.AdSessionManager;

import android.app.Activity;
import android.view.ViewGroup;

import callback.AdCallback;

public class GroupSplashCallback implements AdCallback {

    private final Activity activity;
    private final ViewGroup[] viewGroup;
    private final SplashNativeView[] splashNativeView;
    private final AdCallback adCallback;

    public GroupSplashCallback(AppOpenAdManager inst, Activity activity, ViewGroup[] viewGroup, SplashNativeView[] splashNativeView, AdCallback adCallback) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.splashNativeView = splashNativeView;
        this.adCallback = adCallback;
    }

    @Override
    public void onSplashShown() {
        AdSessionManager.getInstance().setActivity(activity);
    }

    @Override
    public void onSplashFailed() {
        viewGroup[0].removeView(splashNativeView[0]);
    }

    @Override
    public void onClose() {
        viewGroup[0].removeView(splashNativeView[0]);
        adCallback.onClose();
    }
}
