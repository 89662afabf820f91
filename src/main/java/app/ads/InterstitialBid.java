/*
 * Prices an interstitial from the ad's eCPM, or 0.0 when absent; release marks the ad closed.
 */
package app.ads;

import app.fullscreen.InterstitialAd;

public class InterstitialBid extends AdBid<InterstitialAd> {
    public InterstitialBid(InterstitialAd interstitialAd) {
        super(interstitialAd);
    }

    @Override
    public double getPrice() {
        if (ad == null) {
            return 0.0;
        }

        return ad.getEcpm();
    }

    @Override
    public void release() {
        ad.setClosed(true);
    }
}
