/*
 * Loads and shows banner ads. load derives a tid and an extra-info string from the current time,
 * then registers a listener that turns SDK callbacks into load, show, click, close and revenue
 * reports before starting the request. show adds the loaded view to the given container.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.biddingwin.sdk.api.rendering.BannerView;

import adconfig.AdConfig;
import ads.AdRequest;
import ads.AdSpec;
import app.device.Logger2;
import app.error.AdError;
import app.listener.BannerListener;
import app.size.AdSize;
import tracking.TrackingConfig;

public class BannerAd extends BaseAd {
    public BannerAd(AdConfig.Slot config, TrackingConfig adConfig) {
        super(AdSpec.of(config, AdSpec.Type.BANNER), config, false, adConfig);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String placeId, Object value) {
        // value must be the BannerBid passed to notifyLoaded in onAdLoaded; any other type throws
        // ClassCastException.
        BannerBid bannerBid = (BannerBid) value;
        prepareShow(bannerBid);
        container.addView(bannerBid.ad);
        return true;
    }

    /**
     * Load Banner Ad
     *
     * @param context Context
     * @param config  Ad request
     */
    @Override
    public void load(Context context, AdRequest config) {
        // The millisecond timestamp derives the tid and also goes into the extra-info string.
        String token = String.valueOf(System.currentTimeMillis());
        String bidId = createTid(token);
        String param = buildExtraInfo(bidId, token, null);

        startLoad(config);

        BannerView bannerView = new BannerView(context, slot.unitId,
                new AdSize(config.getWidth(), config.getHeight()));
        bannerView.setExtraInfo(param);
        bannerView.setBidfloor(slot.bidFloor);
        bannerView.setBannerListener(new BannerListener() {
            BannerBid bid;
            // Both flags start false, so the first show or close passes allowRepeatReport false
            // and every later one passes true.
            boolean closeSent;
            boolean showSent;
            @Override
            public void onAdClicked(BannerView ad) {
                Logger2.logCallerInfo();
                reportClick(bid);

            }

            @Override
            public void onAdLoaded(BannerView ad) {
                Logger2.logCallerInfo();
                // The banner bid gets no tid, pTimestamp or request fields, so they stay empty
                // strings.
                bid = new BannerBid(bannerView);
                // A negative eCPM is reported as a failed load instead of a loaded bid.
                if (bid.getPrice() < 0) {
                    notifyLoadFailed("price error");
                } else {
                    notifyLoaded(bid);
                }

            }

            @Override
            public void onAdShown(BannerView ad) {
                Logger2.logCallerInfo();
                reportShow(bid, showSent);
                showSent = true;

            }

            @Override
            public void onAdClosed(BannerView ad) {
                Logger2.logCallerInfo();
                reportClose(bid, closeSent);

                // Revenue is eCPM divided by 1000, the value of one impression; e.g. an eCPM of
                // 2.5 reports 0.0025 USD, with paySrc 3.
                reportRevenueEvent(bid, bid.getPrice()/1000, "USD", 3);
                closeSent = true;
            }

            @Override
            public void onAdFailed(BannerView ad, AdError error) {
                Logger2.logCallerInfo();
                notifyLoadFailed(error.getMessage());
            }
        });
        bannerView.r();
    }

    @Override
    public void destroy(Object value) {

    }
}
