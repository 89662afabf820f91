/*
 * Receives ad lifecycle events as flat strings; each method gets an ad id, a provider name and a
 * placement id, and the two failure events also get an error code and message.
 */
package ads;

/**
 * 广告事件接收器 —— 用于接收 SDK 内部产生的各种广告事件。
 */
public interface AdEventSink {

    void onAdLoaded(String adId, String providerName, String placementId);

    void onAdShown(String adId, String providerName, String placementId);

    void onAdClicked(String adId, String providerName, String placementId);

    void onLoadFailed(String adId, String providerName, String placementId, int errorCode, String errorMessage);

    void onShowFailed(String adId, String providerName, String placementId, int errorCode, String errorMessage);

    /**
     * Unlike the other events, this one takes a boolean and an int; EventSinkAdapter passes the
     * item's server token as tag.
     */
    void onVideoComplete(String tag, String providerName, String placementId, boolean success, int value);

    void onAdDismissed(String adId, String providerName, String placementId);

    void onAdOpened(String adId, String providerName, String placementId);
}
