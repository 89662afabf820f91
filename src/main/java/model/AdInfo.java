package model;

import ads.HostInfo;

/**
 * What is known of a loaded ad: its placement, the network that filled it, its format, revenue and
 * revenue precision, its id, the network's own placement, and when it loaded.
 */
public class AdInfo {

    private final String placement;
    private final String network;
    private final String platform;
    private final double revenue;
    private final String precision;
    private final String adId;
    private final String secondaryId;
    private final long loadedAt;

    public AdInfo(String placement, HostInfo info) {
        this.placement = placement;
        this.network = info.network;
        this.platform = info.format;
        this.revenue = info.revenue;
        this.precision = info.precision;
        this.adId = info.adId;
        this.secondaryId = info.networkPlacement;
        this.loadedAt = System.currentTimeMillis();
    }

    public String getPlacement() {
        return placement;
    }

    public String getNetwork() {
        return network;
    }

    /** The ad's format (rewarded, interstitial, banner, native...). */
    public String getPlatform() {
        return platform;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public String getAdId() {
        return adId;
    }

    /** The network's own placement of the ad. */
    public String getSecondaryId() {
        return secondaryId;
    }

    public long getLoadedAt() {
        return loadedAt;
    }

    @Override
    public String toString() {
        return "AdInfo{placement=" + placement + ", network=" + network + ", platform=" + platform
                + ", revenue=" + revenue + ", adId=" + adId + ", loadedAt=" + loadedAt + "}";
    }
}
