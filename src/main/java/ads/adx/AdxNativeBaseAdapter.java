/*
 * Shared loading, view inflation and cleanup for the native ad adapters. performLoad builds an
 * AdLoader whose native-ad callback hands the ad to onLoaded, and whose listener routes click,
 * close and impression events into adListeners keyed by that ad. Views made for an ad are recorded
 * in templateViews or nativeViews, and release uses those maps to destroy them along with the ad.
 */
package ads.adx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sellalia.adx.R;
import com.sellalia.adx.TemplateView;

import ads.AdFormat;
import ads.AdRequest;
import ads.AdSdk;

import mediation.EventRegistry;

import config.AdManager;

import java.util.HashMap;

public abstract class AdxNativeBaseAdapter extends AdxBaseAdapter<NativeAd> {
    /**
     * Per-ad event registry: presenters and show register an ad here, and release calls its
     * release for the ad.
     */
    public final EventRegistry<NativeAd, AdListener> adListeners = new EventRegistry<>(this);
    /**
     * Filled by the unified presenter's prepare with app-inflated views, so release can destroy
     * them.
     */
    public final HashMap<NativeAd, NativeAdView> nativeViews = new HashMap<>();
    /**
     * Filled by inflateNativeView for the small and medium template layouts.
     */
    public final HashMap<NativeAd, TemplateView> templateViews = new HashMap<>();

    public AdxNativeBaseAdapter(AdManager.Spec spec) {
        super(AdFormat.create(spec, AdFormat.Kind.NATIVE), spec);
    }

    // Bridge used by the load listener.
    public static void notifyLoadFailed(AdxNativeBaseAdapter adapter, int code, String message) {
        adapter.onLoadFailed(code, message);
    }

    @Override
    public void performLoad(Context context, AdRequest adRequest) {

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(AdSdk.getConfig().startMuted)
                .build();

        // A one-slot array shared by the native-ad lambda and the listener, so events are keyed to
        // the ad this load produced. Each load gets its own slot, so two loads never share an ad.
        NativeAd[] holder = new NativeAd[1];
        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(), spec.adUnitId)
                .forNativeAd(ad -> storeLoadedAd(holder, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        adListeners.clicked(holder[0]);
                    }

                    @Override
                    public void onAdClosed() {
                        adListeners.closed(holder[0]);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        notifyLoadFailed(AdxNativeBaseAdapter.this, loadAdError.getCode(), loadAdError.getMessage());
                    }

                    @Override
                    public void onAdImpression() {
                        adListeners.impressed(holder[0]);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build()).build();

        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * The ad is stored first so that listener events which follow are keyed to it, and only then
     * is the load reported.
     */
    private void storeLoadedAd(NativeAd[] holder, NativeAd ad) {
        holder[0] = ad;
        onLoaded(ad);
    }

    public View inflateNativeView(Context context, NativeAd nativeAd, int layoutId) {
        // Inflated without a parent, so the caller decides where the view goes. The layout must
        // contain a view with id template_view.
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        AdxNativeStyles styles = new AdxNativeStyles();
        TemplateView templateView = view.findViewById(R.id.template_view);
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
        // Remembered per ad so that release can destroy the template's inner views.
        templateViews.put(nativeAd, templateView);

        return view;
    }

    @Override
    public void release(NativeAd ad) {
        if (ad == null) return;

        // Teardown order: event registrations first, then template and custom views, and the ad
        // itself last.
        adListeners.release(ad);
        TemplateView v = templateViews.remove(ad);
        if (v != null) {
            v.adView.destroy();
            v.contentView.destroy();
        }
        NativeAdView nv = nativeViews.remove(ad);
        if (nv != null) nv.destroy();
        ad.destroy();
    }
}
