/*
 * Loads and shows MAX interstitials, tracking each ad through an InterstitialAdWrapper created
 * when a load succeeds. A one-slot array holds that wrapper so the listener and the revenue
 * lambda, which are built before the ad exists, see it once onAdLoaded fills the slot. showAd
 * stamps the wrapper with a tid and a timestamp, which click, impression and close reports then
 * attach as event parameters. Revenue goes through reportRevenue with the code from
 * mapRevenuePrecision.
 */
package mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import ads.AdRequest;
import ads.AdSpec;

import adconfig.AdConfig;

import base.BaseAdapter;

import manager.AdManager;

import java.util.HashMap;
import java.util.Map;

import report.AdAdapter;

public class AppLovinInterstitialAdapter extends AdapterBase<InterstitialAdWrapper> {
    @Override
    public boolean isReady(Object adWrapper) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) adWrapper;
        return wrapper.interstitialAd.isReady();
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup viewGroup, String viewType, Object adWrapper) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) adWrapper;
        beforeShow(wrapper);
        // The current time seeds both the tid and the custom data string that MAX receives with
        // the show.
        String ts = String.valueOf(System.currentTimeMillis());
        String tid = createTid(ts);
        String eventId = buildCustomData(tid, ts, null);
        // Only the first show stamps the wrapper, so a repeat show keeps the original tid and
        // timestamp in later reports while MAX still gets fresh custom data.
        if (TextUtils.isEmpty(wrapper.tid) && TextUtils.isEmpty(wrapper.timestamp)) {
            wrapper.tid = tid;
            wrapper.timestamp = ts;
        }
        boolean success = false;
        try {
            // An exception thrown here is reported as a show error and false is returned; failures
            // that MAX reports later arrive in onAdDisplayFailed instead.
            wrapper.interstitialAd.showAd(config != null ? config.placementFor(viewType) : null, eventId);
            success = true;
        } catch (Exception e) {
            onShowError(wrapper, e.getMessage());
        }
        return success;
    }

    @Override
    public void destroyAd(Object ad) {
        InterstitialAdWrapper wrapper = (InterstitialAdWrapper) ad;
        wrapper.interstitialAd.destroy();
    }

    @Override
    public AdAdapter createAdapter(AdManager.Info i) {
        return new RevenueAdapter(i);
    }

    /**
     * Revenue is read from the MaxAd saved at load when the wrapper has one, and otherwise from
     * the callback's ad; before any load succeeds the slot is null and nothing is reported.
     */
    public final void onRevenuePaid(InterstitialAdWrapper[] adWrappers, MaxAd newAd) {
        try {
            InterstitialAdWrapper adWrapper = adWrappers[0];
            if (adWrapper != null) {
                if (adWrapper.ad != null) {
                    newAd = adWrapper.ad;
                }
                double revenue = newAd.getRevenue();
                String precision = newAd.getRevenuePrecision();
                reportRevenue(adWrapper, revenue, "USD", mapRevenuePrecision(precision));
            }
        } catch (Exception ignored) {
        }
    }

    public AppLovinInterstitialAdapter(AppLovinSdk sdk, AdSpec spec, AdManager.Info info, AdConfig ac) {
        super(sdk, spec, info, false, ac);
    }

    @Override
    public void loadAd(Context context, AdRequest request) {
        final Activity activity = BaseAdapter.findActivity(this, context);
        // Without an activity, no MAX interstitial is created and no load result is reported.
        if (activity == null) return;
        final InterstitialAdWrapper[] adWrappers = new InterstitialAdWrapper[1];
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(info.adUnitId, sdk, activity);
        interstitialAd.setListener(new MaxAdListener() {
            // displayed and clicked mark repeat events for this listener, so only the first
            // display and the first click reach the trackers as new.
            private boolean displayed = false;
            private boolean clicked = false;

            @Override
            public void onAdClicked(MaxAd newAd) {
                InterstitialAdWrapper wrapper = adWrappers[0];
                if (wrapper == null) return;
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("tid", wrapper.tid);
                eventMap.put("p_ts", wrapper.timestamp);
                trackClick(wrapper, clicked, eventMap);
                clicked = true;
            }

            @Override
            public void onAdDisplayed(MaxAd newAd) {
                InterstitialAdWrapper wrapper = adWrappers[0];
                if (wrapper == null) {
                    return;
                }
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("tid", wrapper.tid);
                eventMap.put("p_ts", wrapper.timestamp);
                // Impressions here are tracked with a delay of 200, while the base trackEvent path
                // uses 0.
                trackImpression(wrapper, displayed, eventMap, 200);
                displayed = true;
            }

            @Override
            public void onAdHidden(MaxAd newAd) {
                InterstitialAdWrapper wrapper = adWrappers[0];
                Map<String, String> eventMap = new HashMap<>();
                if (wrapper != null) {
                    eventMap.put("tid", wrapper.tid);
                    eventMap.put("p_ts", wrapper.timestamp);
                }
                // Close is still reported when no wrapper exists, with a null wrapper and an empty
                // event map.
                onClosed(adWrappers[0], eventMap);
            }

            @Override
            public void onAdDisplayFailed(MaxAd newAd, MaxError error) {
                onShowFailed(adWrappers[0], error.getCode(), error.getMessage());
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdLoaded(MaxAd newAd) {
                // Each successful load replaces the slot, so later callbacks and revenue reports
                // use the newest wrapper.
                adWrappers[0] = new InterstitialAdWrapper(interstitialAd, newAd);
                onLoaded(adWrappers[0]);
            }
        });
        interstitialAd.setRevenueListener(ad -> onRevenuePaid(adWrappers, ad));
        interstitialAd.loadAd();
    }
}
