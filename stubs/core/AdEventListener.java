package core;

import adunit.AdUnit;

/**
 * Stand-in for the ad mediation SDK's global event listener: every ad's load, show, click and close.
 */
public interface AdEventListener {

    void onAdLoaded(AdUnit.Item item);

    void onAdClicked(AdUnit.Item item);

    void onAdDismissed(AdUnit.Item item);

    void onAdShown(AdUnit.Item item);

    void onLoadFailed(AdUnit.Item item, int errorCode, String errorMessage);

    void onShowFailed(AdUnit.Item item, int errorCode, String errorMessage);

    void onAdOpened(AdUnit.Item item);

    void onVideoComplete(AdUnit.Item item, boolean success, int value);
}
