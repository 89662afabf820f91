/*
 * Adapts an AdEventSink to AdEventListener. Each callback unpacks the AdUnit.Item into its server
 * token, provider name and placement id and forwards them, adding the error code and message or
 * the video result where the method has them. AdSdk.init uses it when the sink it gets is not
 * already an AdEventListener.
 */
package ads;

import adunit.AdUnit;
import core.AdEventListener;

/**
 * 将 {@link AdEventSink} 适配为 {@link AdEventListener}。
 */
public final class EventSinkAdapter implements AdEventListener {

    /**
     * Receives every forwarded event; nothing checks it for null, so a null sink makes each
     * callback throw NullPointerException.
     */
    public final AdEventSink sink;

    public EventSinkAdapter(AdEventSink sink) {
        this.sink = sink;
    }

    /**
     * A null item or item.placement throws NullPointerException before the sink is reached; the
     * same holds for every method here.
     */
    @Override
    public void onAdLoaded(AdUnit.Item item) {
        // onAdLoaded
        sink.onAdLoaded(item.serverToken, item.providerName, item.placement.id);
    }

    @Override
    public void onAdClicked(AdUnit.Item item) {
        // onAdClicked
        sink.onAdClicked(item.serverToken, item.providerName, item.placement.id);
    }

    @Override
    public void onAdDismissed(AdUnit.Item item) {
        // onAdDismissed
        sink.onAdDismissed(item.serverToken, item.providerName, item.placement.id);
    }

    @Override
    public void onAdShown(AdUnit.Item item) {
        // onAdShown
        sink.onAdShown(item.serverToken, item.providerName, item.placement.id);
    }

    @Override
    public void onLoadFailed(AdUnit.Item item, int errorCode, String errorMessage) {
        // onLoadFailed
        sink.onLoadFailed(item.serverToken, item.providerName, item.placement.id, errorCode, errorMessage);
    }

    @Override
    public void onShowFailed(AdUnit.Item item, int errorCode, String errorMessage) {
        // onShowFailed
        sink.onShowFailed(item.serverToken, item.providerName, item.placement.id, errorCode, errorMessage);
    }

    @Override
    public void onAdOpened(AdUnit.Item item) {
        // onAdOpened
        sink.onAdOpened(item.serverToken, item.providerName, item.placement.id);
    }

    /**
     * The sink's first parameter is named tag, but it still receives item.serverToken, as in the
     * other callbacks.
     */
    @Override
    public void onVideoComplete(AdUnit.Item item, boolean success, int value) {
        // onVideoComplete
        sink.onVideoComplete(item.serverToken, item.providerName, item.placement.id, success, value);
    }
}
