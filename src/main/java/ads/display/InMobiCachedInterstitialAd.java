/*
 * Wraps an InMobi interstitial loaded from programmatic markup so it can be fetched and shown
 * through the mediation lifecycle. loadPmn creates a listener given the fetch future, then builds
 * and loads the interstitial, and only after that stores it. isAvailable and show both read that
 * stored interstitial, so calling show before a successful load emits NOT_READY. Display outcomes
 * reach the caller through the shared adDisplay that show returns.
 */
package ads.display;

import android.content.Context;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.inmobi.ads.InMobiInterstitial;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import lv.n0;

import reflection.p;

public final class InMobiCachedInterstitialAd extends AbstractCachedAd {
    public final long placementId;
    public final Context context;
    public final Map<String, String> cpraExtras;
    public final ExecutorService uiExecutor;
    public final AdDisplay adDisplay;
    public final String description;
    /**
     * Null until loadPmn reaches the load call, and stays null when the markup is missing.
     */
    public InMobiInterstitial interstitial;
    /**
     * Replaced at the start of each loadPmn, then handed both to the interstitial's constructor
     * and to setListener.
     */
    public InMobiAdListener adListener;

    public InMobiCachedInterstitialAd(long placementId, Context context, LinkedHashMap cpraExtras, ExecutorService uiExecutor, AdDisplay adDisplay) {
        p.h(context, "context");
        p.h(cpraExtras, "cpraExtra");
        p.h(uiExecutor, "uiExecutor");
        p.h(adDisplay, "adDisplay");
        this.placementId = placementId;
        this.context = context;
        this.cpraExtras = cpraExtras;
        this.uiExecutor = uiExecutor;
        this.adDisplay = adDisplay;
        this.description = "InMobiCachedInterstitialAd (" + placementId + ")";
    }

    public final void loadPmn(PMNAd pmnAd, SettableFuture<DisplayableFetchResult> fetchResult) {
        p.h(pmnAd, "pmnAd");
        p.h(fetchResult, "fetchResult");
        Logger.debug(this.description + " - loadPmn() called. PMN = " + pmnAd);
        InMobiAdListener listener = new InMobiAdListener(this, fetchResult);
        p.h(listener, "<set-?>");
        this.adListener = listener;
        String markup = pmnAd.getMarkup();
        // Null and empty markup are both treated as a fetch failure with RequestFailure.INTERNAL;
        // the future is completed here and no interstitial is created.
        if (markup == null || markup.length() == 0) {
            Logger.debug(this.description + " - markup is null.");
            FetchFailure failure = new FetchFailure(RequestFailure.INTERNAL, "PMN markup is null");
            fetchResult.set(new DisplayableFetchResult(failure));
        } else {
            InMobiAdListener constructorListener = this.adListener;
            if (constructorListener == null) {
                p.y("adListener");
                constructorListener = null;
            }
            InMobiInterstitial interstitialAd = new InMobiInterstitial(this.context, this.placementId, constructorListener);
            // The extras are built by n0.n from Extras.DEFAULT and the CPRA extras given at
            // construction.
            interstitialAd.setExtras(n0.n(Extras.DEFAULT, this.cpraExtras));
            InMobiAdListener currentListener = this.adListener;
            if (currentListener == null) {
                p.y("adListener");
                currentListener = null;
            }

            interstitialAd.setListener(currentListener);
            byte[] bytes = pmnAd.getMarkup().getBytes(hw.c_2.b);
            p.g(bytes, "this as java.lang.String).getBytes(charset)");
            interstitialAd.load(bytes);
            // The field is assigned only after load has started, so from here isAvailable asks
            // this instance whether it is ready; a later loadPmn replaces it.
            this.interstitial = interstitialAd;
        }

    }

    /**
     * Runs on uiExecutor, and logs an error instead of throwing when no interstitial was stored.
     */
    public static final void showInterstitial(InMobiCachedInterstitialAd this$0) {
        p.h(this$0, "this$0");
        InMobiInterstitial loaded = this$0.interstitial;
        kv.a0_2 shown;
        if (loaded != null) {
            loaded.show();
            shown = kv.a0_2.a;
        } else {
            shown = null;
        }

        if (shown == null) {
            Logger.error("InMobiCachedInterstitialAd - Interstitial ad was not loaded");
        }

    }

    @Override
    public final boolean isAvailable() {
        InMobiInterstitial loaded = this.interstitial;
        return loaded != null ? loaded.isReady() : false;
    }

    @Override
    public final AdDisplay show() {
        Logger.debug(this.description + " - show() called");
        AdDisplay display = this.adDisplay;
        if (!this.isAvailable()) {
            display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
        } else {
            this.uiExecutor.execute(() -> showInterstitial(this));
        }

        return display;
    }
}
