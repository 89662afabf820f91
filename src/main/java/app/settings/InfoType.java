/*
 * Holds six ad unit id strings, one per placement, each read and replaced through its own getter
 * and setter. The setters return the same object, so a whole set of ids can be filled in one
 * chained expression.
 */
package app.settings;

/**
 * The ad placements the app uses, as {@link app.core.AppManager} hands them out: banner, the two
 * full-screen placements (interstitial, reward), the default full-screen one, native and app-open.
 */
public class InfoType {

    /**
     * Each id starts as the empty string, not null, so a placement that is never set reads back as
     * "" and callers need no null check.
     */
    private String bannerSid = "";
    private String interstitialSid = "";
    private String nativeSid = "";
    private String defaultSid = "";
    private String rewardSid = "";
    private String splashSid = "";

    public String getBannerSid() {
        return bannerSid;
    }

    /**
     * Returns this, so for example new InfoType().setBannerSid(a).setNativeSid(b) fills two
     * placements and leaves the other four at "".
     */
    public InfoType setBannerSid(String bannerSid) {
        this.bannerSid = bannerSid;
        return this;
    }

    public String getInterstitialSid() {
        return interstitialSid;
    }

    public InfoType setInterstitialSid(String interstitialSid) {
        this.interstitialSid = interstitialSid;
        return this;
    }

    public String getNativeSid() {
        return nativeSid;
    }

    public InfoType setNativeSid(String nativeSid) {
        this.nativeSid = nativeSid;
        return this;
    }

    public String getDefaultSid() {
        return defaultSid;
    }

    public InfoType setDefaultSid(String defaultSid) {
        this.defaultSid = defaultSid;
        return this;
    }

    public String getRewardSid() {
        return rewardSid;
    }

    public InfoType setRewardSid(String rewardSid) {
        this.rewardSid = rewardSid;
        return this;
    }

    public String getSplashSid() {
        return splashSid;
    }

    public InfoType setSplashSid(String splashSid) {
        this.splashSid = splashSid;
        return this;
    }
}
