/*
 * Decides when to show AppLovin app-open ads at launch and when the app returns from the
 * background, with a full-screen native view as the fallback. Prefs holds two kinds of counter:
 * remaining daily quotas (foregroundCountKey for launch, foregroundRetryKey for resume), which
 * getAdCount resets on a new day, and cooldowns (backgroundCountKey for launch, backgroundRetryKey
 * for resume), which consumeAdQuota counts down by one per call, allowing an ad once the cooldown
 * is at zero. init must run first; it registers lifecycle callbacks that flag a trip to the
 * background and, on the next foreground resume, call consumeAdQuota, which may pass the queued ad
 * from preloadAd to showAd. showSplashAd lets an app-open load and a native view compete for three
 * seconds, after which checkSplashResult decides what shows.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import session.AdSessionManager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.LinkedList;
import java.util.List;

import utils.Prefs;

import app.core.AppManager;
import app.core.DeviceUtils;
import app.core.LookupStrings;

import callback.AdCallback;

public class AppOpenAdManager {
    /**
     * Prefs keys for the counters; the overview and consumeAdQuota give the role of each key.
     */
    public static final String foregroundCountKey = LookupStrings.decode("", "");
    public static final String foregroundRetryKey = LookupStrings.decode("", "");
    public static final String backgroundCountKey = LookupStrings.decode("", "");
    public static final String backgroundRetryKey = LookupStrings.decode("", "");

    /**
     * Static queue of app-open ads. preloadAd adds only when the queue is empty, so it holds at
     * most one ad. That ad is added as soon as loading starts, so it may not be ready yet.
     */
    public static final LinkedList<MaxAppOpenAd> preloadedAds = new LinkedList<>();
    public static AppOpenAdManager instance;
    public String adUnitId;
    /**
     * Replaced on every resume. preloadAd, consumeAdQuota and showAd load or show in this
     * activity.
     */
    public Activity currentActivity;
    public boolean isInitialized = false;
    /**
     * Set by the delayed check in onActivityStopped and consumed by the next foreground resume.
     */
    public boolean pendingShowOnResume = false;
    public int sceneId;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
            // The flag is cleared before the call so that a later resume does not count again.
            // consumeAdQuota(false, false) counts down the resume cooldown and shows an ad when
            // the cooldown is at zero and resume quota remains.
            if (isAppForeground() && pendingShowOnResume) {
                pendingShowOnResume = false;
                LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                consumeAdQuota(false, false);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Shortly after the stop, remember whether the app went to the background
            mainHandler.postDelayed(() -> {
                // Set only if the process has background importance after the delay. Moving
                // between this app's own activities keeps the process in the foreground, so it
                // does not set the flag.
                if (isAppBackgrounded()) {
                    LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                    pendingShowOnResume = true;
                }
            }, 100);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };
    /**
     * Set when the three-second check runs; after that, a late app-open load in showSplashAd no
     * longer shows.
     */
    public boolean splashShown = false;
    /**
     * Set by NativeSplashLoadListener.onLoad once the launch native view has loaded.
     */
    public boolean splashReady = false;
    /**
     * True once the launch app-open ad has been shown; a display failure sets it back to false.
     */
    public boolean adDisplayed = false;
    /**
     * Main-looper handler for the stop check, the three-second splash check and the listeners'
     * five-second auto-close.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    /**
     * Finds the process entry whose name equals the package name and returns true only if its
     * importance is IMPORTANCE_BACKGROUND. A null or empty list, or no matching entry, gives
     * false.
     */
    public static boolean isAppBackgrounded() {
        ActivityManager am = (ActivityManager) AppManager.getInstance().getApplication().getSystemService(LookupStrings.decode("", ""));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null || processes.size() == 0) return false;

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(AppManager.getInstance().getApplication().getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }

    /**
     * Resume fallback. Adds a full-size native view over the content's first child.
     * SplashCloseCallback removes the view on close or failure. NativeSplashListener shows it on
     * load and handles quota, cooldown and auto-close on show.
     */
    private void showNativeSplash(ViewGroup viewGroup, Activity activity, String backgroundKey) {
        SplashNativeView splashNativeView = new SplashNativeView(currentActivity);
        splashNativeView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        viewGroup.addView(splashNativeView);
        AdSessionManager.getInstance().setActivity(activity);
        splashNativeView.setup(activity, sceneId, adUnitId, new SplashCloseCallback(this, activity, viewGroup, splashNativeView), new NativeSplashListener(this, backgroundKey, splashNativeView));
    }

    /**
     * Launch variant. The view goes into a single-element array shared with checkSplashResult and
     * GroupSplashCallback, which read it later.
     */
    private void showNativeSplashInGroup(SplashNativeView[] splashNativeView, Activity activity, ViewGroup[] viewGroup, int sceneId, String nativeIdSplash, AdCallback adCallback) {
        splashNativeView[0] = new SplashNativeView(activity);
        splashNativeView[0].setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        viewGroup[0].addView(splashNativeView[0]);
        AdSessionManager.getInstance().setActivity(activity);
        splashNativeView[0].setup(activity, sceneId, nativeIdSplash, new GroupSplashCallback(this, activity, viewGroup, splashNativeView, adCallback), new NativeSplashLoadListener(this, splashNativeView));
    }

    /**
     * Runs three seconds after showSplashAd. Setting splashShown stops onAdLoaded from showing an
     * app-open ad that arrives later.
     */
    private void checkSplashResult(AdCallback callback, SplashNativeView[] splashNativeView) {
        if(!AppManager.getInstance().getConfig().getSplashConfig().isNativeEnabled()) {
            splashShown = true;
            if (!adDisplayed) callback.onSplashFailed();
            return;
        }
        splashShown = true;
        if (splashReady) {
            if (!adDisplayed) {
                // Restarts the launch cooldown at the splash showInterval. With an interval of 3,
                // the next launch calls to consumeAdQuota(true, false) go 3→2 and 2→1, both
                // returning false; the third goes 1→0 and returns true.
                Prefs.getInstance().put(backgroundCountKey, AppManager.getInstance().getConfig().getSplashConfig().getShowInterval(), true);
                LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""), Prefs.getInstance().get(backgroundCountKey));
                splashNativeView[0].show();
            }
        } else {
            // Reports failure only when neither a native view loaded nor an app-open ad was
            // displayed. If that ad later fails to display, onAdDisplayFailed reports it because
            // splashShown is now true.
            if (!adDisplayed) callback.onSplashFailed();
        }
    }

    /**
     * Stores the ids on every call. Callback registration and the first preload happen only on the
     * first call.
     */
    public void init(int sceneId, String adUnitId) {
        this.adUnitId = adUnitId;
        this.sceneId = sceneId;

        if (isInitialized) {
            return;
        }

        isInitialized = true;

        // Register lifecycle callbacks
        AppManager.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Preload ad
        preloadAd(ActivityUtils.getTopActivity());
    }

    /**
     * True only if this package's process entry has IMPORTANCE_FOREGROUND; a null list gives
     * false.
     */
    public boolean isAppForeground() {
        ActivityManager am = (ActivityManager) AppManager.getInstance().getApplication().getSystemService(LookupStrings.decode("", ""));
        String packageName = AppManager.getInstance().getApplication().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after an ad shows. skipAdLoad=true makes consumeAdQuota count down the daily quota
     * instead of a cooldown. If quota remains, it tries to refill the queue.
     */
    public final void reloadAd(boolean isForeground) {
        consumeAdQuota(isForeground, true);
        if (getAdCount(isForeground) > 0) {
            preloadAd(currentActivity);
        }
    }

    /**
     * Key choice: with skipAdLoad false, isForeground selects backgroundCountKey and otherwise
     * backgroundRetryKey. With skipAdLoad true, isForeground selects foregroundCountKey and
     * otherwise foregroundRetryKey. It returns true only for (true, false) once that count is at
     * 0. Example: stored 1 becomes 0 and returns true; stored 2 becomes 1 and returns false.
     */
    public boolean consumeAdQuota(boolean isForeground, boolean skipAdLoad) {
        final String key;
        if (!skipAdLoad) {
            if (isForeground) {
                key = backgroundCountKey;
            } else {
                key = backgroundRetryKey;
            }
        } else {
            if (isForeground) {
                key = foregroundCountKey;
            } else {
                key = foregroundRetryKey;
            }
        }
        // A missing key reads as 0.
        int adCount = Prefs.getInstance().getInt(key, 0);
        LogUtils.dTag(LookupStrings.decode("", ""), key, adCount);
        if (adCount > 0) {
            adCount--;
            Prefs.getInstance().put(key, adCount, true);
            if (isForeground) {
                LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + key, Prefs.getInstance().getInt(key, 0));
            } else {
                LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + key, Prefs.getInstance().getInt(key, 0));
            }
        } else {
            // A stored value of zero or below is treated as 0 and nothing is written.
            adCount = 0;
        }
        // Refills an empty queue whatever the outcome below.
        if (preloadedAds.size() < 1) {
            preloadAd(currentActivity);
        }
        // Resume path: when the cooldown is at 0 and resume quota remains, it shows the queued ad
        // and passes the same key so showAd can restart that cooldown. This branch always returns
        // false.
        if (!isForeground && adCount == 0 && !skipAdLoad) {
            if (getAdCount(false) > 0) {
                showAd(key, currentActivity);
            }
            return false;
        } else {
            if (!skipAdLoad && adCount == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the remaining daily quota: launch for true, resume for false. A new day is handled
     * first.
     */
    public final int getAdCount(boolean isForeground) {
        if (DeviceUtils.isNewDay()) {
            LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            // Zeroing both cooldowns lets the first launch and first resume of the day pass
            // consumeAdQuota. The two quotas restart at the configured daily limits.
            Prefs.getInstance().put(backgroundCountKey, 0, true);
            Prefs.getInstance().put(backgroundRetryKey, 0, true);
            Prefs.getInstance().put(foregroundCountKey, AppManager.getInstance().getConfig().getSplashConfig().getDailyLimit(), true);
            Prefs.getInstance().put(foregroundRetryKey, AppManager.getInstance().getConfig().getResumeConfig().getDailyLimit(), true);
        }

        int result = 0;
        if (isForeground) {
            result = Prefs.getInstance().getInt(foregroundCountKey, 0);
        } else {
            result = Prefs.getInstance().getInt(foregroundRetryKey, 0);
        }
        LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + isForeground, result);
        return result;
    }

    /**
     * Silently does nothing for a dead activity.
     */
    public void preloadAd(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + preloadedAds.size());

        // Loads only when the queue is empty and resume quota remains.
        if (preloadedAds.size() < 1 && getAdCount(false) > 0 && preloadedAds.size() <= getAdCount(false)) {
            // The unit comes from AppManager.getSplashSid().
            MaxAppOpenAd appOpenAd = new MaxAppOpenAd(AppManager.getInstance().getSplashSid(), activity);
            appOpenAd.setListener(createAdListener());
            appOpenAd.loadAd();
            // Queued right after loadAd, before the load completes; showAd checks isReady.
            preloadedAds.add(appOpenAd);
            LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + preloadedAds.size());
        }
    }

    /**
     * Listener for queued ads; it only logs, and whether an ad shows is decided in showAd.
     */
    public final MaxAdListener createAdListener() {
        return new MaxAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""), error.getCode(), error.getMessage());
            }
        };
    }

    public final void showAd(String key, Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) return;

        if (!AppLovinSdk.getInstance(activity).isInitialized()) return;
        if (!ActivityUtils.isActivityAlive(currentActivity)) return;

        // pollFirst removes the ad even when it is not ready, so an unready ad is dropped.
        // preloadAd then starts a new load into the emptied queue.
        MaxAppOpenAd appOpenAd = preloadedAds.pollFirst();
        preloadAd(currentActivity);

        if (appOpenAd != null && appOpenAd.isReady()) {
            appOpenAd.showAd();
            // reloadAd(false) counts down the resume daily quota. The cooldown under key then
            // restarts at the resume showInterval.
            reloadAd(false);
            Prefs.getInstance().put(key, AppManager.getInstance().getConfig().getResumeConfig().getShowInterval(), true);
        } else {
            // With no ready ad, the native fallback shows when resume native is enabled.
            if(AppManager.getInstance().getConfig().getResumeConfig().isNativeEnabled()){
                View root = currentActivity.findViewById(android.R.id.content);
                ViewGroup viewGroup = (ViewGroup)((ViewGroup) root).getChildAt(0);
                if(viewGroup !=null){
                    viewGroup.post(()-> showNativeSplash(viewGroup, activity,key));
                }
            }

        }
    }

    public void showSplashAd(Activity activity, int sceneId, String nativeIdSplash, AdCallback adCallback) {
        // getAdCount runs first so that a new-day reset zeroes the cooldown before it is consumed.
        // Short-circuiting also leaves the cooldown untouched when the launch quota is used up.
        if(getAdCount(true) > 0 && consumeAdQuota(true, false)) {
            if(AppManager.getInstance().getConfig()==null || AppManager.getInstance().getConfig().getSplashConfig()==null)
                return;

            if (!ActivityUtils.isActivityAlive(activity)) return;
            // Resets the shared flags for this launch.
            splashShown = splashReady = adDisplayed = false;
            SplashNativeView[] splashNativeView = new SplashNativeView[1];
            if (AppManager.getInstance().getConfig().getSplashConfig().isNativeEnabled()) {
                View root = activity.findViewById(android.R.id.content);
                ViewGroup[] viewGroup = new ViewGroup[1];
                viewGroup[0] = (ViewGroup)((ViewGroup) root).getChildAt(0);
                if(viewGroup[0]!=null) {
                    viewGroup[0].post(()-> showNativeSplashInGroup(splashNativeView, activity, viewGroup, sceneId, nativeIdSplash, adCallback));
                }
            }
            // The three-second deadline that decides between the app-open ad, the native view and
            // failure.
            mainHandler.postDelayed(() -> checkSplashResult(adCallback, splashNativeView), 3000);

            LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            MaxAppOpenAd appOpenAd = new MaxAppOpenAd(AppManager.getInstance().getSplashSid(), activity);
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(@NonNull MaxAd ad) {
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                    if (!AppLovinSdk.getInstance(activity).isInitialized())
                        return;
                    // Shows only if the three-second check has not yet run.
                    if(appOpenAd.isReady() && !splashShown) {
                        // reloadAd(true) counts down the launch daily quota.
                        reloadAd(true);
                        adDisplayed = true;
                        Prefs.getInstance().put(LookupStrings.decode("", ""), AppManager.getInstance().getConfig().getSplashConfig().getShowInterval(), true);
                        LogUtils.dTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""), Prefs.getInstance().get(LookupStrings.decode("", "")));
                        appOpenAd.showAd();
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""), error.getCode(), error.getMessage());
                }

                @Override
                public void onAdDisplayed(@NonNull MaxAd ad) {
                }

                @Override
                public void onAdHidden(@NonNull MaxAd ad) {
                    adCallback.onClose();
                }

                @Override
                public void onAdClicked(@NonNull MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", ""), error.getCode(), error.getMessage());
                    adDisplayed = false;
                    // Before the check runs, failure is left to checkSplashResult, which sees
                    // adDisplayed reset to false.
                    if (splashShown) adCallback.onSplashFailed();
                }
            });
            appOpenAd.loadAd();
        }else {
            // Reached when the launch quota is exhausted or the launch cooldown is still running.
            adCallback.onSplashFailed();
        }
    }
}
