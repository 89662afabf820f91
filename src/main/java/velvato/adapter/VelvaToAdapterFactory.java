/*
 * Builds one adapter per placement by matching its type string. Every adapter gets the same
 * AtomicBoolean and dispatcher, so all formats made by this factory share one start flag and one
 * event sink; unknown types yield null.
 */
package velvato.adapter;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import events.AdEventDispatcher;
import mediation.AdAdapter;
import mediation.AdAdapterFactory;
import settings.AdSettings.Placement;

public class VelvaToAdapterFactory implements AdAdapterFactory {
    /**
     * Passed to each adapter as fyberStarted; VelvaToAdapter.load flips it once, so start-up runs
     * a single time across formats.
     */
    public final AtomicBoolean sharedShown = new AtomicBoolean();
    public final AdEventDispatcher eventListener;

    public VelvaToAdapterFactory(@NonNull AdEventDispatcher eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public AdAdapter create(Placement adConfig) {
        switch (adConfig.type) {
            case "dtRewardVideo":
                return new RewardedAdapter(adConfig, sharedShown, eventListener);
            case "dtInterstitial":
                return new InterstitialAdapter(adConfig, sharedShown, eventListener);
            case "dtBanner":
                return new BannerAdapter(adConfig, sharedShown, eventListener);
            default:
                return null;
        }
    }
}
