/*
 * Loads and shows video-format interstitials through the same SDK interstitial class as
 * InterstitialAd2. It sets a timeout of 25 and logs the extra info and tid for debugging. The
 * listener fills an InterstitialBid with tid, token, request id, response time and sub-platform,
 * and reports load success or failure. It also sends show, click, close and revenue reports, while
 * show and destroy act on the bid's ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.EnumSet;

import adconfig.AdConfig;
import ads.AdRequest;
import ads.AdSdk;
import ads.AdSpec;
import app.device.Logger2;
import app.error.AdError;
import app.format.AdFormat;
import app.fullscreen.InterstitialAd;
import app.listener.InterstitialListener;
import tracking.TrackingConfig;

public class InterstitialVideoAd extends BaseAd {
    public InterstitialVideoAd(AdConfig.Slot config, TrackingConfig adConfig) {
            super(AdSpec.of(config, AdSpec.Type.INTERSTITIAL), config, false,adConfig);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String placeId, Object value) {
        // value must be the InterstitialBid passed to notifyLoaded.
        InterstitialBid bid = (InterstitialBid) value;
        prepareShow(bid);
        bid.ad.show(activity);
        return true;
    }

    @Override
    public void destroy(Object value) {
        InterstitialBid bid = (InterstitialBid)value;
        bid.ad.destroy();
    }

    /**
     * Load InterstitialVideo Ad
     *
     * @param context Context
     * @param config  Ad request
     */
    @Override
    public void load(Context context, AdRequest config) {
        // One millisecond token derives bidId and later becomes the bid's pTimestamp, so each
        // report pairs a tid with its load time.
        String token = String.valueOf(System.currentTimeMillis());
        String bidId = createTid(token);
        String param = buildExtraInfo(bidId, token, null);

        startLoad(config);
        InterstitialAd interstitialAd = new InterstitialAd(context, slot.unitId,
                EnumSet.of(AdFormat.VIDEO));
        // Release mode is on unless the SDK config is in debug.
        interstitialAd.setReleaseMode(!AdSdk.getConfig().debug);
        interstitialAd.setEnabled(true);
        Logger2.logDebug("custom_date:" + param);
        Logger2.logDebug("tid:" + bidId);
        interstitialAd.setTimeout(25);
        interstitialAd.setBidfloor(slot.bidFloor);
        interstitialAd.setExtraInfo(param);
        interstitialAd.setListener(new InterstitialListener() {
            boolean closeSent;
            // Both flags start false, so only the first show or close is sent with
            // allowRepeatReport false.
            boolean showSent;
            InterstitialBid bid;

            @Override
            public void onAdClosed(InterstitialAd ad) {
                Logger2.logCallerInfo();
                // bidId goes as the report tid and the load token as p_ts.
                reportClose(bid, closeSent, bidId);

                // e.g. an eCPM of 6.0 yields a revenue of 0.006 USD, reported with paySrc 3.
                reportRevenueEvent(bid, bid.getPrice()/1000, "USD", 3);
                closeSent = true;
            }

            @Override
            public void onAdShown(InterstitialAd ad) {
                Logger2.logCallerInfo();
                reportShow(bid, showSent, bidId);
                showSent = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Logger2.logCallerInfo();
                bid = new InterstitialBid(ad);
                // As in InterstitialAd2, the token is stored as pTimestamp for p_ts in reports.
                bid.tid = bidId;
                bid.pTimestamp = token;
                bid.responseTime = ad.getResponseTime();
                bid.requestId = ad.getRequestId();
                bid.subPlatform = ad.getSubPlatform();
                // A negative eCPM is reported as a load failure instead of a loaded bid.
                if (bid.getPrice() < 0) {
                    notifyLoadFailed("price error");
                } else {
                    notifyLoaded(bid);
                }

            }

            @Override
            public void onAdFailed(InterstitialAd ad, AdError error) {
                Logger2.logCallerInfo();
                // On failure a bid is still built, without subPlatform, so the failure report
                // carries the request id and response time.
                bid = new InterstitialBid(ad);
                bid.tid = bidId;
                bid.pTimestamp = token;
                bid.requestId = ad.getRequestId();
                bid.responseTime = ad.getResponseTime();
                notifyBidLoadFailed(bid, error.getMessage());
            }

            @Override
            public void onAdClicked(InterstitialAd ad) {
                Logger2.logCallerInfo();
                reportClick(bid);
            }
        });

        interstitialAd.load();
    }
}
