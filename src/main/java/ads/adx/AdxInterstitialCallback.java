/*
 * Forwards the SDK's full-screen events for one shown interstitial to its adapter, tagging repeat
 * clicks and impressions with flags.
 */
package ads.adx;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class AdxInterstitialCallback extends FullScreenContentCallback {
    public final AdxInterstitialAdapter owner;
    public final AdManagerInterstitialAd ad;

    /**
     * Set to true after the first click. For example, the first click passes alreadyClicked=false
     * and every later click passes true.
     */
    public boolean clickLogged;
    /**
     * Same pattern for impressions, so the adapter can tell a repeat impression from the first.
     */
    public boolean impressionLogged;

    public AdxInterstitialCallback(AdxInterstitialAdapter owner, AdManagerInterstitialAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        AdxInterstitialAdapter.notifyClicked(owner, ad, clickLogged, new String[]{});
        clickLogged = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdxInterstitialAdapter.notifyDismissed(owner, ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdxInterstitialAdapter.notifyShowFailed(owner, ad, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        AdxInterstitialAdapter.notifyImpression(owner, ad, impressionLogged, new String[]{});
        impressionLogged = true;
    }

    @Override
    public void onAdShowedFullScreenContent() {}
}
