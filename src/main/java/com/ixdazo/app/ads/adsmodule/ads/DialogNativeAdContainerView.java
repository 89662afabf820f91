/*
 * Shows a native ad inside a white, rounded card that starts hidden. show resets the flags, sizes
 * and pads the card, registers adListener with the shared AdSessionManager and starts a load. If
 * the session already holds a loaded ad, it renders that ad straight away. getNative2 takes an
 * AdLoader from the session, inflates a view from getNativeBinder and swaps it into the card.
 * adLoaded keeps onAdLoaded from rendering twice, while showAd lets callers fetch without
 * attaching the view.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import adcallback.AdListener;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixdazo.app.ads.adsmodule.R;

import loader.AdLoader;

import app.core.AppManager;
import app.core.LookupStrings;

import session.AdSessionManager;

import nativead.NativeAdWrapper;

public class DialogNativeAdContainerView extends CardView {

    public Activity activity;
    public final String tag = DialogNativeAdContainerView.class.getSimpleName();
    /**
     * True once getNative2 has taken a loader, and reset by show and by onAdDisplayed.
     */
    public boolean adLoaded = false;
    public boolean showAd = true;

    public DialogNativeAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DialogNativeAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        setCardElevation(dp(4));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogNativeAdContainerView);
        int type = typedArray.getInt(R.styleable.DialogNativeAdContainerView_native_type, 0);
        setCardBackgroundColor(Color.WHITE);
        setRadius(dp(16));

    }

    private void getNative2() {
        if (this.activity == null) {
            return;
        }
        boolean isDestroy = this.activity.isFinishing() || this.activity.isDestroyed();
        if (isDestroy) {
            return;
        }
        AdLoader nativeAd = AdSessionManager.getInstance().getAdLoader(this.activity);
        if (nativeAd == null) {
            return;
        }
        // Set before the showAd check, so a fetch with showAd false still counts as loaded and
        // blocks onAdLoaded until the next display.
        adLoaded = true;
        Log.d(tag, LookupStrings.decode("", "") + nativeAd);
        if (showAd) {
            MaxNativeAdView nativeAdView = new MaxNativeAdView(getNativeBinder(), activity);
            // The wrapper hands the SDK the view built here, so the ad renders into the card's own
            // child.
            NativeAdWrapper adAdapter = new NativeAdWrapper(nativeAd) {
                @Override
                public MaxNativeAdView getAdView() {
                    return nativeAdView;
                }
            };
            nativeAd.show(activity, adAdapter, AppManager.getInstance().getNativeSid(), adListener);
            // Earlier ad views are removed before the new one is added, which keeps a single child
            // in the card.
            removeAllViews();
            addView(nativeAdView);
            setVisibility(VISIBLE);
        }
    }

    public AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded(String placementId) {

            super.onAdLoaded(placementId);
            if (adLoaded) {
                return;
            }
            getNative2();
        }

        @Override
        public void onAdDisplayed(String adNetwork, String adFormat, String adUnitId, String placementId) {

            // After an ad is displayed the next one is pulled at once. adLoaded is then cleared so
            // that a later onAdLoaded can render again.
            getNative2();
            adLoaded = false;
        }

    };

    public void destroy() {
        try {
            showAd = false;
            adListener = null;
            removeAllViews();
        } catch (Exception e) {

        }
    }

    public int dp(float f) {
        return (int) (f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public MaxNativeAdViewBinder getNativeBinder() {
        return new MaxNativeAdViewBinder.Builder(R.layout.d)
                .setTitleTextViewId(R.id.j)
                .setBodyTextViewId(R.id.f)
                .setIconImageViewId(R.id.h)
                .setMediaContentViewGroupId(R.id.i)
                .setCallToActionButtonId(R.id.g)
                .build();
    }

    public boolean show(Activity activity, int height) {
        this.activity = activity;
        adLoaded = false;
        showAd = true;
        // An ad already loaded in the session renders before the new load starts.
        if (AdSessionManager.getInstance().getLoadedCount() > 0) {
            getNative2();
        }
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // -1 maps to wrap content and other values are converted from dp, and layout params must
        // already exist.
        layoutParams.height = height == -1 ? -2 : dp(height);
        this.setPadding(dp(22), 0, dp(22), 0);
        this.setLayoutParams(layoutParams);
        // The listener is registered before load so that the load's callbacks reach this card.
        AdSessionManager.getInstance().setListener(adListener);
        AdSessionManager.getInstance().load(activity);

        return false;
    }

    public void setShow(boolean canShow) {
        this.showAd = canShow;
    }
}
