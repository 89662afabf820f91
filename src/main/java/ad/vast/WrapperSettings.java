/*
 * Three switches for VAST wrapper handling. Each is true unless a ConfigSource or the
 * three-argument constructor sets it otherwise.
 */
package ad.vast;

import model.ConfigSource;

public class WrapperSettings {

    /**
     * The fields are public and non-final, so they can change after construction; the getters only
     * read them.
     */
    public boolean followAdditionalWrappers;
    public boolean allowMultipleAds;
    public boolean fallbackOnNoAd;

    public WrapperSettings() {
        this(true, true, true);
    }

    /**
     * Each key is read on its own with a default of true, so a source holding only
     * allowMultipleAds=false gives (true, false, true).
     */
    public WrapperSettings(ConfigSource configSource) {
        this(
                configSource.getBoolean("followAdditionalWrappers", true),
                configSource.getBoolean("allowMultipleAds", true),
                configSource.getBoolean("fallbackOnNoAd", true)
        );
    }

    public WrapperSettings(boolean followAdditionalWrappers, boolean allowMultipleAds, boolean fallbackOnNoAd) {
        this.followAdditionalWrappers = followAdditionalWrappers;
        this.allowMultipleAds = allowMultipleAds;
        this.fallbackOnNoAd = fallbackOnNoAd;
    }

    public boolean getAllowMultipleAds() {
        return allowMultipleAds;
    }

    public boolean getFallbackOnNoAd() {
        return fallbackOnNoAd;
    }

    public boolean getFollowAdditionalWrappers() {
        return followAdditionalWrappers;
    }
}
