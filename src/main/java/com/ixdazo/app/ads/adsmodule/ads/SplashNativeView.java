/*
 * A FrameLayout that fills a splash screen with an AppLovin native ad view carrying the app's own
 * icon and title and a close button. Callers call setup first, which stores the activity, branding
 * and callbacks, then builds the ad view at once if the session manager already holds a loaded ad,
 * or else waits for adListener. show hands that view to the ad loader, attaches it and makes the
 * layout visible. The close button removes it, hides the layout and reports to the close callback.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import loader.AdLoader;

import app.core.AppManager;
import nativead.NativeAdWrapper;

import session.AdSessionManager;

import callback.AdCallback;
import adcallback.AdListener;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixdazo.app.ads.adsmodule.R;

public class SplashNativeView extends FrameLayout {
    public Activity activity;
    public MaxNativeAdView nativeAdView;
    public AdLoader adLoader;

    public AdCallback closeListener;
    public LoadCallback loadListener;
    /**
     * Set only by getNative once the ad view is fully built and reset by setup, so adListener can
     * skip a second build.
     */
    public boolean loaded = false;
    /**
     * When false, getNative builds nothing.
     */
    public boolean nativeEnabled = true;
    public int imageResId;
    public String title;
    // Builds the native view once an ad has arrived, unless it was already built.
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded(String msg) {
            super.onAdLoaded(msg);
            if (loaded) return;
            getNative();
        }
    };

    public SplashNativeView(@NonNull Context context) {
        this(context, null);
    }

    public SplashNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashNativeView(@NonNull Context context, @Nullable AttributeSet attrs, int i) {
        super(context, attrs, i);
        // The layout stays invisible until show runs; closeView later switches it to GONE.
        setVisibility(View.INVISIBLE);
    }

    private void closeView(View view) {
        removeAllViews();
        setVisibility(View.GONE);
        // closeListener is assigned in setup before getNative can wire this handler, so it is set
        // by the time a click arrives.
        closeListener.onClose();
    }

    private void getNative() {
        if (activity == null) return;
        // Stops a view from being built for an activity that is closing or gone.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        adLoader = AdSessionManager.getInstance().getAdLoader(activity);
        if (adLoader == null) return;
        if (!nativeEnabled) return;
        // The binder maps the ad's title, body, media and call-to-action onto
        // layout_splash_native, and the splash icon and title in that layout are filled in by hand
        // just below.
        nativeAdView = new MaxNativeAdView(getNativeBinder(), activity);
        ImageView image = nativeAdView.findViewById(R.id.splash_icon);
        image.setImageResource(imageResId);
        TextView txtTitle = nativeAdView.findViewById(R.id.splash_title);
        txtTitle.setText(title);

        loadListener.onLoad();

        nativeAdView
                .findViewById(R.id.splash_close)
                .setOnClickListener(this::closeView);
        loaded = true;
    }

    public void setup(Activity activity, int imageResId, String title, AdCallback listener, LoadCallback loadListener) {
        this.activity = activity;
        this.loaded = false;
        nativeEnabled = true;
        this.imageResId = imageResId;
        this.title = title;
        this.closeListener = listener;
        this.loadListener = loadListener;
        // Use an ad that is already available, otherwise wait for the listener.
        if (AdSessionManager.getInstance().getLoadedCount() > 0) getNative();
        // Re-applying the current params asks the view to lay itself out again.
        setLayoutParams(getLayoutParams());
        // The listener is registered after the direct check, so a later load still calls
        // getNative, which returns early once loaded is true.
        AdSessionManager.getInstance().setListener(adListener);
        AdSessionManager.getInstance().load(activity);
    }

    public void show() {
        NativeAdWrapper wrapper = new NativeAdWrapper(adLoader) {
            @Override
            public MaxNativeAdView getAdView() {
                return nativeAdView;
            }
        };
        // Both callbacks fire even when adLoader is null and nothing is shown, so setup must run
        // first or these calls throw a NullPointerException.
        closeListener.onSplashShown();
        loadListener.onShow();
        if (adLoader == null) return;
        adLoader.show(activity, wrapper, AppManager.getInstance().getNativeSid(), adListener);
        // Clearing the children first keeps a single ad view attached if show runs more than once.
        removeAllViews();
        addView(nativeAdView);
        setVisibility(View.VISIBLE);
    }

    public MaxNativeAdViewBinder getNativeBinder() {
        return new MaxNativeAdViewBinder.Builder(R.layout.layout_splash_native)
                .setTitleTextViewId(R.id.ad_title)
                .setBodyTextViewId(R.id.ad_body)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
    }

    /**
     * Lets the host react when the ad view is built (onLoad) and when show begins (onShow).
     */
    public interface LoadCallback {
        void onShow();

        void onLoad();
    }
}
