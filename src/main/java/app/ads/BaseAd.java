/*
 * Shared base for the ad adapters. It builds bid event parameters and adds tid and p_ts to click,
 * show and close reports. After each loaded, shown, closed or revenue event it forwards a matching
 * callback to the TrackingConfig listener when one is set. Prices come from the bid's getPrice and
 * are divided by 1000 before being sent as USD values.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

import adconfig.AdConfig;
import ads.AdSpec;
import app.device.EventParams;
import mediation.AdLoadInfo;
import mediation.BaseAdapter;
import tracking.TrackingConfig;

public class BaseAd<A extends AdBid> extends BaseAdapter<A> {

    @Override
    public void onLoaded(Object value, AdLoadInfo params) {
        A ad = (A)value;
        super.onLoaded(ad,params);
        if (null != config && null != config.listener) {
            String loadId = params.getRequest().id;
            double price = ad.getPrice();

            String subPlat = "";
            // The listener gets price/1000 and an empty sub-platform string, not the bid's
            // subPlatform field.
            config.listener.onAdLoaded(loadId, slot.unitId, slot.adType, price / 1000.0, "USD", subPlat);
        }
    }

    @Override
    public EventParams<A> createEventParams() {
        EventParams<A> adBidEventParams = new BidEventParams<>(slot.unitId, slot.adType, slot.placement.id);
        return adBidEventParams;
    }

    @Override
    public void reportClick(A ad) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", ad.tid);
        params.put("p_ts", ad.pTimestamp);
        super.reportClickEvent(ad, params);
    }

    @Override
    public void reportShow(A ad, boolean allowRepeatReport, String ...tids) {
        Map<String, String> params = null;
        // Params are built only when at least one tid is passed, and only the first is used; with
        // none, params stays null.
        if (tids != null && tids.length != 0) {
            params = new HashMap<>();
            params.put("tid", tids[0]);
            params.put("p_ts", ad.pTimestamp);
        }

        reportShowEvent(ad, allowRepeatReport, params);
    }

    @Override
    public void reportClose(A ad, boolean allowRepeatReport, String ...tids) {
        Map<String, String> params = null;
        if (tids != null && tids.length != 0) {
            params = new HashMap<>();
            params.put("tid", tids[0]);
            params.put("p_ts", ad.pTimestamp);
        }
        // release runs before the close event is reported; for interstitial and reward bids it
        // marks the ad closed.
        ad.release();

        reportCloseEvent(ad, allowRepeatReport, params);
    }

    @Override
    public double getBidPrice(Object value) {
        A ad = (A) value;
        return ad != null ? ad.getPrice(): 0.0;
    }

    @Override
    public void reportShowEvent(A ad, boolean allowRepeatReport, Map<String, String> param) {
        // The base report runs first, and the listener is told afterwards.
        super.reportShowEvent(ad, allowRepeatReport, param);
        if (null != config && null != config.listener) {
            config.listener.onAdShown(slot.unitId, slot.adType, "");
        }
    }

    @Override
    public void reportCloseEvent(A ad, boolean allowRepeatReport, Map<String, String> params) {
        super.reportCloseEvent(ad, allowRepeatReport, params);
        if (null != config && null != config.listener) {
            config.listener.onAdClosed(slot.unitId, slot.adType, "");
        }
    }

    @Override
    public void reportRevenueEvent(A ad, double revenue, String currency, int paySrc) {
        super.reportRevenueEvent(ad, revenue, currency, paySrc);
        if (null != config && null != config.listener) {
            config.listener.onAdRevenue(slot.unitId, slot.adType, revenue, currency);
        }
    }

    @Override
    public double getRevenue(Object value) {
        A ad = (A)value;
        // With no bid, the slot's bidFloor is used instead; e.g. a floor of 1.2 gives 0.0012.
        return (ad != null ? ad.getPrice() : slot.bidFloor) / 1000.0;
    }

    public BaseAd(AdSpec helper, AdConfig.Slot config, TrackingConfig adConfig) {
        super(helper, config);
        this.config = adConfig;
    }

    public BaseAd(AdSpec helper, AdConfig.Slot config, boolean flag, TrackingConfig adConfig) {
        super(helper, config, flag);
        this.config = adConfig;
    }

    /**
     * Tracking settings whose listener, when non-null, receives the lifecycle callbacks; both
     * constructors set it.
     */
    public TrackingConfig config;
}
