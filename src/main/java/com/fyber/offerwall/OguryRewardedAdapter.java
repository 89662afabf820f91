/*
 * Joins a fetch future and a cached rewarded ad in the generic fetchable adapter and declares
 * itself the Ogury opt-in video listener. It defines no listener methods of its own and adds only
 * null checks after the base constructor.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ogury.ed.OguryOptinVideoAdListener;

import reflection.Checks;

public final class OguryRewardedAdapter extends FetchableAdapter<CachedRewardedAd> implements OguryOptinVideoAdListener {
    public OguryRewardedAdapter(SettableFuture<DisplayableFetchResult> settableFuture, CachedRewardedAd cachedRewardedAd) {
        super(settableFuture, cachedRewardedAd);
        Checks.checkNotNull(settableFuture, "fetchResult");
        Checks.checkNotNull(cachedRewardedAd, "cachedRewardedAd");
    }
}
