/*
 * Requests a rewarded ad for the placement and shows it with a data parameter built from
 * impression details. loadAd installs a listener that wraps ImpressionData in RewardedAdData when
 * an ad becomes available. The listener then reports impressions, revenue, clicks, reward and
 * close with the tid and p_ts stored on that data. show stamps tid and timestamp on the first show
 * only, so every later listener event carries the same pair.
 */
package velvato.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdRequest;
import ads.AdSpec;
import events.AdEventDispatcher;
import settings.AdSettings.Placement;

public class RewardedAdapter extends VelvaToAdapter<RewardedAdData> {


    public RewardedAdapter(Placement adConfig, AtomicBoolean fyberStarted, AdEventDispatcher eventListener) {
        // Uses the constructor that sets supperPostImpression to true, and the base starts the
        // advertising id lookup for this format.
        super(AdSpec.of(adConfig, AdSpec.Format.REWARDED), adConfig, fyberStarted, eventListener);
    }

    @Override
    public void loadAd(Activity context, AdRequest data) {
        Rewarded.setRewardedListener(new RewardedListener() {
            private boolean clicked;
            private boolean shown;
            private RewardedAdData adData;

            private boolean isOther(String instanceId) {
                return !placement.id.equals(instanceId);
            }

            @Override
            public void onRequestStart(@NonNull String instanceId) {

            }

            @Override
            public void onAvailable(@NonNull String instanceId) {
                if (isOther(instanceId)) {
                    return;
                }
                ImpressionData impressionData = Rewarded.getImpressionData(instanceId);
                if (impressionData == null) {
                    // Availability without impression data becomes a load failure.
                    onLoadFailed("adNull");
                    return;
                }
                adData = new RewardedAdData(impressionData);
                onLoaded(adData);
            }

            @Override
            public void onUnavailable(@NonNull String instanceId) {
                if (isOther(instanceId)) {
                    return;
                }
                onLoadFailed("ldFail");
            }

            @Override
            public void onShow(@NonNull String instanceId, @NonNull ImpressionData data) {
                if (adData == null || isOther(instanceId)) {
                    return;
                }
                adData.impressionData = data;
                // shown is the onceOnly flag: false for the first onShow, true after it.
                onImpression(adData, shown, buildTrackingParams(adData));
                reportImpression(adData);
                shown = true;
            }

            @Override
            public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
                if (isOther(s)) {
                    return;
                }
                onShowFailed(adData, "shFail");
            }

            @Override
            public void onClick(@NonNull String instanceId) {
                if (adData == null || isOther(instanceId)) {
                    return;
                }
                reportClick(adData, clicked, buildTrackingParams(adData));
                clicked = true;
            }

            @Override
            public void onCompletion(@NonNull String instanceId, boolean completed) {
                if (adData == null || !completed || isOther(instanceId)) {
                    return;
                }
                // onReward runs only when the ad was completed and adData exists.
                onReward(adData, buildTrackingParams(adData));
            }

            @Override
            public void onHide(@NonNull String instanceId) {
                if (isOther(instanceId)) {
                    return;
                }
                // With null adData the tracking map is empty.
                onClose(adData, buildTrackingParams(adData));
            }
        });
        Rewarded.request(placement.id);
    }

    @Override
    public boolean isReady(RewardedAdData data) {
        // Requires both held data and an ad the SDK reports as available.
        return data != null && Rewarded.isAvailable(placement.id);
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, String id, RewardedAdData data) {
        onShowStart(data);
        // Only a missing activity fails the show; availability is not checked here, unlike in the
        // interstitial adapter.
        if (activity == null) {
            onShowFailed(data, "NoA");
            return false;
        }

        final ShowOptions options = new ShowOptions();
        // tid is derived from the current millisecond time, which also becomes the stored
        // timestamp.
        String puretId = String.valueOf(System.currentTimeMillis());
        String tid = createTid(puretId);
        String response = buildShowData(tid, puretId, getImpressionParams(data));
        // Written only when both fields are empty, so the first show's values stay for later ones.
        if (TextUtils.isEmpty(data.tid)
                && TextUtils.isEmpty(data.timestamp)) {
            data.tid = tid;
            data.timestamp = puretId;
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", response);

        options.setCustomParameters(params);
        Rewarded.show(placement.id, options, activity);
        return true;
    }

    @Override
    public void destroy(RewardedAdData data) {
    }

    /**
     * Returns tid and p_ts from the data; empty when data is null.
     */
    private Map buildTrackingParams(RewardedAdData data) {
        Map<String, String> params = new HashMap<>();
        if (data != null) {
            params.put("tid", data.tid);
            params.put("p_ts", data.timestamp);
        }
        return params;
    }
}
