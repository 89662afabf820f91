/*
 * Hosts a banner ad in a FrameLayout that stays hidden until a banner is shown. show records the
 * activity, height and listener and marks the view active. It then either displays an available
 * banner at once or requests one through loadAd, whose onAdLoaded callback displays it. Failure
 * callbacks notify the listener and, while the view is active, schedule a retry through show or
 * showDefault with a growing delay. destroy clears active so that pending retries and late load
 * callbacks stop, and it drops the callback object.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adcallback.AdListener;

import com.blankj.utilcode.util.LogUtils;

import utils.MainThread;

import ads.AdSdk;
import ads.AdRequest;

import app.core.AppManager;
import app.core.DeviceUtils;
import app.core.LookupStrings;

public class BannerAdContainerView extends FrameLayout {

    public Activity activity;

    public interface BannerListener {
        void onAdLoaded();

        void onAdFailed();
    }

    public BannerListener listener;
    /**
     * Set by show and cleared by destroy, and the load and retry paths check it before acting.
     */
    public boolean active = false;
    /**
     * Raised on each failure and used as the multiplier for the retry delay.
     */
    public int retryCount = 0;
    /**
     * Holds the height in dp as passed to show. A retry takes the show path only when this is
     * positive, so -1 or 0 falls back to showDefault.
     */
    public int bannerHeight = 0;

    public BannerAdContainerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setVisibility(GONE);
    }

    /**
     * 获取横幅广告
     */
    private void getBanner() {
        // Banner rendering needs a live activity, so a missing, finishing or destroyed activity
        // skips the request without error.
        if (activity == null) {
            return;
        }
        boolean isDestroy = activity.isFinishing() || activity.isDestroyed();

        //activity Destroy时return
        if (isDestroy) {
            return;
        }
        LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", "") + AppManager.getInstance().getBannerSid());
        AdSdk.getProvider().showBanner(activity, this, AppManager.getInstance().getBannerSid(), adListener);
        // Visibility is switched on only here, after showBanner has been handed this container.
        this.setVisibility(VISIBLE);

    }

    public AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded(String placementId) {
            super.onAdLoaded(placementId);
            LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", "") + BannerAdContainerView.this.active);
            //Destroy时return
            if (!active) {
                return;
            }
            getBanner();
        }

        @Override
        public void onAdDisplayed(String adNetwork, String adFormat, String adUnitId, String placementId) {
            LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
        }

        @Override
        public void onError(String s) {
            LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""), s);
            if (BannerAdContainerView.this.listener != null) {
                BannerAdContainerView.this.listener.onAdFailed();
            }
            if (active) {
                // The delay is retryCount times 3000 ms, so the first failure waits 3 s and the
                // third waits 9 s.
                retryCount++;
                //加载失败后重试
                MainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BannerAdContainerView.this.active) {
                            if (bannerHeight > 0) {
                                show(activity, bannerHeight, listener);
                            } else {
                                showDefault(activity, listener);
                            }
                        }
                    }
                }, retryCount * 3000L);
            }

        }

        @Override
        public void onAdLoadFailed(String s) {

            LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""), s);
            if (BannerAdContainerView.this.listener != null) {
                BannerAdContainerView.this.listener.onAdFailed();
            }
            // Follows the same retry path as onError and shares its retryCount.
            if (active) {
                retryCount++;
                //加载失败后重试
                MainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BannerAdContainerView.this.active) {
                            if (bannerHeight > 0) {
                                show(activity, bannerHeight, listener);
                            } else {
                                showDefault(activity, listener);
                            }
                        }
                    }
                }, retryCount * 3000L);
            }
        }

        @Override
        public void onAdRevenuePaid(String unitId, String adUnitStatus, String networkName, double revenue, String revenuePrecision, String adFormat) {

            super.onAdRevenuePaid(unitId, adUnitStatus, networkName, revenue, revenuePrecision, adFormat);
            LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
            // The listener's success signal comes from the revenue callback, not from onAdLoaded.
            if (BannerAdContainerView.this.listener != null) {
                BannerAdContainerView.this.listener.onAdLoaded();
            }
        }

        @Override
        public void onAdHidden(String unitId, String adUnitStatus, String networkName, String adFormat,String revenuePrecision) {

        }
    };


    public void destroy() {
        try {
            // Clearing active first makes queued retry runnables exit when they run.
            active = false;
            adListener = null;
            removeAllViews();
        } catch (Exception e) {

        }
    }

    public int dp(float f) {
        // Rounds dp to pixels with the system density: 50 dp at density 2.75 gives (int)(137.5 +
        // 0.5) = 138.
        return (int) (f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public boolean show(Activity activity, int height, BannerListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.bannerHeight = height;

        LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
        // Returns before active is set, so a dead activity leaves the view inactive.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return false;
        }
        active = true;
        if (AdSdk.isEnabled()) {
            if (AdSdk.getProvider().isAvailable(AppManager.getInstance().getBannerSid())) {
                LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                getBanner();
            } else {
                LogUtils.i(LookupStrings.decode("", ""), LookupStrings.decode("", ""));
                AdRequest adRequest = new AdRequest.AdRequestBuilder()
                        .setPlacement(AppManager.getInstance().getBannerSid())
                        .setHeight(height)
                        .setWidth(DeviceUtils.getScreenWidth(activity))
                        .build();

                AdSdk.getProvider().loadAd(activity, adRequest, adListener);
            }
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // -1 becomes -2 (wrap content) and any other value is converted from dp.
            // getLayoutParams must be non-null here, so the view needs a parent before show.
            layoutParams.height = height == -1 ? -2 : this.dp(height);
            this.setPadding(0, 0, 0, 0);
            this.setLayoutParams(layoutParams);

            // Both branches return false, so callers learn the outcome only through
            // BannerListener.
            return false;
        } else {
            return false;
        }

    }

    public boolean showDefault(Activity activity, BannerListener listener) {
        // 50 dp is the default banner height, and retries also use it when bannerHeight is not
        // positive.
        return show(activity, 50, listener);
    }
}
