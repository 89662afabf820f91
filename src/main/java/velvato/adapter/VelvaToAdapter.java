/*
 * Shared base for the three VelvaTo format adapters: it starts the SDK on the first load and
 * converts payouts into price and eCPM. It forwards clicks, impressions, revenue and other ad
 * events both to BaseAdAdapter and to the optional dispatcher callback. Subclasses implement
 * loadAd and call trackClick, trackImpression or reportImpression from their SDK listeners;
 * reportImpression maps price accuracy to a precision code and reports revenue.
 * getImpressionParams gathers impression fields plus the static advertisingId for the show data
 * built by the full-screen adapters.
 */
package velvato.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdRequest;
import ads.AdSdk;
import ads.AdSpec;
import app.device.Client;
import app.device.EventParams;
import events.AdEventDispatcher;
import mediation.AdEvent;
import mediation.BaseAdAdapter;
import settings.AdSettings.Placement;

public abstract class VelvaToAdapter<A extends AdData>
        extends BaseAdAdapter<A> {

    /**
     * Shared by all adapters from one factory; whichever load wins the compareAndSet makes the
     * start-up call.
     */
    public final AtomicBoolean fyberStarted;
    @Nullable
    public final AdEventDispatcher eventListener;
    /**
     * Static, so one value serves all adapters. It is written from the constructor's background
     * thread and read in getImpressionParams, which may see null or empty before the fetch ends.
     */
    public static String advertisingId;

    public VelvaToAdapter(AdSpec spec, Placement adConfig, AtomicBoolean fyberStarted,
                          @Nullable AdEventDispatcher eventListener) {
        // Interstitial and rewarded use this form, with supperPostImpression set to true.
        this(spec, adConfig, fyberStarted, eventListener, true);
    }


    public VelvaToAdapter(AdSpec spec, Placement adConfig, AtomicBoolean fyberStarted,
                          @Nullable AdEventDispatcher eventListener,
                          boolean supperPostImpression) {
        super(spec, adConfig, supperPostImpression);
        this.fyberStarted = fyberStarted;
        this.eventListener = eventListener;
        // Full-screen formats need the advertising id; fetch it in the background when it is not cached
        if ((spec.getFormat() == AdSpec.Format.INTERSTITIAL
                || spec.getFormat() == AdSpec.Format.REWARDED)
                && TextUtils.isEmpty(advertisingId = Client.getAdvertisingId())) {
            // The lookup runs off the calling thread, and any failure leaves advertisingId as
            // Client returned it.
            new Thread(() -> {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(AdSdk.getContext()).getId();
                } catch (Exception ignore) {
                }
            }).start();
        }
    }

    @Override
    public void load(Context context, AdRequest data) {
        onLoadStart(data);
        // A plain Context fails the load right away, after onLoadStart has already been reported.
        if (!(context instanceof Activity)) {
            onLoadFailed("Important, DT first load need Activity!");
            return;
        }
        Activity activity = (Activity) context;
        // Only the first load across adapters sharing this flag runs the start-up call; later
        // loads go straight to loadAd.
        if (fyberStarted.compareAndSet(false, true)) {
            com.fyber.a_2.l("", activity);
        }
        loadAd(activity, data);
    }

    @Override
    public EventParams<A> createEventParams() {
        return new AdEventParams<>(placement.id, placement.type, placement.provider.name);
    }

    @Override
    public double getPrice(A adData) {
        if (adData != null) {
            return adData.getNetPayout();
        }
        return placement.basePrice / 1000.0;
    }

    @Override
    public double getEcpm(A adData) {
        if (adData != null) {
            return adData.getNetPayout() * 1000f;
        }
        return 0;
    }

    @Override
    public void reportClick(A adData, boolean onceOnly, @Nullable Map<String, String> data) {
        super.reportClick(adData, onceOnly, data);
        AdEventDispatcher listener = eventListener;
        if (listener != null && listener.callback != null) {
            String sdk = adData != null ? adData.getRenderingSdk() : "";
            listener.callback.onAdClick(placement.id, placement.type, sdk);
        }
    }

    @Override
    public void onImpression(A adData, boolean onceOnly, @Nullable Map<String, String> data) {
        super.onImpression(adData, onceOnly, data);
        AdEventDispatcher listener = eventListener;
        if (listener != null && listener.callback != null) {
            String sdk = adData != null ? adData.getRenderingSdk() : "";
            listener.callback.onAdImpression(placement.id, placement.type, sdk);
        }
    }

    @Override
    public void onRevenue(A adData, double price, String currency, int precision) {
        super.onRevenue(adData, price, currency, precision);
        AdEventDispatcher listener = eventListener;
        if (listener != null && listener.callback != null) {
            listener.callback.onAdRevenue(placement.id, placement.type, price, currency);
        }
    }

    @Override
    public void onAdEvent(A adData, AdEvent type) {
        super.onAdEvent(adData, type);
        AdEventDispatcher listener = eventListener;
        if (listener != null && listener.callback != null) {
            // Defaults when adData is null are revenue 0, an empty sdk and currency USD. With
            // adData but no impressionData, currency becomes empty instead.
            String adType = type.getSource().name;
            double revenue = 0f;
            String sdk = "";
            String currency = "USD";
            if (adData != null) {
                revenue = adData.getNetPayout();
                sdk = adData.getRenderingSdk();
                currency = adData.impressionData == null ? "" : adData.impressionData.getCurrency();
            }
            listener.callback.onAdEvent(adType, placement.id, placement.type, revenue, currency, sdk);
        }
    }

    public abstract void loadAd(Activity context, AdRequest data);

    @Override
    public void trackClick(A adData, boolean onceOnly, String... tid) {
        // Only the first tid, if any, is sent, under the key "tid"; with none the map stays null.
        Map<String, String> trackingP = null;
        if (tid != null && tid.length != 0) {
            trackingP = new HashMap<>();
            trackingP.put("tid", tid[0]);
        }
        reportClick(adData, onceOnly, trackingP);
    }

    @Override
    public void trackImpression(A adData, boolean onceOnly, String... tid) {
        Map<String, String> trackingP = null;
        if (tid != null && tid.length != 0) {
            trackingP = new HashMap<>();
            trackingP.put("tid", tid[0]);
        }
        onImpression(adData, onceOnly, trackingP);
    }

    public Map<String, Object> getImpressionParams(@Nullable A adData) {
        final Map<String, Object> params = new HashMap<>();
        // Null data yields an empty map rather than null.
        if (adData == null) {
            return params;
        }

        params.put("revenue", adData.getNetPayout());
        params.put("country", adData.impressionData == null ||
                adData.impressionData.getCountryCode() == null ? "" :
                adData.impressionData.getCountryCode());
        params.put("instanceName", adData.getRenderingSdk());
        params.put("instanceId", adData.impressionData == null ||
                adData.impressionData.getNetworkInstanceId() == null ? "" :
                adData.impressionData.getNetworkInstanceId());
        // Missing impression data, country or instance id fall back to empty strings; gaid may be
        // null.
        params.put("adUnit", adData.impressionData == null ? "" :
                adData.impressionData.getPlacementType().name());
        params.put("gaid", advertisingId);
        return params;
    }

    public void reportImpression(@Nullable A adData) {
        if (adData == null) {
            return;
        }

        double revenue = adData.getNetPayout();
        String currency = adData.impressionData == null ? "" : adData.impressionData.getCurrency();
        // The accuracy name maps to a precision code: PROGRAMMATIC gives 3, PREDICTED 1, and
        // anything else, including missing impression data, 0.
        String accuracy = adData.impressionData == null ? "UnKnown" : adData.impressionData.getPriceAccuracy().name();
        int pcs = 0;
        switch (accuracy) {
            case "PROGRAMMATIC":
                pcs = 3;
                break;
            case "PREDICTED":
                pcs = 1;
                break;
            default:
                break;
        }
        // Calls super.onRevenue, not this class's override, and then notifies the callback itself,
        // so onAdRevenue fires once.
        super.onRevenue(adData, revenue, currency, pcs);

        AdEventDispatcher listener = eventListener;
        if (listener != null && listener.callback != null) {
            listener.callback.onAdRevenue(placement.id, placement.type, revenue, currency);
        }
    }
}
