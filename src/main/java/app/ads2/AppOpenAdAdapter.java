/*
 * Loads and shows app open ads through the Google Mobile Ads SDK; AdAdapterFactory creates this
 * adapter with a SPLASH spec. loadAd3 requests a portrait ad for the entry's placement and reports
 * the result to the base. showAd installs an AppOpenCallback and a paid listener before showing,
 * so all later events return through this adapter.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdSpec;
import ads.LoadRequest;

import config.AdConfig;

import manager.AdManager;

public class AppOpenAdAdapter extends TrackedAdAdapter {

    public AppOpenAdAdapter(AdSpec spec, AdConfig.Entry entry, AdManager analytics) {
        super(spec, entry, analytics);
    }

    /**
     * AppOpenCallback forwards dismissal and show failures through these helpers.
     */
    public static void notifyDismissed(AppOpenAdAdapter adapter, Object ad) {
        adapter.onDismissed(ad);
    }

    public static void notifyShowFailed(AppOpenAdAdapter adapter, Object ad, int code, String message) {
        adapter.onShowFailed(ad, code, message);
    }

    @Override
    public void destroy(Object ad) {
        AppOpenAd appOpenAd = (AppOpenAd) ad;
    }

    @Override
    public boolean show(Activity activity, ViewGroup root, String template, Object ad) {
        // root and template are ignored; the ad is shown full screen over the activity.
        return this.showAd(activity, (AppOpenAd) ad);
    }

    private void reportPaidEvent(final AppOpenAd ad, AdValue adValue) {
        // Micros are scaled to currency units: 250000 micros gives 0.25.
        double valueMicros = adValue.getValueMicros() / 1000000.0;
        trackRevenue(ad, valueMicros, adValue.getCurrencyCode(), adValue.getPrecisionType());
    }

    @Override
    public void loadAd3(@NonNull Context context, LoadRequest request) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Orientation is fixed to portrait; the application context is used, and the placement is
        // the ad unit id.
        AppOpenAd.load(
        /* context= */ context.getApplicationContext(),
        /* adUnitId= */ this.entry.placement,
        /* adRequest= */ adRequest,
        /* orientation= */ AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
        /* loadCallback= */ new AppOpenAd.AppOpenAdLoadCallback(){
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                AppOpenAdAdapter.this.onLoadSuccess(appOpenAd);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AppOpenAdAdapter.this.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    public boolean showAd(Activity activity, final AppOpenAd ad) {
        // Marked as shown and wired before show is called. The return is always true, and show
        // failures arrive later through the callback.
        markShown(ad);
        ad.setFullScreenContentCallback(new AppOpenCallback(this, ad));
        ad.setOnPaidEventListener(value -> reportPaidEvent(ad, value));
        ad.show(activity);
        return true;
    }
}
