/*
 * Receives full-screen events for one shown interstitial and hands each to its adapter. It also
 * tracks whether a click or impression was already reported for this ad.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAdAdapter adapter;
    public final InterstitialAd ad;
    public boolean clickSent, impressionSent;

    public InterstitialCallback(InterstitialAdAdapter adapter, InterstitialAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        // The first click passes false as firedBefore and later clicks pass true; impressions
        // follow the same pattern below.
        adapter.reportClick(ad, clickSent);
        clickSent = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and show failure pass through the adapter's static helpers.
        InterstitialAdAdapter.notifyDismissed(adapter, ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        InterstitialAdAdapter.notifyShowFailed(adapter, ad, adError.getCode(), adError.getMessage());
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
