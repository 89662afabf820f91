/*
 * Adapts the provider's ad callbacks: on show and close it looks up the placement's HostInfo
 * through the SDK provider and passes network, format, revenue and precision on to onAdDisplayed,
 * onAdRevenuePaid and onAdHidden, which are empty in this class. When no info is found, strings
 * become empty and revenue 0.0. onAdError forwards to onError, and the other callbacks do nothing.
 */
package adcallback;

import ads.AdHost;
import ads.AdSdk;
import ads.HostInfo;

/**
 * Listener of a banner or native ad's load and show. The provider reports through
 * {@link ads.AdCallback} and {@link ads.AdListener}; this class tells a shown ad on with what the
 * provider knows of it (network, format, revenue, precision).
 */
public class AdListener implements ads.AdListener, ads.AdCallback {

    @Override
    public void onAdLoaded(String placementId) {
    }

    public void onAdDisplayed(String adNetwork, String adFormat, String adUnitId, String placementId) {
    }

    @Override
    public void onError(String message) {
    }

    public void onAdLoadFailed(String message) {
    }

    public void onAdRevenuePaid(String unitId, String adId, String networkName, double revenue, String revenuePrecision, String adFormat) {
    }

    public void onAdHidden(String unitId, String adId, String networkName, String adFormat, String revenuePrecision) {
    }

    @Override
    public void onAdShown(String tag, String networkName, String placementId) {
        HostInfo info = hostInfo(placementId);
        String format = info == null ? "" : info.format;
        String precision = info == null ? "" : info.precision;
        // tag is passed as onAdDisplayed's adUnitId, while onAdRevenuePaid takes placementId as
        // unitId and tag as adId.
        onAdDisplayed(networkName, format, tag, placementId);
        onAdRevenuePaid(placementId, tag, networkName, info == null ? 0.0 : info.revenue, precision, format);
    }

    @Override
    public void onAdClicked(String tag, String networkName, String placementId) {
    }

    @Override
    public void onAdClosed(String placementId) {
        HostInfo info = hostInfo(placementId);
        onAdHidden(placementId, info == null ? "" : info.adId, info == null ? "" : info.network,
                info == null ? "" : info.format, info == null ? "" : info.precision);
    }

    @Override
    public void onAdRewarded(String tag, String networkName, String placementId) {
    }

    @Override
    public void onAdError(String message) {
        onError(message);
    }

    private static HostInfo hostInfo(String placementId) {
        // Looked up again on every show and close, with nothing cached; a null host gives null
        // here, and callers also handle a null HostInfo from a host.
        AdHost host = AdSdk.getProvider().createAd(AdSdk.getContext(), placementId);
        return host == null ? null : host.getHostInfo();
    }
}
