/*
 * Static helpers that obtain load and show config builders from a RewardedInterstitialAdApi. Each
 * call forwards to the given api, so a null api throws NullPointerException.
 */
package app.ads.configs;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

/**
 * Configs for RewardedInterstitial
 */
public final class RewardedInterstitialConfigs {

  public static Ad.LoadConfigBuilder buildLoadConfig(RewardedInterstitialAdApi api) {
    return api.buildLoadAdConfig();
  }

  public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedInterstitialAdApi api) {
    return api.buildShowAdConfig();
  }
}
