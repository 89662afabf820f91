/*
 * Loads and shows app-open ads as splash screens through the Google Mobile Ads SDK. Loading
 * reports through the static notify bridges. show attaches a new AdxSplashCallback that forwards
 * click, impression, dismiss and show-failure events back into the adapter.
 */
package ads.adx;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdFormat;
import ads.AdRequest;

import config.AdManager;

public class AdxSplashAdapter extends AdxBaseAdapter<AppOpenAd> {
    public AdxSplashAdapter(AdManager.Spec spec) {
        // The SPLASH format is built from the same spec the adapter keeps, whose adUnitId
        // performLoad uses.
        super(AdFormat.create(spec, AdFormat.Kind.SPLASH), spec);
    }

    // Bridges used by the load callback and AdxSplashCallback.
    public static void notifyLoadFailed(AdxSplashAdapter adapter, int code, String message) {
        adapter.onLoadFailed(code, message);
    }

    public static void notifyLoaded(AdxSplashAdapter adapter, AppOpenAd ad) {
        adapter.onLoaded(ad);
    }

    public static void notifyShowFailed(AdxSplashAdapter adapter, AppOpenAd ad, int code, String message) {
        adapter.onShowFailed(ad, code, message);
    }

    public static void notifyClicked(AdxSplashAdapter adapter, AppOpenAd ad, boolean alreadyClicked, String[] extras) {
        adapter.onClicked(ad, alreadyClicked, extras);
    }

    public static void notifyDismissed(AdxSplashAdapter adapter, AppOpenAd ad) {
        adapter.onDismissed(ad);
    }

    public static void notifyImpression(AdxSplashAdapter adapter, AppOpenAd ad, boolean alreadyImpressed, String[] extras) {
        adapter.onImpression(ad, alreadyImpressed, extras);
    }

    @Override
    public void performLoad(Context context, AdRequest adRequest) {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        // The application context keeps the async load from holding the caller's Activity, and
        // each load sends a fresh, empty request.
        AppOpenAd.load(context.getApplicationContext(), spec.adUnitId, request, 1,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        notifyLoaded(AdxSplashAdapter.this, ad);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        notifyLoadFailed(AdxSplashAdapter.this, loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String containerId, AppOpenAd ad) {
        // Showing is reported before the callback is attached and the ad is shown, so even an
        // immediate show failure arrives after the showing state is set.
        onShowing(ad);
        // A new callback for each show, so the click and impression flags start false every time.
        ad.setFullScreenContentCallback(new AdxSplashCallback(this, ad));
        ad.show(activity);
        // True does not mean the ad was shown; show failures come later through the callback.
        return true;
    }

    @Override
    public void release(AppOpenAd ad) {
        // Nothing to release.
    }
}
