/*
 * Handles load and show for the launch native view. On show it calls reloadAd(false), stores the
 * splash showInterval in Prefs, and schedules the close.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import utils.Prefs;

import app.core.AppManager;
import app.core.LookupStrings;

public class NativeSplashLoadListener implements SplashNativeView.LoadCallback {
    final private AppOpenAdManager outer;
    final private SplashNativeView[] splashNativeView;

    public NativeSplashLoadListener(AppOpenAdManager inst, SplashNativeView[] splashNativeView) {
        this.outer = inst;
        this.splashNativeView = splashNativeView;
    }

    @Override
    public void onShow() {
        outer.reloadAd(false);
        Prefs.getInstance().put(LookupStrings.decode("", ""), AppManager.getInstance().getConfig().getSplashConfig().getShowInterval(), true);
        // Closes the splash after five seconds, unless the user closed it first (closing removes it)
        outer.mainHandler.postDelayed(() -> {
            if (splashNativeView[0].getParent() != null) splashNativeView[0].closeListener.onClose();
        }, 5000);
    }

    @Override
    public void onLoad() {
        // Loading does not show the view. checkSplashResult reads this flag three seconds after
        // showSplashAd, so a load that finishes after that check leaves the view unshown.
        outer.splashReady = true;
    }
}
