/*
 * Wraps an Amazon DTB interstitial in the shared interstitial adapter flow. The constructor hands
 * the double, bid info string, fetch future, UI-thread executor, context, activity provider, APS
 * wrapper and display object straight to the base class, then null-checks them. The two overrides
 * give the base class a fixed adapter label and a listener that routes DTB interstitial callbacks
 * back to this adapter.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.amazon.device.ads.DTBAdInterstitialListener;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import ads.display.ApsApiWrapper;
import ads.display.AmazonInterstitialListener;

import reflection.Checks;

import java.util.concurrent.ExecutorService;

public final class AmazonInterstitialAdapter extends BaseInterstitialAdapter {
    public AmazonInterstitialAdapter(double d10, String str, SettableFuture<DisplayableFetchResult> settableFuture, ExecutorService executorService, Context context, ActivityProvider activityProvider, ApsApiWrapper apsApiWrapper, AdDisplay adDisplay) {
        super(d10, str, settableFuture, executorService, context, activityProvider, apsApiWrapper, adDisplay);
        // Every object argument is null-checked after the base constructor; the primitive d10 is
        // not checked.
        Checks.checkNotNull(str, "bidInfo");
        Checks.checkNotNull(settableFuture, "fetchFuture");
        Checks.checkNotNull(executorService, "uiThreadExecutorService");
        Checks.checkNotNull(context, "context");
        Checks.checkNotNull(activityProvider, "activityProvider");
        Checks.checkNotNull(apsApiWrapper, "apsApiWrapper");
        Checks.checkNotNull(adDisplay, "adDisplay");
    }

    @Override // com.fyber.offerwall.BaseInterstitialAdapter
    public final String getAdapterName() {
        // A constant label, the same for every instance.
        return "AmazonInterstitialAdapter";
    }

    @Override // com.fyber.offerwall.BaseInterstitialAdapter
    public final DTBAdInterstitialListener createListener() {
        // Each call builds a new listener bound to this adapter instance, so callbacks from the
        // DTB interstitial reach this object.
        return new AmazonInterstitialListener(this);
    }
}
