/*
 * Forwards a registered native ad's click and impression callbacks to the owning NativeAdAdapter's
 * reporting methods, then optionally to an AdListener under the placement and the config's
 * platform code and ad unit id. NativeAdAdapter creates one for each view registration. It passes
 * a null listener from show and the caller's listener from renderIntoGroup.
 */
package app.ads;

import adrequest.events.NativeAdEventListener;
import app.device.Logger2;
import ads.AdListener;

/**
 * One instance per registration. The impression flag is passed before being set, so the first
 * impression reports false and later ones report true.
 */
public class AdEventListener implements NativeAdEventListener {
    public boolean impressed;
    public final NativeAdAdapter adapter;
    public final NativeBid bid;
    public final AdListener listener;
    public final String placement;

    public AdEventListener(NativeAdAdapter adapter, NativeBid bid, AdListener listener, String placement) {
        this.adapter = adapter;
        this.bid = bid;
        this.listener = listener;
        this.placement = placement;
    }

    @Override
    public void onAdClicked() {
        Logger2.logCallerInfo();
        adapter.reportClick(bid);
        if (listener != null) {
            listener.onAdClicked(placement, adapter.config.platform.code, adapter.config.adUnitId);
        }
    }

    @Override
    public void onAdExpired() {
        Logger2.logCallerInfo();
    }

    @Override
    public void onAdImpression() {
        Logger2.logCallerInfo();
        adapter.reportShow(bid, impressed, new String[0]);
        // Revenue is the bid price divided by 1000, so a price of 2500 is reported as 2.5 USD.
        adapter.reportRevenueEvent(bid, bid.getPrice() / 1000.0, "USD", 3);
        impressed = true;
        if (listener != null) {
            listener.onAdShown(placement, adapter.config.platform.code, adapter.config.adUnitId);
        }
    }
}
