/*
 * Turns the generic full-screen ad listener's reports into the reward flow's three events. When
 * the parent reports revenue, the ad's details and the current time are saved and onAdShown fires.
 * When the ad closes, onAdCompleted receives those saved details. Both failure paths end in
 * onAdFailed. Each override calls super first, so the registry still drops this listener.
 */
package cm;

/**
 * Listener of a full-screen ad in the reward flow's terms: shown (with the ad's format, network,
 * placement, revenue, id and the time it showed), completed once closed, or failed.
 */
public class AdListener extends callbacks.AdListener {

    private String adType = "";
    private String network = "";
    private String placement = "";
    private double revenue;
    private String adId = "";
    /**
     * Epoch milliseconds kept as a string, set when revenue is reported and passed on unchanged at
     * completion.
     */
    private String shownAt = "";

    public void onAdShown(String adName, String adClass, String key, double price, String adId, String tmpVal) {
    }

    public void onAdCompleted(String adName, String adClass, String key, double price, String adId, String tmpVal) {
    }

    public void onAdFailed(String errorMessage) {
    }

    @Override
    public void onAdRevenue(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
        super.onAdRevenue(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
        this.adType = adType;
        this.network = network;
        this.placement = adUnit;
        this.revenue = cpmUsd;
        this.adId = adUnitId;
        this.shownAt = String.valueOf(System.currentTimeMillis());
        onAdShown(adType, network, adUnit, cpmUsd, adUnitId, shownAt);
    }

    @Override
    public void onAdClosed(String adUnit) {
        super.onAdClosed(adUnit);
        // If the ad closes before any revenue report, placement is still empty, so the closed ad
        // unit is used; the other values keep their defaults, such as revenue 0.0.
        onAdCompleted(adType, network, placement.isEmpty() ? adUnit : placement, revenue, adId, shownAt);
    }

    @Override
    public void onAdFailedToShow(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
        super.onAdFailedToShow(adUnit, adType, network, cpmUsd, adUnitId, precisionType);
        // When the parent's onAdError routes here, it passes its error message as adUnit, so on
        // that path onAdFailed receives the message.
        onAdFailed(adUnit);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        onAdFailed(message);
    }
}
