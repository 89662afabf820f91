/*
 * Relays the full-screen events of one shown app-open ad to its splash adapter, marking repeat
 * clicks and impressions.
 */
package ads.adx;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdxSplashCallback extends FullScreenContentCallback {
    public final AdxSplashAdapter owner;
    public final AppOpenAd ad;

    /**
     * The first click passes alreadyClicked=false; after that the flag stays true for this
     * callback's later clicks.
     */
    public boolean clickLogged;
    /**
     * Same for impressions: only the first one reaches the adapter with alreadyImpressed=false.
     */
    public boolean impressionLogged;

    public AdxSplashCallback(AdxSplashAdapter owner, AppOpenAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        AdxSplashAdapter.notifyClicked(owner, ad, clickLogged, new String[]{});
        clickLogged = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdxSplashAdapter.notifyDismissed(owner, ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdxSplashAdapter.notifyShowFailed(owner, ad, adError.getCode(), adError.getMessage());
    }

    @Override
    public void onAdImpression() {
        AdxSplashAdapter.notifyImpression(owner, ad, impressionLogged, new String[]{});
        impressionLogged = true;
    }

    @Override
    public void onAdShowedFullScreenContent() {}
}
