/*
 * Loads and shows MAX banner views. loadAd builds a MaxAdView, reports only its first load result,
 * and pauses auto-refresh until the view is shown. showAd records the view in adViews, restarts
 * refresh once the view is attached, ties an ActivityCallbacks to the host activity and adds the
 * view to the container. Revenue callbacks are reported only for views still in adViews, and
 * destroyAd removes the view and tears it down, so the set is the shared record of which banners
 * are live.
 */
package mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import ads.AdRequest;
import ads.AdSpec;

import adconfig.AdConfig;

import manager.AdManager;

import java.util.HashSet;
import java.util.Set;

public class AppLovinBannerAdapter extends AdapterBase<BannerAdWrapper> {
    /**
     * Holds views between showAd and destroyAd; revenue arriving from a view outside this set is
     * not reported.
     */
    public final Set<MaxAdView> adViews = new HashSet<>();

    @Override
    public boolean showAd(Activity context, ViewGroup view, String viewType, Object ad) {
        BannerAdWrapper adWrapper = (BannerAdWrapper) ad;
        beforeShow(adWrapper);
        if (adWrapper.adView != null) {
            adViews.add(adWrapper.adView);
            // Auto-refresh was stopped at the first load, so this listener restarts it when the
            // view reaches a window.
            adWrapper.adView.addOnAttachStateChangeListener(new AutoRefreshListener(this, adWrapper));
            // ActivityCallbacks
            String activityName = context.getClass().getCanonicalName();
            // Showing the same wrapper again first drops its previous callbacks, so at most one
            // registration per wrapper stays active.
            if (adWrapper.application != null && adWrapper.activityCallbacks != null) {
                adWrapper.application.unregisterActivityLifecycleCallbacks(adWrapper.activityCallbacks);
            }
            adWrapper.application = context.getApplication();
            adWrapper.activityCallbacks = new ActivityCallbacks(adWrapper, activityName);
            adWrapper.application.registerActivityLifecycleCallbacks(adWrapper.activityCallbacks);
            view.addView(adWrapper.adView);
            return true;
        } else {
            onShowError(adWrapper, "adNull");
            return false;
        }
    }

    @Override
    public void destroyAd(Object ad) {
        BannerAdWrapper adWrapper = (BannerAdWrapper) ad;
        if (adWrapper != null) {
            if (adWrapper.application != null && adWrapper.activityCallbacks != null) {
                adWrapper.application.unregisterActivityLifecycleCallbacks(adWrapper.activityCallbacks);
                adWrapper.application = null;
                adWrapper.activityCallbacks = null;
            }
            adViews.remove(adWrapper.adView);
            adWrapper.adView.stopAutoRefresh();
            adWrapper.adView.destroy();
        }
    }

    /**
     * Runs on every paid impression of the view, including refreshes, and builds a fresh wrapper
     * around each new MaxAd; any exception, such as one from the precision mapping, is swallowed.
     */
    public final void onRevenuePaid(MaxAdView mpv, MaxAd newAd) {
        try {
            BannerAdWrapper adWrapper = new BannerAdWrapper(mpv, newAd);
            double revenue = newAd.getRevenue();
            String precision = newAd.getRevenuePrecision();
            if (adViews.contains(mpv)) {
                reportRevenue(adWrapper, revenue, "USD", mapRevenuePrecision(precision));
            }
            if (adViews.contains(mpv)) {
                trackWithTid(adWrapper, false);
            }
        } catch (Exception ex) {
        }
    }

    public AppLovinBannerAdapter(AppLovinSdk sdk, AdSpec spec, AdManager.Info info, AdConfig ac) {
        super(sdk, spec, info, true, ac);
    }

    @Override
    public void loadAd(Context context, AdRequest request) {
        final MaxAdView mpv = new MaxAdView(info.adUnitId, context);
        // Listener
        mpv.setListener(new MaxAdViewAdListener() {
            // Per-view flags shared by this listener's callbacks: loaded gates the one-time load
            // report, and clicked tells the click tracker whether the current creative was already
            // clicked.
            private boolean loaded = false;
            private boolean clicked = false;

            @Override
            public void onAdClicked(MaxAd newAd) {
                try {
                    BannerAdWrapper adWrapper = new BannerAdWrapper(mpv, newAd);
                    trackClickWithTid(adWrapper, clicked);
                    clicked = true;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdCollapsed(MaxAd newAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd newAd, MaxError error) {
                BannerAdWrapper adWrapper = new BannerAdWrapper(mpv, newAd);
                onShowFailed(adWrapper, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd newAd) {
            }

            @Override
            public void onAdExpanded(MaxAd newAd) {
            }

            @Override
            public void onAdHidden(MaxAd newAd) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Only the first load failure is reported
                if (!loaded) {
                    // Before any success, the failed view is stopped and destroyed because no
                    // wrapper owns it yet; after a success, later refresh failures are ignored.
                    onLoadFailed(error.getCode(), error.getMessage());
                    mpv.stopAutoRefresh();
                    mpv.destroy();
                }
            }

            @Override
            public void onAdLoaded(MaxAd newAd) {
                // Only the first load hands the view to onLoaded; refresh loads after that only
                // reset clicked, so the new creative's first click counts as first.
                if (!loaded) {
                    // Stopping refresh here keeps the banner from cycling before it is shown;
                    // AutoRefreshListener restarts it on attach.
                    mpv.stopAutoRefresh();
                    BannerAdWrapper adWrapper = new BannerAdWrapper(mpv, newAd);
                    onLoaded(adWrapper);
                    loaded = true;
                }
                clicked = false;
            }
        });
        mpv.setRevenueListener(ad -> onRevenuePaid(mpv, ad));
        boolean isTablet = AppLovinSdkUtils.isTablet(context);
        // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels for the device's
        // density.
        int heightPx = AppLovinSdkUtils.dpToPx(context, isTablet ? 90 : 50);
        mpv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        String placement = getPlacement(request.getPlacement());
        if (!TextUtils.isEmpty(placement)) {
            mpv.setPlacement(placement);
        }
        // A refreshSeconds of 0 passes no extra parameter, which leaves MAX's own refresh interval
        // in place.
        if (config != null && config.refreshSeconds != 0) {
            mpv.setExtraParameter("ad_refresh_seconds", String.valueOf(config.refreshSeconds));
        }
        // Load an ad
        mpv.loadAd();
    }
}
