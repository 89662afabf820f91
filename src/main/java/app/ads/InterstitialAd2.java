/*
 * Loads and shows display-format interstitials. load derives a tid and extra info from the current
 * time and configures the SDK interstitial with the slot's unit id and bid floor. It attaches a
 * listener that copies request details onto an InterstitialBid and turns callbacks into load,
 * show, click, close and revenue reports. show displays the bid's ad in the activity, and destroy
 * destroys it.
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

public class InterstitialAd2 extends BaseAd {
    public InterstitialAd2(AdConfig.Slot config, TrackingConfig adConfig) {
        super(AdSpec.of(config, AdSpec.Type.INTERSTITIAL), config, false,adConfig);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String placeId, Object value) {
        InterstitialBid bid = (InterstitialBid) value;
        prepareShow(bid);
        bid.ad.show(activity);
        return true;
    }

    @Override
    public void load(Context context, AdRequest config) {
        String token = String.valueOf(System.currentTimeMillis());
        String tid = createTid(token);
        String param = buildExtraInfo(tid, token, null);

        startLoad(config);
        InterstitialAd interstitialAd = new InterstitialAd(context, slot.unitId, EnumSet.of(AdFormat.DISPLAY));
        // Release mode is on unless the SDK config is in debug.
        interstitialAd.setReleaseMode(!AdSdk.getConfig().debug);
        interstitialAd.setEnabled(true);
        interstitialAd.setBidfloor(slot.bidFloor);
        interstitialAd.setExtraInfo(param);
        interstitialAd.setListener(new InterstitialListener() {
            boolean closeSent;
            // Both flags start false, so the first show or close report passes allowRepeatReport
            // false and later ones pass true.
            boolean showSent;
            InterstitialBid bid;

            @Override
            public void onAdClosed(InterstitialAd ad) {
                Logger2.logCallerInfo();
                // Passing tid makes reportClose add tid and p_ts; the banner adapter passes none.
                reportClose(bid, closeSent, tid);

                // Revenue is eCPM/1000 per impression; e.g. an eCPM of 4.0 gives 0.004 USD.
                reportRevenueEvent(bid, bid.getPrice()/1000, "USD", 3);
                closeSent = true;

            }

            @Override
            public void onAdShown(InterstitialAd ad) {
                Logger2.logCallerInfo();
                reportShow(bid, showSent, tid);
                showSent = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Logger2.logCallerInfo();
                bid = new InterstitialBid(ad);
                bid.tid = tid;
                bid.pTimestamp = token;
                bid.requestId = ad.getRequestId();
                bid.responseTime = ad.getResponseTime();
                bid.subPlatform = ad.getSubPlatform();
                // A negative eCPM counts as a failed load.
                if (bid.getPrice() < 0) {
                    notifyLoadFailed("price error");
                } else {
                    notifyLoaded(bid);
                }
            }

            @Override
            public void onAdFailed(InterstitialAd ad, AdError error) {
                Logger2.logCallerInfo();
                // A bid is still built on failure so the failure report can carry the request id
                // and response time.
                bid = new InterstitialBid(ad);
                bid.tid = tid;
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

    @Override
    public void destroy(Object value) {
        // value must be the InterstitialBid from a load.
        InterstitialBid bid = (InterstitialBid)value;
        bid.ad.destroy();
    }
}
