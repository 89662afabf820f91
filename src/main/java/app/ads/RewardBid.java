/*
 * Prices a rewarded bid from the ad's eCPM, or 0.0 without an ad; release marks the ad closed.
 */
package app.ads;

import app.fullscreen.RewardedAd;

public class RewardBid extends AdBid<RewardedAd>{
    public RewardBid(RewardedAd rewardedAd) {
        super(rewardedAd);
    }

    @Override
    public double getPrice() {
        if (ad == null){
            return 0.0;
        }
        return ad.getEcpm();
    }

    @Override
    public void release() {
        ad.setClosed(true);
    }
}
