/*
 * Loads and shows full-screen interstitials through the Google Mobile Ads SDK. performLoad starts
 * an async load whose callback reports success or failure through the static notify bridges. show
 * then attaches a fresh AdxInterstitialCallback, which forwards click, impression, dismiss and
 * show-failure events back into the adapter the same way.
 */
package ads.adx;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import ads.AdFormat;
import ads.AdRequest;

import config.AdManager;

public class AdxInterstitialAdapter extends AdxBaseAdapter<AdManagerInterstitialAd> {

    public AdxInterstitialAdapter(AdManager.Spec spec) {
        // The spec is used twice: once to build the INTERSTITIAL format and once as the adapter's
        // own spec, whose adUnitId performLoad reads.
        super(AdFormat.create(spec, AdFormat.Kind.INTERSTITIAL), spec);
    }

    // Bridges used by the load callback and AdxInterstitialCallback.
    public static void notifyLoadFailed(AdxInterstitialAdapter adapter, int code, String message) {
        adapter.onLoadFailed(code, message);
    }

    public static void notifyLoaded(AdxInterstitialAdapter adapter, AdManagerInterstitialAd ad) {
        adapter.onLoaded(ad);
    }

    public static void notifyShowFailed(AdxInterstitialAdapter adapter, AdManagerInterstitialAd ad, int code, String message) {
        adapter.onShowFailed(ad, code, message);
    }

    public static void notifyClicked(AdxInterstitialAdapter adapter, AdManagerInterstitialAd ad, boolean alreadyClicked, String[] extras) {
        adapter.onClicked(ad, alreadyClicked, extras);
    }

    public static void notifyDismissed(AdxInterstitialAdapter adapter, AdManagerInterstitialAd ad) {
        adapter.onDismissed(ad);
    }

    public static void notifyImpression(AdxInterstitialAdapter adapter, AdManagerInterstitialAd ad, boolean alreadyImpressed, String[] extras) {
        adapter.onImpression(ad, alreadyImpressed, extras);
    }

    @Override
    public void performLoad(Context context, AdRequest adRequest) {
        // Each load sends a fresh, empty request, and the application context keeps the async load
        // from holding the caller's Activity.
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(context.getApplicationContext(), spec.adUnitId, request,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        notifyLoaded(AdxInterstitialAdapter.this, ad);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        notifyLoadFailed(AdxInterstitialAdapter.this, loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String containerId, AdManagerInterstitialAd ad) {
        // Showing is reported before the callback is attached and the ad is shown, so even an
        // immediate show failure arrives after the showing state is set.
        onShowing(ad);
        // A new callback for each show means its click and impression flags start false every time
        // the ad is shown.
        ad.setFullScreenContentCallback(new AdxInterstitialCallback(this, ad));
        ad.show(activity);
        // Always true. Failures to show surface later through onAdFailedToShowFullScreenContent,
        // not through this return value.
        return true;
    }

    @Override
    public void release(AdManagerInterstitialAd ad) {
        // Nothing to release.
    }
}
