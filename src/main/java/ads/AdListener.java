/*
 * Callbacks for the show phase; onAdClosed takes only an id, and onAdError takes only a message.
 */
package ads;

/**
 * 广告展示事件监听器，由上层应用实现以接收广告生命周期回调。
 */
public interface AdListener {

    void onAdShown(String tag, String networkName, String placementId);

    void onAdClicked(String action, String networkName, String placementId);

    void onAdClosed(String adId);

    void onAdRewarded(String tag, String networkName, String placementId);

    void onAdError(String message);

}
