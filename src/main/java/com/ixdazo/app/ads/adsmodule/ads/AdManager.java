/*
 * Loads and shows ads through the AdSdk provider, keyed by placement strings, and attaches banner
 * and native container views to the bottom of an activity's content frame. Shared state lives in
 * static fields: the ready, loading and showing flags, two retry counters, a one-shot refresh flag
 * and the current callback. Every instance and every anonymous listener created here reads and
 * writes these same fields. load requests an ad when none is available and, once the matching ad
 * loads, shows it if both loading and ready are set. showOrLoad shows an available ad or falls
 * back to load. showCached and showByPlacement are higher-level entry points that choose a
 * placement and route into these two.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import callbacks.AdListener;
import callbacks.AdListenerRegistry;

import com.blankj.utilcode.util.LogUtils;
import com.ixdazo.app.ads.adsmodule.R;

import java.util.Set;

import ads.AdRequest;
import ads.AdSdk;

import app.core.AppManager;
import app.core.LookupStrings;
import util.TextUtil;

import model.AdInfo;

import utils.StringUtils;
import utils.MainThread;

/**
 * Obtained through getInstance; because most fields are static, their values are shared no matter
 * how many instances exist.
 */
public class AdManager {

    /**
     * Second gate for the automatic show in load's onAdLoaded: a loaded ad is shown only when this
     * and loading are both true. It starts out true.
     */
    public static boolean ready = true;

    /**
     * Set by load to its show argument and cleared just before the loaded ad is shown. The onError
     * retry in load passes it back as show, so the intent to show survives retries.
     */
    public static boolean loading;
    /**
     * Cleared on close, on a failed show, on error, and on a matched load in load's listener; it
     * is logged by load and showOrLoad.
     */
    public static boolean showing;
    /**
     * Counts consecutive errors seen by load's listener. It is reset to zero by a load of the
     * matching placement, or when the third error is reported to the callback.
     */
    public static int errorCount;

    /**
     * One-shot flag. The first onAdLoaded seen by load's listener while it is true calls the app
     * reporter once and clears it; the report runs again only after setShouldRefresh(true).
     */
    public static boolean shouldRefresh = true;

    /**
     * Holds the last callback passed to load. Load's listeners read it through getCallback when an
     * event arrives, not when they are created, so a later load call redirects events from earlier
     * requests to its own callback, or to none if it passed null.
     */
    public static AdListener callback;

    /**
     * Retry counter used only by showByPlacement's onError. It is separate from errorCount and
     * shared across all placements and calls.
     */
    public static int loadCount;

