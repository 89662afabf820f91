/*
 * Static helpers that return the load and show config builders produced by a RewardedVideoAdApi;
 * nothing is added or cached, and a null api throws.
 */
package app.ads.configs;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

/**
 * Configs for RewardedVideo
 */
public final class RewardedVideoConfigs {

  public static Ad.LoadConfigBuilder buildLoadConfig(RewardedVideoAdApi api) {
    return api.buildLoadAdConfig();
  }

  public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedVideoAdApi api) {
    return api.buildShowAdConfig();
  }
}
