/*
 * Static helpers that ask an InterstitialAdApi for its load and show config builders; each returns
 * whatever builder the passed api creates, and a null api throws NullPointerException.
 */
package app.ads.configs;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

/**
 * Configs for Interstitial
 */
public final class InterstitialConfigs {

  public static Ad.LoadConfigBuilder buildLoadConfig(InterstitialAdApi api) {
    return api.buildLoadAdConfig();
  }

  public static FullScreenAd.ShowConfigBuilder buildShowConfig(InterstitialAdApi api) {
    return api.buildShowAdConfig();
  }
}
