/*
 * Relays marketplace ad callbacks to a cached interstitial's AdDisplay. Impressions become a
 * SUCCESS display result, clicks send TRUE on the click stream, and closes set the close listener
 * to TRUE. Errors only pass the null check and send nothing.
 */
package ads.display;

import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Logger;

import marketplace.AdError;
import marketplace.AdListener;
import reflection.p;

public final class MarketplaceCachedInterstitialAdListener implements AdListener {
    public final CachedInterstitialAd cachedAd;

    public MarketplaceCachedInterstitialAdListener(CachedInterstitialAd cachedInterstitialAd) {
        p.h(cachedInterstitialAd, "cachedInterstitialAd");
        this.cachedAd = cachedInterstitialAd;
    }

    @Override
    public final void onImpression() {
        CachedInterstitialAd ad = this.cachedAd;
        Logger.debug("MarketplaceCachedInterstitialAd - onImpression() called");
        // The display counts as successful only when an impression is reported, not when the ad is
        // asked to show.
        ad.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS);
    }

    @Override
    public final void onClick() {
        CachedInterstitialAd ad = this.cachedAd;
        Logger.debug("MarketplaceCachedInterstitialAd - onClick() called");
        ad.adDisplay.clickEventStream.sendEvent(Boolean.TRUE);
    }

    @Override
    public final void onClose() {
        CachedInterstitialAd ad = this.cachedAd;
        Logger.debug("MarketplaceCachedInterstitialAd - onClose() called");
        ad.adDisplay.closeListener.set(Boolean.TRUE);
    }

    @Override
    public final void onError(AdError error) {
        p.h(error, "adError");
    }
}
