/*
 * Base for the MAX adapters: it wraps the load entry point and extends the BaseAdapter tracking
 * methods so that each report also goes to the optional AdConfig callback with the ad unit, ad
 * type and network name. Subclasses implement loadAd and call trackClick, trackImpression and
 * reportRevenue from their MAX listeners. Each of these forwards to super first, then to
 * config.callback when both config and the callback are set.
 */
package mediation;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import ads.AdRequest;
import ads.AdSdk;
import ads.AdSpec;

import adconfig.AdConfig;

import base.BaseAdapter;
import base.DatabaseHelper;

import manager.AdManager;

import java.util.HashMap;
import java.util.Map;

import report.AdEvent;

import tracking.AdReporter;

public abstract class AdapterBase<A extends AdWrapper> extends BaseAdapter<A> {
    public final AppLovinSdk sdk;
    public final AdConfig config;

    /**
     * Final, so every subclass load goes through beforeLoad and the mute setting; an exception
     * thrown synchronously by loadAd is reported as a load error instead of propagating.
     */
    @Override
    public final void initialize(Context context, AdRequest request) {
        beforeLoad(request);
        try {
            // Muting follows the request's test mode and is set again on every load, so the latest
            // request decides it.
            AppLovinSdk.getInstance(AdSdk.getContext()).getSettings().setMuted(request.isTestMode());
            loadAd(context, request);
        } catch (Exception e) {
            reportLoadError("unexpected ld");
        }
    }

    @Override
    public AdReporter<A> createListener() {
        return new SdkStartReporter<>(info.adUnitId, info.adType, info.extras.channel);
    }

    @Override
    public void trackRevenue(Object ad, DatabaseHelper fields) {
        A adWrapper = (A) ad;
        super.trackRevenue(adWrapper, fields);
        if (config != null && config.callback != null) {
            // The bid id comes from the stored fields; revenue and network name fall back to 0 and
            // an empty string when the wrapper holds no MaxAd.
            String showBiddingId = fields.getBid().id;
            MaxAd mpv = adWrapper.getAd();
            double revenue = 0;
            String networkName = "";
            if (mpv != null) {
                revenue = mpv.getRevenue();
                networkName = mpv.getNetworkName();
            }
            config.callback.onAdRevenue(showBiddingId, info.adUnitId, info.adType, revenue, "USD", networkName);
            // The AdEvent report is optional and sits in its own catch, so a failure there cannot
            // affect the revenue callback already made.
            try {
                if (config.reportAdEvent) {
                    AdEvent adEvent = getAdEvent();
                    config.callback.onAdEvent(showBiddingId, info.adUnitId, info.adType, "USD", adEvent);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void trackEvent(Object ad, boolean clicked, Map eventMap) {
        A adWrapper = (A) ad;
        // Events arriving here are tracked as impressions with no delay.
        trackImpression(adWrapper, clicked, eventMap, 0);
    }

    @Override
    public double getAdRevenue(Object ad) {
        A adWrapper = (A) ad;
        if (adWrapper != null && adWrapper.getAd() != null) {
            return adWrapper.getAd().getRevenue();
        } else {
            // Without a MaxAd, the configured eCPM is turned into revenue for one impression, e.g.
            // a defaultEcpm of 2.5 gives 0.0025.
            return info.defaultEcpm / 1000.0;
        }
    }

    @Override
    public double getRevenue2(Object ad) {
        A adWrapper = (A) ad;
        // Scales revenue for one impression back to eCPM, e.g. 0.0025 becomes 2.5.
        return adWrapper.getAd().getRevenue() * 1000.0;
    }

    public abstract void loadAd(Context context, AdRequest request);

    public String getPlacement(String position) {
        return config == null ? null : config.placementFor(position);
    }

    public void trackClick(A ad, boolean clicked, Map<String, String> eventMap) {
        super.trackClick(ad, clicked, eventMap);
        if (config != null && config.callback != null) {
            A adWrapper = (A) ad;
            MaxAd mpv = adWrapper.getAd();
            String networkName = mpv != null ? mpv.getNetworkName() : "";
            config.callback.onClick(info.adUnitId, info.adType, networkName);
        }
    }

    /**
     * Only the first tid argument is used; when there is none, a null event map is passed on.
     */
    public void trackClickWithTid(A adWrapper, boolean clicked, String... tid) {
        Map<String, String> eventMap = null;
        if (tid != null && tid.length != 0) {
            eventMap = new HashMap<>();
            eventMap.put("tid", tid[0]);
        }
        trackClick(adWrapper, clicked, eventMap);
    }

    public void trackImpression(A ad, boolean clicked, Map<String, String> eventMap, long delay) {
        super.trackImpression(ad, clicked, eventMap, delay);
        if (config != null && config.callback != null) {
            A adWrapper = (A) ad;
            MaxAd mpv = adWrapper.getAd();
            String networkName = mpv != null ? mpv.getNetworkName() : "";
            config.callback.onImpression(info.adUnitId, info.adType, networkName);
        }
    }

    public void reportRevenue(A ad, double revenue, String currency, int precision) {
        super.reportRevenue(ad, revenue, currency, precision);
        if (config != null) {
            if (config.callback != null) {
                config.callback.onRevenue(info.adUnitId, info.adType, revenue, currency);
            }
        }
    }

    public AdapterBase(AppLovinSdk sdk, AdSpec s, AdManager.Info i, boolean isBanner, AdConfig ad) {
        super(s, i, isBanner);
        this.sdk = sdk;
        this.config = ad;
    }

    public void trackWithTid(A adWrapper, boolean clicked, String... tid) {
        Map<String, String> eventMap = null;
        if (tid != null && tid.length != 0) {
            eventMap = new HashMap<>();
            eventMap.put("tid", tid[0]);
        }
        trackImpression(adWrapper, clicked, eventMap, 0);
    }

    // Maps MAX revenue precision names to the SDK's precision codes
    public int mapRevenuePrecision(String precision) {
        // Both "undefined" and any unknown name map to 0; e.g. "exact" gives 3 and "estimated"
        // gives 1.
        switch (precision) {
            case "publisher_defined": {
                return 2;
            }
            case "exact": {
                return 3;
            }
            case "estimated": {
                return 1;
            }
            case "undefined":
            default: {
                return 0;
            }
        }
    }
}
