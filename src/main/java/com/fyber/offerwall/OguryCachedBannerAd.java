/*
 * Wraps a banner ad unit as a cached ad whose view is built lazily and handed to the ad display
 * when shown. The constructor checks its arguments, creates an empty result future and sets up a
 * lazy holder backed by BannerAdFactory. show() reads that holder, so the banner view is first
 * constructed there, wrapped in a presentation and sent on the display's event stream. The load
 * callbacks only cast or check their argument and log.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ogury.core.OguryError;
import com.ogury.ed.OguryBannerAdView;

import ads.display.AdLoadError;
import ads.display.AdLoadListener;
import ads.display.OguryAPIWrapper;
import ads.display.OguryCachedAd;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OguryCachedBannerAd extends OguryCachedAd implements AdLoadListener {
    /**
     * Created empty in the constructor; nothing in this class completes it.
     */
    public final SettableFuture<DisplayableFetchResult> adFuture;
    /**
     * Holds an OguryBannerAdView; the factory runs on the first getValue() call, and later calls
     * return that same view.
     */
    public final Lazy bannerAd;

    public OguryCachedBannerAd(OguryAPIWrapper oguryAPIWrapper, String adUnitId, Context context, AdDisplay adDisplay) {
        super(adUnitId, context, adDisplay);
        Intrinsics.checkNotNullParameter(oguryAPIWrapper, "oguryAPIWrapper");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adDisplay, "adDisplay");
        SettableFuture<DisplayableFetchResult> future = SettableFuture.create();
        Intrinsics.checkNotNullExpressionValue(future, "create()");
        this.adFuture = future;
        this.bannerAd = LazyKt.lazy(new BannerAdFactory(oguryAPIWrapper, context));
    }

    @Override
    public final boolean isAvailable() {
        // Reports availability unconditionally, whether or not any load callback has fired.
        return true;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The cast throws ClassCastException if the loaded object is not a banner view; after that
        // only a null check runs.
        OguryBannerAdView ad = (OguryBannerAdView) obj;
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public final void onLoadError(AdLoadError loadError) {
        // A different AdLoadError implementation makes this cast throw; the error's content is not
        // logged.
        OguryError error = (OguryError) loadError;
        Logger.debug("OguryCachedInterstitialAd - onLoadError");
    }

    @Override
    public final AdDisplay show() {
        // Because the lazy value is read here, the first show() creates the view; repeated calls
        // send a new presentation around the same view.
        this.adDisplay.displayEventStream.sendEvent(new DisplayResult(new OguryBannerAdPresentation((OguryBannerAdView) this.bannerAd.getValue())));
        Logger.debug("OguryCachedInterstitialAd - show() called");
        return this.adDisplay;
    }

    // Creates the banner view on first access of the lazy value.
    public static final class BannerAdFactory extends Lambda implements Function0 {
        public final OguryAPIWrapper val$oguryAPIWrapper;
        public final Context val$context;

        public BannerAdFactory(OguryAPIWrapper oguryAPIWrapper, Context context) {
            super(0);
            this.val$oguryAPIWrapper = oguryAPIWrapper;
            this.val$context = context;
        }

        @Override
        public final Object invoke() {
            OguryAPIWrapper oguryAPIWrapper = this.val$oguryAPIWrapper;
            Context context = this.val$context;
            // getClass() only makes a null wrapper throw NullPointerException; no wrapper method
            // is used to build the view.
            oguryAPIWrapper.getClass();
            Intrinsics.checkNotNullParameter(context, "context");
            return new OguryBannerAdView(context);
        }
    }
}