    public static void setReady(boolean value) {
        ready = value;
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * Returns the value just assigned, so a caller can test it inline.
     */
    public static boolean setLoading(boolean value) {
        return loading = value;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean setShowing(boolean value) {
        return showing = value;
    }

    public static int getErrorCount() {
        return errorCount;
    }

    public static int setErrorCount(int value) {
        return errorCount = value;
    }

    /**
     * Post-increment: returns the count from before the increment. Callers in this class ignore
     * the returned value.
     */
    public static int incrementErrorCount() {
        return errorCount++;
    }

    public static boolean shouldRefresh() {
        return shouldRefresh;
    }

    public static boolean setShouldRefresh(boolean value) {
        return shouldRefresh = value;
    }

    public static AdListener getCallback() {
        return callback;
    }

    public static int getLoadCount() {
        return loadCount;
    }

    public static int setLoadCount(int loadCount) {
        return AdManager.loadCount = loadCount;
    }

    /**
     * Post-increment, like incrementErrorCount; the caller in showByPlacement reads the new value
     * through getLoadCount instead.
     */
    public static int incrementLoadCount() {
        return loadCount++;
    }

    /**
     * Read only by isEnabled, which showCached checks before doing anything else.
     */
    public boolean enabled = true;

    public static AdManager instance;

    /**
     * The inner null check, taken under the class lock, stops two threads that both saw null from
     * each creating an instance. The outer check avoids locking once the instance exists.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * When the SDK is disabled, the callback's onError receives the placement string, not a
     * message, and no shared state changes. When an ad is already available and show is false,
     * nothing at all happens.
     */
    public void load(Activity activity, boolean show, String placement, AdListener callback) {
        if (!AdSdk.isEnabled()) {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            if (callback != null) {
                callback.onError(placement);
            }
            return;
        }

        // Both assignments write the static fields. loading is read back by onAdLoaded to decide
        // whether to show, and callback becomes the forwarding target for every listener created
        // by load.
        this.loading = show;
        this.callback = callback;

        LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + showing + LookupStrings.decode("", "") + loading + LookupStrings.decode("", "") + placement);

        if (!AdSdk.getProvider().isAvailable(placement)) {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + showing + LookupStrings.decode("", "") + loading + LookupStrings.decode("", "") + placement);
            // The request and the listener below both capture placement and activity, so retries
            // and the automatic show target the same placement and activity.
            AdRequest adRequest = new AdRequest.AdRequestBuilder().setPlacement(placement).build();
            AdListener listener = new AdListener() {
                @Override
                public void onAdClosed(String adUnit) {
                    super.onAdClosed(adUnit);
                    setShowing(false);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + adUnit);
                    if (getCallback() != null) {
                        getCallback().onAdClosed(adUnit);
                    }
                }

                @Override
                public void onAdImpression(String adUnit, String currency, String value, String precisionType) {
                    super.onAdImpression(adUnit, currency, value, precisionType);
                    if (getCallback() != null) {
                        getCallback().onAdImpression(adUnit, currency, value, precisionType);
                    }
                }

                @Override
                public void onAdRevenue(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                    super.onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    if (getCallback() != null) {
                        getCallback().onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    }
                }

                @Override
                public void onAdLoaded(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                    super.onAdLoaded(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + isLoading() + LookupStrings.decode("", "") + isReady() + LookupStrings.decode("", "") + adUnit + LookupStrings.decode("", "") + placement + LookupStrings.decode("", "") + adType + LookupStrings.decode("", "") + network + LookupStrings.decode("", "") + cpmUsd + LookupStrings.decode("", "") + precisionType);
                    // A load event for an empty or different ad unit changes no state. Only the
                    // refresh check below still runs for it.
                    if (StringUtils.isEmpty(adUnit) || !placement.equals(adUnit)) {
                        LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                    } else {
                        setShowing(false);
                        setErrorCount(0);
                        // Availability is checked again before use. If showing is wanted, loading
                        // is cleared first so a repeated load event cannot show twice, and the ad
                        // is shown with this listener so its close and failure events return here.
                        // Otherwise the listener unregisters itself and the ad stays cached.
                        if (AdSdk.getProvider().isAvailable(adUnit)) {
                            if (isLoading() && isReady()) {
                                setLoading(false);
                                AdSdk.getProvider().showBanner(activity, null, placement, this);
                            } else {
                                AdListenerRegistry.getInstance().removeListener(this);
                            }
                        } else {
                            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                        }
                    }
                    // Runs on every load event this listener sees, whether or not the ad unit
                    // matched the placement.
                    if (shouldRefresh()) {
                        setShouldRefresh(false);
                        AppManager.getInstance().getReporter().report();
                    }
                }

                @Override
                public void onAdFailedToShow(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                    super.onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    setShowing(false);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + adUnit);
                    if (getCallback() != null) {
                        getCallback().onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    }
                    // Reloads the same placement without showing it. Because load stores its
                    // callback argument, this call also replaces the shared callback with null.
                    AdManager.this.load(activity, false, placement, null);
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    setShowing(false);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + message + LookupStrings.decode("", "") + isLoading() + LookupStrings.decode("", "") + getErrorCount() + LookupStrings.decode("", "") + getCallback());
                    // Trace: errorCount goes 0 to 1, and since 1 < 3 load is retried. It goes to 2
                    // and load is retried again. It reaches 3, which resets it to 0 and forwards
                    // the error. So the callback sees onError only on the third consecutive
                    // failure.
                    incrementErrorCount();
                    // retry up to three times before reporting the error
                    if (getErrorCount() < 3) {
                        AdManager.this.load(activity, isLoading(), placement, getCallback());
                    } else {
                        setErrorCount(0);
                        if (getCallback() != null) {
                            getCallback().onError(message);
                        }
                    }
                }
            };
            // The listener is registered, then the load starts. After a matched load that is not
            // shown, the listener removes itself in onAdLoaded.
            AdListenerRegistry.getInstance().addListener(listener);
            AdSdk.getProvider().loadAd(activity, adRequest, listener);
        } else {
            // An ad is already available, so a preload (show false) has nothing left to do.
            if (show) {
                showOrLoad(activity, placement, callback);
            }
        }
    }

    /**
     * When the instance is disabled, the listener gets onError with an empty string. Otherwise it
     * uses the registry's current entry. If that entry has a placement the provider can serve, the
     * ad is shown. For two network matches, a companion placement is also refreshed after the
     * show: its stored info is released and removed when the registry's shouldRemove check says
     * so, and then it is preloaded. With no usable entry, it requests both placements with show
     * true.
     */
    public void showCached(Activity activity, AdListener listener) {
        if (!getInstance().isEnabled()) {
            if (listener != null) {
                listener.onError("");
            }
            return;
        }

        AdInfo entry = AdListenerRegistry.getInstance().getCurrentInfo();
        if (entry == null) {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
        } else {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + entry);
        }
        if (entry != null && !TextUtil.isEmpty(entry.getPlacement())) {
            if (AdSdk.getProvider().isAvailable(entry.getPlacement())) {
                // The network name is lowercased before the substring test, so the match ignores
                // case.
                if (entry.getNetwork().toLowerCase().contains(LookupStrings.decode("", ""))) {
                    showOrLoad(activity, entry.getPlacement(), listener);
                    AdInfo interstitialInfo = AdListenerRegistry.getInstance().getInfo(AppManager.getInstance().getInterstitialSid());
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                    if (interstitialInfo != null) {
                        LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + interstitialInfo.toString());
                        if (AdListenerRegistry.getInstance().shouldRemove(interstitialInfo)) {
                            AdSdk.getProvider().release(interstitialInfo.getPlacement());
                            AdListenerRegistry.getInstance().remove(interstitialInfo.getPlacement());
                        }
                    }
                    // The interstitial placement is preloaded without showing, whether or not
                    // stored info was found or removed.
                    load(activity, false, AppManager.getInstance().getInterstitialSid(), null);
                } else if (entry.getNetwork().toLowerCase().contains(LookupStrings.decode("", ""))) {
                    showOrLoad(activity, entry.getPlacement(), listener);
                    AdInfo rewardInfo = AdListenerRegistry.getInstance().getInfo(AppManager.getInstance().getRewardSid());
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                    if (rewardInfo != null) {
                        LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + rewardInfo.toString());
                        if (AdListenerRegistry.getInstance().shouldRemove(rewardInfo)) {
                            AdSdk.getProvider().release(rewardInfo.getPlacement());
                            AdListenerRegistry.getInstance().remove(rewardInfo.getPlacement());
                        }
                    }
                    // Preloads the reward placement without showing, in the same way as the
                    // interstitial branch above.
                    load(activity, false, AppManager.getInstance().getRewardSid(), null);
                } else {
                    showOrLoad(activity, entry.getPlacement(), listener);
                }
            } else {
                // Both loads set the shared loading flag to true. Whichever placement loads first
                // while ready clears it and is shown. When the other placement then loads, it sees
                // loading false, so its listener removes itself without showing. The caller's
                // listener can get events from both requests.
                load(activity, true, AppManager.getInstance().getInterstitialSid(), listener);
                load(activity, true, AppManager.getInstance().getRewardSid(), listener);
            }
        } else {
            load(activity, true, AppManager.getInstance().getInterstitialSid(), listener);
            load(activity, true, AppManager.getInstance().getRewardSid(), listener);
        }
    }

    /**
     * Shows the placement through a forwarding wrapper when the provider has it; otherwise it
     * calls load with show true, which shows the ad once it arrives. When the SDK is disabled,
     * onError receives the placement.
     */
    public void showOrLoad(Activity activity, String placement, AdListener listener) {
        LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + placement);
        if (!AdSdk.isEnabled()) {
            if (listener != null) {
                listener.onError(placement);
            }
            return;
        }
        if (AdSdk.getProvider().isAvailable(placement)) {
            // The wrapper forwards close, impression, failure and revenue events. It does not pass
            // load or error events on to the caller's listener.
            AdListener listener1 = new AdListener() {
                @Override
                public void onAdClosed(String adUnit) {
                    super.onAdClosed(adUnit);
                    if (listener != null) {
                        listener.onAdClosed(adUnit);
                    }
                }

                @Override
                public void onAdImpression(String adUnit, String adType, String network, String precisionType) {
                    super.onAdImpression(adUnit, adType, network, precisionType);
                    if (listener != null) {
                        listener.onAdImpression(adUnit, adType, network, precisionType);
                    }
                }

                @Override
                public void onAdFailedToShow(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                    super.onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    if (listener != null) {
                        listener.onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    }
                    // After a failed show, the placement is reloaded silently. Like every load
                    // call with null, this clears the shared callback.
                    AdManager.this.load(activity, false, placement, null);
                }

                @Override
                public void onAdRevenue(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                    super.onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    if (listener != null) {
                        listener.onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                    }
                }
            };
            AdListenerRegistry.getInstance().addListener(listener1);
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + loading + LookupStrings.decode("", "") + placement);
            AdSdk.getProvider().showBanner(activity, null, placement, listener1);
        } else {
            load(activity, true, placement, listener);
        }
    }

    /**
     * Runs on the UI thread. When the SDK is enabled, it replaces any existing banner container
     * with a new one pinned to the bottom of the content frame. It returns without adding anything
     * if the content frame is missing.
     */
    public void showBanner(Activity activity, int adLocalNum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdSdk.isEnabled()) {
                    // Removing the old container first keeps at most one banner container that
                    // removeBanner can find.
                    removeBanner(activity);

                    FrameLayout container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    if (container == null) {
                        return;
                    }
                    BannerAdContainerView adContainerView = (BannerAdContainerView) LayoutInflater.from(activity).inflate(R.layout.a, null);
                    // adLocalNum is both the layout height in pixels and the argument passed to
                    // show. For example, 150 gives a full-width strip 150 pixels tall.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adLocalNum);
                    layoutParams.gravity = Gravity.BOTTOM;
                    adContainerView.setLayoutParams(layoutParams);
                    container.addView(adContainerView);
                    adContainerView.show(activity, adLocalNum, null);
                }
            }
        });
    }

    /**
     * Same flow as showBanner, with the arguments in reverse order, the native container type, and
     * show called without a third argument.
     */
    public void showNative(int adLocalNum, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdSdk.isEnabled()) {
                    removeNative(activity);

                    FrameLayout container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    if (container == null) {
                        return;
                    }
                    DialogNativeAdContainerView adContainerView = (DialogNativeAdContainerView) LayoutInflater.from(activity).inflate(R.layout.c, null);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adLocalNum);
                    layoutParams.gravity = Gravity.BOTTOM;
                    adContainerView.setLayoutParams(layoutParams);
                    container.addView(adContainerView);
                    adContainerView.show(activity, adLocalNum);
                }
            }
        });
    }

    /**
     * Shows the app's default placement through showByPlacement.
     */
    public void showDefault(Activity activity, AdListener listener) {
        showByPlacement(activity, listener, AppManager.getInstance().getDefaultSid());
    }

    /**
     * The guards run in order: a dead activity or a disabled SDK reports onError with the
     * placement, while an empty placement returns without calling the listener.
     */
    public void showByPlacement(Activity activity, AdListener listener, String placement) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            if (listener != null) {
                listener.onError(placement);
            }
            return;
        }
        if (!AdSdk.isEnabled()) {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            if (listener != null) {
                listener.onError(placement);
            }
            return;
        }
        if (StringUtils.isEmpty(placement)) {
            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            return;
        }
        // Used only when the ad must be loaded first. It shows the ad when the matching unit
        // loads, forwards the remaining events, and retries failed loads.
        AdListener localListener = new AdListener() {
            @Override
            public void onAdLoaded(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                super.onAdLoaded(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + isLoading() + LookupStrings.decode("", "") + isReady() + LookupStrings.decode("", "") + adUnit + LookupStrings.decode("", "") + placement + LookupStrings.decode("", "") + adType + LookupStrings.decode("", "") + network + LookupStrings.decode("", "") + cpmUsd + LookupStrings.decode("", "") + precisionType);
                // Showing with this listener sends the ad's close, impression, failure and revenue
                // events through the forwarding methods below.
                if (adUnit.equals(placement) && AdSdk.getProvider().isAvailable(adUnit)) {
                    AdSdk.getProvider().showBanner(activity, null, placement, this);
                } else {
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                }
            }

            @Override
            public void onAdClosed(String adUnit) {
                super.onAdClosed(adUnit);
                LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                if (listener != null) {
                    listener.onAdClosed(adUnit);
                }
            }

            @Override
            public void onAdImpression(String adUnit, String adType, String network, String precisionType) {
                if (listener != null) {
                    listener.onAdImpression(adUnit, adType, network, precisionType);
                }
            }

            @Override
            public void onAdFailedToShow(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                super.onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                if (listener != null) {
                    listener.onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                }
            }

            @Override
            public void onAdRevenue(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
                super.onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                if (listener != null) {
                    listener.onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                // Trace: loadCount goes 0 to 1, retry; 2, retry; 3, which resets it to 0 and
                // passes the error to the listener. Because the counter is static, failures from
                // different calls add to the same count. Each retry re-adds this listener to the
                // registry before loading again.
                AdManager.incrementLoadCount();
                // retry up to three times before reporting the error
                if (AdManager.getLoadCount() < 3) {
                    AdRequest adRequest = new AdRequest.AdRequestBuilder().setPlacement(placement).build();
                    AdListenerRegistry.getInstance().addListener(this);
                    AdSdk.getProvider().loadAd(activity, adRequest, this);
                } else {
                    AdManager.setLoadCount(0);
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            }
        };

        // When the ad is already available, it is shown with the caller's own listener. That path
        // has no retry, no auto-show wrapper and no registry entry; only the load path uses
        // localListener.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                if (AdSdk.getProvider().isAvailable(placement)) {
                    AdSdk.getProvider().showBanner(activity, null, placement, listener);
                } else {
                    AdRequest adRequest = new AdRequest.AdRequestBuilder().setPlacement(placement).build();
                    AdListenerRegistry.getInstance().addListener(localListener);
                    AdSdk.getProvider().loadAd(activity, adRequest, localListener);
                }
            }
        });
    }

    /**
     * Touches views directly, so callers reach it on the UI thread, as showBanner and hideBanner
     * do. The old container is destroyed before it is detached, and nothing happens when none is
     * present.
     */
    public final void removeBanner(Activity activity) {
        BannerAdContainerView oldAd = activity.getWindow().getDecorView().findViewById(R.id.d);
        FrameLayout container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (oldAd != null) {
            oldAd.destroy();
            container.removeView(oldAd);
        }
    }

    /**
     * Same removal steps as removeBanner, applied to the native container.
     */
    public final void removeNative(Activity activity) {
        DialogNativeAdContainerView oldAd = activity.getWindow().getDecorView().findViewById(R.id.e);
        FrameLayout container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (oldAd != null) {
            oldAd.destroy();
            container.removeView(oldAd);
        }
    }

    /**
     * Posts the removal to the activity's UI thread, so callers on other threads can use it.
     */
    public void hideBanner(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeBanner(activity);
            }
        });
    }

    /**
     * Posts removeNative to the UI thread, like hideBanner.
     */
    public void hideNative(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeNative(activity);
            }
        });
    }

    /**
     * True when either the interstitial or the reward placement is available. It is always false
     * when the SDK is disabled.
     */
    public boolean isLoaded() {
        return isFirstPlacementLoaded() || isSecondPlacementLoaded();
    }

    public boolean isFirstPlacementLoaded() {
        if (!AdSdk.isEnabled()) {
            return false;
        }
        return AdSdk.getProvider().isAvailable(AppManager.getInstance().getInterstitialSid());
    }

    public boolean isSecondPlacementLoaded() {
        if (!AdSdk.isEnabled()) {
            return false;
        }
        return AdSdk.getProvider().isAvailable(AppManager.getInstance().getRewardSid());
    }

    public void setPairs(Set<Pair<String, String>> pairs) {

    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Passes 0, which selects the default branch of loadPlacement and preloads both placements.
     */
    public void loadAll(Activity activity) {
        if (activity == null) {
            return;
        }
        loadPlacement(activity, 0);
    }

    /**
     * Codes: 1 preloads reward, 2 preloads interstitial, and any other value preloads reward and
     * then interstitial. Each call uses show false and a null callback, so each also clears the
     * shared callback.
     */
    public void loadPlacement(Activity activity, int placement) {
        if (activity == null) {
            return;
        }
        if (placement == 1) {
            load(activity, false, AppManager.getInstance().getRewardSid(), null);
        } else if (placement == 2) {
            load(activity, false, AppManager.getInstance().getInterstitialSid(), null);
        } else {
            load(activity, false, AppManager.getInstance().getRewardSid(), null);
            load(activity, false, AppManager.getInstance().getInterstitialSid(), null);
        }
    }
}
