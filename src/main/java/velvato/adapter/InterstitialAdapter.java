/*
 * Requests an interstitial for the placement and shows it with a data parameter built from
 * impression details. loadAd installs a listener that wraps the SDK's ImpressionData in
 * InterstitialAdData when an ad becomes available. The listener then reports impressions, revenue,
 * clicks and close with the tid and p_ts stored on that data. show fills tid and timestamp on the
 * first show, so later listener events carry the same values. Each loadAd call installs a new
 * listener with fresh adData, shown and clicked state.
 */
package velvato.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdRequest;
import ads.AdSpec;
import events.AdEventDispatcher;
import settings.AdSettings.Placement;

public class InterstitialAdapter extends VelvaToAdapter<InterstitialAdData> {
    // Per-placement listeners; the SDK holds one global listener that routes by placement id.
    private static final Map<String, InterstitialListener> LISTENERS = new ConcurrentHashMap<>();

    private static final InterstitialListener DISPATCHER = new InterstitialListener() {
        @Override
        public void onRequestStart(@NonNull String id) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onRequestStart(id);
        }

        @Override
        public void onAvailable(@NonNull String id) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onAvailable(id);
        }

        @Override
        public void onUnavailable(@NonNull String id) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onUnavailable(id);
        }

        @Override
        public void onShow(@NonNull String id, @NonNull ImpressionData data) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onShow(id, data);
        }

        @Override
        public void onShowFailure(@NonNull String id, @NonNull ImpressionData data) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onShowFailure(id, data);
        }

        @Override
        public void onClick(@NonNull String id) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onClick(id);
        }

        @Override
        public void onHide(@NonNull String id) {
            InterstitialListener l = LISTENERS.get(id);
            if (l != null) l.onHide(id);
        }
    };
    public InterstitialAdapter(Placement adConfig, AtomicBoolean fyberStarted, AdEventDispatcher eventListener) {
        super(AdSpec.of(adConfig, AdSpec.Format.INTERSTITIAL), adConfig, fyberStarted, eventListener);
    }

    @Override
    public boolean isReady(InterstitialAdData data) {
        // Ready only when this adapter holds data and the SDK reports an ad available for the
        // placement.
        return data != null && Interstitial.isAvailable(placement.id);
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, String id, InterstitialAdData data) {
        onShowStart(data);
        String errorMsg = null;
        if (activity == null) {
            errorMsg = "NoA";
        } else if (Interstitial.isAvailable(placement.id)) {
            // The current time in milliseconds is the base for both tid and the stored timestamp.
            String puretId = String.valueOf(System.currentTimeMillis());
            String tid = createTid(puretId);
            String response = buildShowData(tid, puretId, getImpressionParams(data));
            // The pair is written only if both fields are empty, so a repeat show keeps the first
            // values.
            if (TextUtils.isEmpty(data.tid)
                    && TextUtils.isEmpty(data.timestamp)) {
                data.tid = tid;
                data.timestamp = puretId;
            }
            Map<String, String> params = new HashMap<>();
            params.put("data", response);
            final ShowOptions options = new ShowOptions();
            options.setCustomParameters(params);
            Interstitial.show(placement.id, options, activity);
            return true;
        } else {
            errorMsg = "AdUnable";
        }
        onShowFailed(data, errorMsg);
        return false;
    }

    @Override
    public void loadAd(Activity context, AdRequest data) {
        LISTENERS.put(placement.id, new InterstitialListener() {
            private boolean clicked;
            private boolean shown;
            private InterstitialAdData adData;

            @Override
            public void onRequestStart(@NonNull String instanceId) {

            }

            @Override
            public void onAvailable(@NonNull String instanceId) {
                ImpressionData impressionData = Interstitial.getImpressionData(instanceId);
                // Availability without impression data is treated as a load failure.
                if (impressionData == null) {
                    onLoadFailed("adNull");
                    return;
                }
                adData = new InterstitialAdData(impressionData);
                onLoaded(adData);
            }

            @Override
            public void onUnavailable(@NonNull String instanceId) {
                onLoadFailed("fail");
            }

            @Override
            public void onShow(@NonNull String instanceId, @NonNull ImpressionData data) {
                if (adData == null) {
                    return;
                }
                adData.impressionData = data;
                // shown serves as the onceOnly flag: false on the first onShow, true after it.
                onImpression(adData, shown, buildTrackingParams(adData));
                reportImpression(adData);
                shown = true;
            }

            @Override
            public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
                onShowFailed(adData, "show failed");
            }

            @Override
            public void onClick(@NonNull String instanceId) {
                if (adData == null) {
                    return;
                }
                // clicked works like shown: false for the first click, true for later ones.
                reportClick(adData, clicked, buildTrackingParams(adData));
                clicked = true;
            }

            @Override
            public void onHide(@NonNull String instanceId) {
                // adData is passed even when null; buildTrackingParams then returns an empty map.
                onClose(adData, buildTrackingParams(adData));
            }
        });
        Interstitial.setInterstitialListener(DISPATCHER);
        Interstitial.request(placement.id);
    }

    @Override
    public void destroy(InterstitialAdData data) {
    }

    /**
     * Builds a raw Map from the data's tid and timestamp. With null data it is empty, and with
     * unset fields the values are null.
     */
    private Map buildTrackingParams(InterstitialAdData data) {
        Map<String, String> params = new HashMap<>();
        if (data != null) {
            params.put("tid", data.tid);
            params.put("p_ts", data.timestamp);
        }
        return params;
    }
}
