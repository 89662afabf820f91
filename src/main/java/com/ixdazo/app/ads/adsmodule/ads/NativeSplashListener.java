/*
 * Handles load and show for the resume native view from showNativeSplash. It shows the view as
 * soon as it loads. On show it counts down the resume quota with reloadAd(false), restarts the
 * cooldown under the given key, and calls the view's closeListener five seconds later.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import utils.Prefs;

import app.core.AppManager;

public class NativeSplashListener implements SplashNativeView.LoadCallback {
    final private AppOpenAdManager outer;
    final private String key;
    final private SplashNativeView splashNativeView;

    public NativeSplashListener(AppOpenAdManager inst, String key, SplashNativeView splashNativeView) {
        this.outer = inst;
        this.key = key;
        this.splashNativeView = splashNativeView;
    }

    @Override
    public void onShow() {
        outer.reloadAd(false);
        Prefs.getInstance().put(key, AppManager.getInstance().getConfig().getResumeConfig().getShowInterval(), true);
        outer.mainHandler.postDelayed(() -> splashNativeView.closeListener.onClose(), 5000);
    }

    @Override
    public void onLoad() {
        splashNativeView.show();
    }
}
