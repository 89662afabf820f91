/*
 * Base for the native ad adapters. loadAd3 builds an AdLoader for the entry's placement, and the
 * AdTracker adEvents relays that loader's click, close and impression callbacks to whatever
 * listener is registered for the loaded ad. Views created for an ad are kept in two maps keyed by
 * that ad, so destroy can release them along with the ad.
 */
package app.ads2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sellalia.am.R;
import com.sellalia.am.TemplateView;

import adapter.AdTracker;

import ads.AdSdk;
import ads.AdSpec;
import ads.LoadRequest;

import config.AdConfig;

import java.util.HashMap;

import manager.AdManager;

public abstract class NativeAdAdapter
        extends TrackedAdAdapter {

    /**
     * Filled when a custom NativeAdView is bound to an ad; read by destroy.
     */
    public final HashMap<NativeAd, NativeAdView> nativeViews = new HashMap<>();
    /**
     * Filled by inflateView and read by destroy.
     */
    public final HashMap<NativeAd, TemplateView> templateViews = new HashMap<>();

    public final AdTracker<NativeAd, AdListener> adEvents = new AdTracker<>(this);

    public NativeAdAdapter(AdConfig.Entry entry, AdManager listener) {
        super(AdSpec.create(entry, AdSpec.Format.NATIVE), entry, listener);
    }

    @Override
    public void destroy(Object ad) {
        if (ad != null) {
            NativeAd nativeAd = (NativeAd) ad;
            adEvents.remove(nativeAd);

            // Each view found for this ad is destroyed before the ad itself.
            TemplateView templateView = templateViews.remove(nativeAd);
            if (templateView != null) {
                templateView.adView.destroy();
                templateView.nativeAd.destroy();
            }
            NativeAdView nativeAdView = nativeViews.remove(nativeAd);
            if (nativeAdView != null) {
                nativeAdView.destroy();
            }
            nativeAd.destroy();
        }
    }

    private void reportPaidEvent(final NativeAd ad, AdValue adValue) {
        double valueMicros = adValue.getValueMicros() / 1000000.0;
        trackRevenue(ad, valueMicros, adValue.getCurrencyCode(), adValue.getPrecisionType());
    }

    @Override
    public void loadAd3(@NonNull Context context, LoadRequest request) {
        // Whether video starts muted comes from the global SDK config.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(AdSdk.getConfig().startMuted)
                .build();
        // One-slot array so the listener callbacks, created before any ad exists, can read the ad
        // once onNativeAdLoaded stores it; until then they see null.
        NativeAd[] arr = new NativeAd[1];
        // Captured because inside the anonymous AdListener, this refers to the listener.
        NativeAdAdapter self = this;
        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(), entry.placement)
                .forNativeAd(nativeAd -> onNativeAdLoaded(arr, nativeAd))
                .withAdListener(new AdListener() {
                    @Override public void onAdClicked() {
                        adEvents.notifyClicked(arr[0]);
                    }
                    @Override public void onAdClosed() {
                        adEvents.notifyClosed(arr[0]);
                    }
                    @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        self.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                    }
                    @Override public void onAdImpression() {
                        adEvents.notifyImpression(arr[0]);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build()
                ).build();
        // Each call builds a new loader and a new slot, so callbacks from one load never see an ad
        // from another.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void onNativeAdLoaded(NativeAd[] nativeAdObject, NativeAd nativeAd) {
        // The slot is filled before onLoadSuccess, so click or impression callbacks after success
        // relay this ad.
        nativeAdObject[0] = nativeAd;
        nativeAd.setOnPaidEventListener(value -> reportPaidEvent(nativeAd, value));
        onLoadSuccess(nativeAd);
    }

    public View inflateView(Context context, NativeAd ad, int templateId) {
        // Inflated without a parent. The layout must contain a view with id template_view, whose
        // styles and ad are set and which is recorded for destroy.
        View adView = LayoutInflater.from(context).inflate(templateId, null);
        NativeStyles styles = new NativeStyles();
        TemplateView templateView = adView.findViewById(R.id.template_view);
        templateView.setStyles(styles);
        templateView.setNativeAd(ad);
        templateViews.put(ad, templateView);
        return adView;
    }
}
