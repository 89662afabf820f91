/*
 * Immutable record of one loaded ad: every field is final and set once by the constructor, and
 * AdListener reads it, falling back to empty strings and 0.0 revenue when none exists.
 */
package ads;

/**
 * 已加载广告的信息：填充的网络、格式、收益及其精度、广告标识、网络侧广告位。
 */
public final class HostInfo {

    public final String network;
    public final String format;
    public final double revenue;
    public final String precision;
    public final String adId;
    public final String networkPlacement;

    public HostInfo(String network, String format, double revenue, String precision, String adId, String networkPlacement) {
        this.network = network;
        this.format = format;
        this.revenue = revenue;
        this.precision = precision;
        this.adId = adId;
        this.networkPlacement = networkPlacement;
    }

}
