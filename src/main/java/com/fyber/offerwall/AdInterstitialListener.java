/*
 * Abstract base for DTB interstitial listeners; its constructor passes the adapter to yv.p.h and
 * keeps no reference to it.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdInterstitialListener;

public abstract class AdInterstitialListener<AdAdapter extends BaseInterstitialAdapter> implements DTBAdInterstitialListener {
    public AdInterstitialListener(AdAdapter adAdapter) {
        yv.p.h(adAdapter, "adAdapter");
    }
}
