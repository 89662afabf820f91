/*
 * Loads and shows a video ad through VideoAd, mapping its callbacks onto the BaseAd reporting
 * methods. loadAd stamps each request with a tid derived from the current time and with custom
 * data built from that tid. It then creates a fresh VideoAd whose listener keeps the bid built on
 * load and reuses it for the show, click, reward and close reports. show expects the RewardBid
 * passed to onAdLoaded, and release destroys that bid's VideoAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.device.Logger2;
import ads.AdFactory;
import ads.AdRequest;
import ads.AdSdk;
import config.AdConfig;
import errors.AdError;
import reward.RewardCallback;
import videoad.VideoAd;
import videoad.callback.VideoAdListener;

public class InterstitialAdAdapter2 extends BaseAd {

    public InterstitialAdAdapter2(AdConfig.Slot config, RewardCallback listener) {
        super(AdFactory.create(config, AdFactory.Type.VIDEO), config, false, listener);
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, String s, Object bidObj) {
        RewardBid bid = (RewardBid) bidObj;
        onShowStart(bid);
        // Returns true right after handing the ad to the activity; no result from the ad's show is
        // checked.
        bid.ad.show(activity);
        return true;
    }

    @Override
    public void release(Object adObject) {
        RewardBid bid = (RewardBid) adObject;
        bid.ad.destroy();
    }

    @Override
    public void loadAd(Context context, AdRequest adRequest) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        final String tid = createTid(timestamp);
        final String customData = createCustomData(tid, timestamp, null);
        onLoadStart(adRequest);
        VideoAd adLoader = new VideoAd(context, config.adUnitId);
        // Muting follows the global sound setting: sound enabled means not muted.
        adLoader.setMuted(!AdSdk.getConfig().soundEnabled);
        adLoader.setAutoPlay(true);
        adLoader.setTimeout(25);
        adLoader.setAppId(config.appId);
        adLoader.setCustomData(customData);
        Logger2.logDebug("custom_date:" + customData);
        Logger2.logDebug("tid:" + tid);
        // The listener captures this load's tid and timestamp, so every report from this load
        // carries the same tid.
        adLoader.setListener(new VideoAdListener() {
            // The flag lives in this listener, so it counts per load. The first impression
            // reports false.
            RewardBid bid;
            private boolean impressed;

            @Override
            public void onLoadSuccess(VideoAd loadedAd) {
                Logger2.logCallerInfo();
                // The bid wraps adLoader, the same object that show later calls show on and
                // release destroys.
                bid = new RewardBid(adLoader);
                bid.tid = tid;
                bid.pTimestamp = timestamp;
                bid.requestId = loadedAd.getRequestId();
                bid.subPlatform = adLoader.getSubPlatform();
                bid.responseTime = loadedAd.getResponseTime();
                // A negative price rejects the load with "price error", and onAdLoaded is never
                // called for it.
                if (bid.getPrice() < 0) {
                    onLoadFailed("price error");
                    return;
                }
                Logger2.logDebug("loadtid:" + tid);
                onAdLoaded(bid);
            }

            @Override
            public void onLoadFail(VideoAd failedAd, AdError loadAdError) {
                Logger2.logCallerInfo();
                // A failure still builds a bid so the failure report carries the tid, request id
                // and response time; subPlatform is not read on this path.
                bid = new RewardBid(failedAd);
                bid.tid = tid;
                bid.pTimestamp = timestamp;
                bid.requestId = failedAd.getRequestId();
                bid.responseTime = failedAd.getResponseTime();
                onAdLoadFailed(bid, loadAdError.getMessage());
            }

            @Override
            public void onAdDismissed(VideoAd ad) {
                Logger2.logCallerInfo();
                Logger2.logDebug("closetid:" + tid);
                // Close and reward reports pass the tid as their extra argument.
                reportClose(bid, false, new String[]{tid});
            }

            @Override
            public void onAdClick(VideoAd ad) {
                Logger2.logCallerInfo();
                reportClick(bid);
            }

            @Override
            public void onRewardVerified(VideoAd ad) {
                Logger2.logCallerInfo();
                reportReward(bid, new String[]{tid});
            }

            @Override
            public void onAdShow(VideoAd ad) {
                Logger2.logCallerInfo();
                Logger2.logDebug("showtid:" + tid);
                reportShow(bid, impressed, new String[]{tid});
                reportRevenueEvent(bid, bid.getPrice() / 1000.0, "USD", 3);
                impressed = true;
            }
        });
        adLoader.load();
    }
}
