/*
 * Relays interstitial events, each tagged with an integer ID, to the app's InterstitialListener
 * objects. The superclass gets the ad type and the shared executors, trackers and request signer,
 * and this class adds only the forwarding. Every callback turns the ID into a String with
 * String.valueOf and makes the same listener call twice. It goes first to the listener held in
 * listenerReference, then to the one in fallbackListenerReference, and skips whichever is null, so
 * either, both or neither may receive it.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import ads.display.FullscreenAdCloseTimestampTracker;
import ads.display.ListenerHandler;
import ads.display.UiThreadExecutor;

import java.util.concurrent.ScheduledExecutorService;

import reflection.Checks;

public final class InterstitialEventForwarder extends BaseLifecycleEventConsumer {
    /**
     * Both fields are given the same handler in the constructor; they differ only in which of its
     * references the callbacks read, listenerReference here and fallbackListenerReference in the
     * other.
     */
    public final ListenerHandler listenerHandler;
    public final ListenerHandler fallbackListenerHandler;

    public InterstitialEventForwarder(RequestSigner requestSigner, ScheduledExecutorService scheduledExecutorService, UiThreadExecutor uiThreadExecutor, FullscreenAdCloseTimestampTracker fullscreenAdCloseTimestampTracker, UserSessionTracker userSessionTracker, ListenerHandler listenerHandler) {
        super(Constants.AdType.INTERSTITIAL, requestSigner, scheduledExecutorService, uiThreadExecutor, fullscreenAdCloseTimestampTracker, userSessionTracker);
        // These checks come after super(...) because Java requires the super call first; the names
        // given are the ones reported on null, for example requestSigner is reported as
        // autoRequestController.
        Checks.checkNotNullParameter(requestSigner, "autoRequestController");
        Checks.checkNotNullParameter(scheduledExecutorService, "executorService");
        Checks.checkNotNullParameter(uiThreadExecutor, "uiThreadExecutor");
        Checks.checkNotNullParameter(fullscreenAdCloseTimestampTracker, "fullscreenAdCloseTimestampTracker");
        Checks.checkNotNullParameter(userSessionTracker, "userSessionTracker");
        Checks.checkNotNullParameter(listenerHandler, "listenerHandler");
        this.listenerHandler = listenerHandler;
        this.fallbackListenerHandler = listenerHandler;
    }

    /**
     * Each reference is read at call time rather than stored, so a listener set or replaced on the
     * handler after construction still receives the event.
     */
    @Override
    public final void onClick(int i) {
        InterstitialListener interstitialListener = this.listenerHandler.listenerReference.get();
        if (interstitialListener != null) {
            interstitialListener.onClick(String.valueOf(i));
        }
        InterstitialListener interstitialListener2 = this.fallbackListenerHandler.fallbackListenerReference.get();
        if (interstitialListener2 != null) {
            interstitialListener2.onClick(String.valueOf(i));
        }
    }

    /**
     * A close is reported to listeners as onHide, with the same String ID.
     */
    @Override
    public final void onClose(int i) {
        InterstitialListener interstitialListener = this.listenerHandler.listenerReference.get();
        if (interstitialListener != null) {
            interstitialListener.onHide(String.valueOf(i));
        }
        InterstitialListener interstitialListener2 = this.fallbackListenerHandler.fallbackListenerReference.get();
        if (interstitialListener2 != null) {
            interstitialListener2.onHide(String.valueOf(i));
        }
    }

    /**
     * z picks the callback for both listeners; for example onDisplayResult(7, false) sends
     * onUnavailable("7") and onDisplayResult(7, true) sends onAvailable("7") to each listener that
     * is set.
     */
    @Override
    public final void onDisplayResult(int i, boolean z) {
        InterstitialListener interstitialListener = this.listenerHandler.listenerReference.get();
        if (interstitialListener != null) {
            if (z) {
                interstitialListener.onAvailable(String.valueOf(i));
            } else {
                interstitialListener.onUnavailable(String.valueOf(i));
            }
        }
        InterstitialListener interstitialListener2 = this.fallbackListenerHandler.fallbackListenerReference.get();
        if (interstitialListener2 != null) {
            if (z) {
                interstitialListener2.onAvailable(String.valueOf(i));
            } else {
                interstitialListener2.onUnavailable(String.valueOf(i));
            }
        }
    }

    @Override
    public final void onFailed(int i) {
        InterstitialListener interstitialListener = this.listenerHandler.listenerReference.get();
        if (interstitialListener != null) {
            interstitialListener.onRequestStart(String.valueOf(i));
        }
        InterstitialListener interstitialListener2 = this.fallbackListenerHandler.fallbackListenerReference.get();
        if (interstitialListener2 != null) {
            interstitialListener2.onRequestStart(String.valueOf(i));
        }
    }

    /**
     * impressionData must be non-null; the same object, unchanged, goes to both listeners.
     */
    @Override
    public final void onImpressionReady(int i, ImpressionData impressionData) {
        Checks.checkNotNullParameter(impressionData, "impressionData");
        InterstitialListener interstitialListener = this.listenerHandler.listenerReference.get();
        if (interstitialListener != null) {
            interstitialListener.onShowFailure(String.valueOf(i), impressionData);
        }
        InterstitialListener interstitialListener2 = this.fallbackListenerHandler.fallbackListenerReference.get();
        if (interstitialListener2 != null) {
            interstitialListener2.onShowFailure(String.valueOf(i), impressionData);
        }
    }

    /**
     * The stored impression is delivered through onShow, passing the same ImpressionData object to
     * each listener that is set.
     */
    @Override
    public final void onImpressionStored(int i, ImpressionData impressionData) {
        Checks.checkNotNullParameter(impressionData, "impressionData");
        InterstitialListener interstitialListener = this.listenerHandler.listenerReference.get();
        if (interstitialListener != null) {
            interstitialListener.onShow(String.valueOf(i), impressionData);
        }
        InterstitialListener interstitialListener2 = this.fallbackListenerHandler.fallbackListenerReference.get();
        if (interstitialListener2 != null) {
            interstitialListener2.onShow(String.valueOf(i), impressionData);
        }
    }
}
