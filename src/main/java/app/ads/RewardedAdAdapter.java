/*
 * Loads and shows an offer wall through a single OfferWall2 kept for the adapter's lifetime,
 * mapping its callbacks onto the BaseAd reporting methods. Each loadAd computes a new tid into the
 * shared field, which the callbacks read when they report. The listener keeps the bid from the
 * latest onLoaded for the show, click, reward and close reports.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.device.Logger2;
import app.offerwall.OfferWall2;
import app.offerwall.callback.AdListener;
import ads.AdFactory;
import ads.AdRequest;
import config.AdConfig;
import errors.AdError;
import reward.RewardCallback;

public class RewardedAdAdapter extends BaseAd {

    /**
     * Created on the first load and reused afterwards. The callbacks report under the latest
     * load's tid.
     */
    public OfferWall2 rewardedAd;
    public String tid;
    public final RewardCallback rewardListener;

    public RewardedAdAdapter(AdConfig.Slot config, RewardCallback rewardListener) {
        super(AdFactory.create(config, AdFactory.Type.VIDEO), config, false, rewardListener);
        // Kept in a field as well because onReward forwards the reward string to its listener.
        this.rewardListener = rewardListener;
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, String s, Object bidObj) {
        OfferWallBid bid = (OfferWallBid) bidObj;
        onShowStart(bid);
        bid.ad.show(activity);
        return true;
    }

    @Override
    public void release(Object adObject) {
        OfferWallBid bid = (OfferWallBid) adObject;
    }

    @Override
    public void loadAd(Context context, AdRequest adRequest) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        tid = createTid(timestamp);
        createCustomData(tid, timestamp, null);
        if (rewardedAd == null) {
            // Only the application context is retained, since this object is reused across loads.
            rewardedAd = new OfferWall2(context.getApplicationContext(), new AdListener() {

                OfferWallBid bid;

                @Override
                public void onReward(String reward) {
                    Logger2.logDebug("rewardInfo:" + reward);
                    // Reports the reward first, then passes the raw reward string on if a callback
                    // was supplied.
                    reportReward(bid, new String[]{tid});
                    if (rewardListener != null) {
                        rewardListener.listener.onReward(reward);
                    }
                }

                @Override
                public void onLoaded(OfferWall2 ad) {
                    Logger2.logCallerInfo();
                    // Each successful load replaces the bid, so later reports refer to the most
                    // recent load.
                    bid = new OfferWallBid(ad);
                    onAdLoaded(bid);
                }

                @Override
                public void onLoadFailed(AdError error) {
                    Logger2.logDebug(error.getMessage());
                    onAdLoadFailed(bid, error.getMessage());
                }

                @Override
                public void onAdShown() {
                    Logger2.logCallerInfo();
                    // The impressed flag is always false here, unlike the other adapters, which
                    // track repeat impressions.
                    reportShow(bid, false, new String[]{tid});
                }

                @Override
                public void onAdClicked() {
                    Logger2.logCallerInfo();
                    reportClick(bid);
                }

                @Override
                public void onAdClosed() {
                    Logger2.logCallerInfo();
                    reportClose(bid, false, new String[]{tid});
                }

            });
        }
        rewardedAd.load();
    }
}
