/*
 * Relays full-screen events for a single app open ad to its adapter, remembering whether a click
 * or an impression has been reported already.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenAdAdapter adapter;
    public final AppOpenAd ad;
    public boolean clickSent, impressionSent;

    public AppOpenCallback(AppOpenAdAdapter adapter, AppOpenAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        // firedBefore is false for the first click and true afterwards; onAdImpression uses the
        // same flag scheme.
        adapter.reportClick(ad, clickSent);
        clickSent = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both dismissal and show failure go through AppOpenAdAdapter's static helpers.
        AppOpenAdAdapter.notifyDismissed(adapter, ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AppOpenAdAdapter.notifyShowFailed(adapter, ad, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        adapter.reportImpression(ad, impressionSent);
        impressionSent = true;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
