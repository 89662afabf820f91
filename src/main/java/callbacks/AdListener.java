package callbacks;

import model.AdInfo;

/**
 * Listener of a full-screen ad's load and show. The provider reports through {@link ads.AdCallback}
 * and {@link ads.AdListener}; this class tells those reports on with what is known of the ad
 * (placement, format, network, revenue, ad id, revenue precision), and lets the registry drop it once
 * the ad has closed or failed.
 */
public class AdListener implements ads.AdListener, ads.AdCallback {

    public void onAdLoaded(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
    }

    public void onAdImpression(String adUnit, String adType, String network, String precisionType) {
    }

    public void onAdRevenue(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
    }

    public void onAdFailedToShow(String adUnit, String adType, String network, double cpmUsd, String adUnitId, String precisionType) {
        AdListenerRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onAdClicked(String adUnit, String adType, String network) {
    }

    @Override
    public void onAdClosed(String adUnit) {
        AdListenerRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onError(String message) {
        AdListenerRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onAdLoaded(String placement) {
        AdInfo info = AdListenerRegistry.getInstance().record(placement);
        if (info == null) {
            onAdLoaded(placement, "", "", 0.0, "", "");
        } else {
            onAdLoaded(placement, info.getPlatform(), info.getNetwork(), info.getRevenue(), info.getAdId(), info.getPrecision());
        }
    }

    @Override
    public void onAdShown(String tag, String networkName, String placementId) {
        AdInfo info = AdListenerRegistry.getInstance().record(placementId);
        String adType = info == null ? "" : info.getPlatform();
        String precision = info == null ? "" : info.getPrecision();
        double revenue = info == null ? 0.0 : info.getRevenue();
        onAdImpression(placementId, adType, networkName, precision);
        onAdRevenue(placementId, adType, networkName, revenue, tag, precision);
    }

    @Override
    public void onAdRewarded(String tag, String networkName, String placementId) {
    }

    /** The provider reports a failed show by its message only. */
    @Override
    public void onAdError(String message) {
        onAdFailedToShow(message, "", "", 0.0, "", "");
    }
}
