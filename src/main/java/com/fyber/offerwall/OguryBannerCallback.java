/*
 * Ogury banner listener whose constructor only passes the fetch-result future and the cached
 * banner ad to null checks; it keeps neither argument.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ogury.ed.OguryBannerAdListener;

import reflection.Checks;

public final class OguryBannerCallback implements OguryBannerAdListener {

    public OguryBannerCallback(SettableFuture<DisplayableFetchResult> fetchResult,
                               OguryCachedBannerAd ad) {
        Checks.checkNotNullParameter(fetchResult, "fetchResult");
        Checks.checkNotNullParameter(ad, "oguryCachedBannerAd");
    }

}
