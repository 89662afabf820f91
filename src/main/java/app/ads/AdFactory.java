/*
 * Maps a slot's adType string to the matching adapter and gives each the slot and the shared
 * TrackingConfig; an unrecognized type returns null, so callers must handle a missing adapter.
 */
package app.ads;

import adconfig.AdConfig;
import mediation.Adapter;
import mediation.AdapterFactory;
import tracking.TrackingConfig;

public class AdFactory implements AdapterFactory {

    public TrackingConfig config;

    public AdFactory(TrackingConfig configuration) {
        config = configuration;
    }

    @Override
    public Adapter create(AdConfig.Slot config) {
        // The slot parameter shadows the field named config, so the TrackingConfig is reached
        // through this.config.
        switch (config.adType) {
            case "jyOsBanner":
                return new BannerAd(config, this.config);
            case "jyOsNative":
                return new NativeAdAdapter(config, this.config);
            case "jyOsInterstitial":
                return new InterstitialAd2(config, this.config);
            case "jyOsRewardVideo":
                return new RewardVideoAd(config, this.config);
            case "jyOsOfferWall":
                return new OfferWallAd(config, this.config);
            case "jyOsInterstitialVideo":
                return new InterstitialVideoAd(config, this.config);
        }

        return null;
    }
}
