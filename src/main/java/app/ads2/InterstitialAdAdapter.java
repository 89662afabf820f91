/*
 * Loads and shows full-screen interstitial ads through the Google Mobile Ads SDK. loadAd3 requests
 * an ad for the entry's placement and reports the outcome to the base. showAd wires an
 * InterstitialCallback and a paid listener onto the ad before showing it, so clicks, impressions,
 * dismissal, show failures and revenue all flow back through this adapter.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdSpec;
import ads.LoadRequest;

import config.AdConfig;

import manager.AdManager;

public class InterstitialAdAdapter extends TrackedAdAdapter {
    public InterstitialAdAdapter(AdConfig.Entry entry, AdManager analytics) {
        super(AdSpec.create(entry, AdSpec.Format.INTERSTITIAL), entry, analytics);
    }

    /**
     * InterstitialCallback routes dismissal and show failures through these two helpers.
     */
    public static void notifyDismissed(InterstitialAdAdapter adapter, Object ad) {
        adapter.onDismissed(ad);
    }

    public static void notifyShowFailed(InterstitialAdAdapter adapter, Object ad, int code, String message) {
        adapter.onShowFailed(ad, code, message);
    }

    @Override
    public void destroy(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
    }

    @Override
    public boolean show(Activity activity, ViewGroup root, String template, Object ad) {
        return this.showAd(activity, (InterstitialAd) ad);
    }

    private void reportPaidEvent(final InterstitialAd ad, AdValue adValue) {
        // The SDK reports revenue in micros, so 1500000 becomes 1.5 in the given currency.
        double valueMicros = adValue.getValueMicros() / 1000000.0;
        trackRevenue(ad, valueMicros, adValue.getCurrencyCode(), adValue.getPrecisionType());
    }

    @Override
    public void loadAd3(@NonNull Context context, LoadRequest request) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the application context and treats the entry's placement as the ad unit id.
        InterstitialAd.load(context.getApplicationContext(), this.entry.placement, adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                InterstitialAdAdapter.this.onLoadSuccess(ad);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                InterstitialAdAdapter.this.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    public boolean showAd(Activity activity, final InterstitialAd ad) {
        // Both listeners are set before show, so events raised during display reach this adapter.
        // True is returned at once, and a failure to show arrives later through the callback.
        markShown(ad);
        ad.setFullScreenContentCallback(new InterstitialCallback(this, ad));
        ad.setOnPaidEventListener(value -> reportPaidEvent(ad, value));
        ad.show(activity);
        return true;
    }
}
