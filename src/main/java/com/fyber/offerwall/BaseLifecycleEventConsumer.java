/*
 * Listens to the shared ad event stream and ignores events of other ad types. It turns fetch,
 * display and dismiss events into the abstract callbacks that subclasses implement. A pending
 * fetch is awaited by a listener on the scheduler. A live display gets listeners for shown, closed
 * and first click on the executor, while a failed display is reported at once with impression data
 * built from the event. Callbacks are posted to the executor, and impressionStore.timestamps
 * tracks each placement: a stored impression writes a sentinel, a later close overwrites it with
 * the current time, and the impression-ready and no-impression posts remove it.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.SessionRecord;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import ads.display.ImpressionDataImpl;
import ads.display.ImpressionStore;
import ads.display.IncompleteImpressionData;
import ads.display.MainExecutor;
import ads.display.PlacementResultListener;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Base {@link com.fyber.fairbid.common.lifecycle.EventStream.EventListener} that turns the ad events of one
 * {@link Constants.AdType} into the following callbacks:
 * <p>
 * {@link #onImpressionStored(int, ImpressionData)}
 * {@link #onImpressionReady(int, ImpressionData)}
 * {@link #onDisplayResult(int, boolean)}
 * {@link #onClick(int)}
 * {@link #onClose(int)}
 * {@link #onFailed(int)}
 * <p>
 *
 * @see com.fyber.fairbid.common.lifecycle.EventStream
 */
public abstract class BaseLifecycleEventConsumer implements EventStream.EventListener {

    /**
     * The only ad type this consumer reacts to; events of any other type are dropped in onEvent.
     */
    public final Constants.AdType adType;

    @NonNull
    public final RequestSigner displayConfig;
    /**
     * The scheduler runs fetch-future listeners, and the executor runs display listeners and every
     * posted callback.
     */
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final ImpressionStore impressionStore;
    public final UserSessionTracker sessionTracker;

    public BaseLifecycleEventConsumer(Constants.AdType adType,
                                      @NonNull RequestSigner displayConfig,
                                      ScheduledExecutorService scheduledExecutorService,
                                      MainExecutor executor,
                                      ImpressionStore impressionStore,
                                      UserSessionTracker userSessionTracker) {
        this.adType = adType;
        this.displayConfig = displayConfig;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        this.impressionStore = impressionStore;
        this.sessionTracker = userSessionTracker;
    }

    /**
     * Called once the impression store has been updated after a successful display.
     *
     * @param placementId the placement whose impression is being reported
     * @param impressionData the data of the impression event being reported
     */
    public abstract void onImpressionStored(int placementId, @NonNull ImpressionData impressionData);

    /**
     * Called when a display failed or the ad was not shown.
     *
     * @param placementId the placement whose impression is being reported
     * @param impressionData the data of the impression
     */
    public abstract void onImpressionReady(int placementId, @NonNull ImpressionData impressionData);

    /**
     * Called when a user clicks on an ad.
     *
     * @param placementId the placement whose impression is being reported
     */
    public abstract void onClick(int placementId);

    /**
     * Called when the ad is closed.
     *
     * @param placementId the placement whose impression is being reported
     */
    public abstract void onClose(int placementId);

    /**
     * Called when a {@link AdEvents.DismissEvent} arrives for the placement.
     *
     * @param placementId the placement associated with the event
     */
    public abstract void onFailed(int placementId);

    /**
     * Called with the result posted for the placement.
     *
     * @param placementId the placement associated with the result
     * @param wasDisplayed the posted result
     */
    public abstract void onDisplayResult(int placementId, boolean wasDisplayed);

    @Override
    public final void onEvent(@NonNull Object eventData) {
        // Unchecked cast: the stream must only carry AdEvents.AdEvent instances, otherwise this
        // throws ClassCastException.
        AdEvents.AdEvent adEvent = (AdEvents.AdEvent) eventData;

        if (adEvent.adType != adType) {
            return;
        }

        // Impression events (code 3) and unknown codes fall through with no action.
        switch (adEvent.getEventType()) {
            case 0:
                AdEvents.FetchEvent fetchEvent = (AdEvents.FetchEvent) adEvent;
                if (fetchEvent.isCached) {
                    postNoImpression(adEvent.placementId);
                } else {
                    // The listener gets this consumer, the future and the placement id, and it
                    // runs on the scheduler once the fetch completes.
                    fetchEvent.fetchFuture.addListener(new PlacementResultListener(this, fetchEvent.fetchFuture, adEvent.placementId), scheduler);
                }
                break;
            case 1:
                AdEvents.DisplayEvent displayEvent = (AdEvents.DisplayEvent) adEvent;

                // A failed display has no AdDisplay to listen to, so its impression data is built
                // right away with a zero price.
                if (displayEvent.isFailed) {
                    ImpressionData impressionData = buildImpressionData(displayEvent, sessionTracker, false);
                    postImpression(adEvent.placementId, impressionData);
                } else {
                    registerListeners(displayEvent);
                }
                break;
            case 2:
                postFailure(adEvent.placementId);
                break;
        }
    }

    @NonNull
    public static ImpressionData buildImpressionData(@NonNull AdEvents.DisplayEvent displayEvent, @NonNull UserSessionTracker userSessionTracker, boolean stored) {
        // Extensive data needs both the placement request and its winning network result; a failed
        // DisplayEvent has no placement request and so always ends up with incomplete data.
        boolean hasExtensiveData = displayEvent.placementRequest != null && displayEvent.placementRequest.winnerNetworkResult != null;

        if (hasExtensiveData) {
            NetworkResult networkResult = displayEvent.placementRequest.winnerNetworkResult;

            // Only the stored path reports the winner's pricing value. For example, a winner
            // priced 1.5 reports 1.5 after the store update but 0.0 when the show fails.
            return stored ?
                    ImpressionDataImpl.Factory.createExtensive(networkResult, networkResult.getPricingValue(), userSessionTracker)
                    :
                    ImpressionDataImpl.Factory.createExtensive(networkResult, 0.0, userSessionTracker);
        }

        Logger.warn("BaseLifecycleEventConsumer - Impression Data will be incomplete since there is no fill for the placement you're trying to show");

        String placementIdentifier = null;

        // When there is a placement request but no winner, the request's ad unit id becomes the
        // identifier.
        if (displayEvent.placementRequest != null) {
            placementIdentifier = String.valueOf(displayEvent.placementRequest.requestResult.getAdUnitId());
        } else {
            Placement placement = null;

            if (displayEvent.placementRequest != null) {
                placement = displayEvent.placementRequest.requestResult.getPlacement();
            } else {
                // The placement is looked up by id only after the mediation config has loaded;
                // before that, placement stays null and the identifier stays null.
                SessionRecord sessionRecord = SessionRecord.instance;

                if (sessionRecord.getMediationConfig().isLoaded()) {
                    placement = sessionRecord.getPlacementsHandler().getPlacementForId(displayEvent.placementId);
                }
            }

            // The dummy placement is treated the same as a missing one and leaves the identifier
            // null.
            if (placement == null || placement == Placement.DUMMY_PLACEMENT) {
                Logger.warn("BaseLifecycleEventConsumer - There is no placement associated with id: " + displayEvent.placementId);
            } else {
                placementIdentifier = String.valueOf((placement.getDefaultAdUnit()).id);
            }
        }

        // The impression count comes from the current session for this ad type, and the request id
        // comes from mediationRequest, which both DisplayEvent constructors set.
        return new IncompleteImpressionData(
            displayEvent.adType.getPlacementType(),
            userSessionTracker.getCurrentSession().impressionsFor(displayEvent.adType),
            placementIdentifier,
            displayEvent.mediationRequest.getRequestId());
    }

    /**
     * Only reached for non-failed display events, where display is non-null; each of the three
     * listeners fires on the executor on its own.
     */
    public void registerListeners(@NonNull AdEvents.DisplayEvent displayEvent) {
        int placementId = displayEvent.placementId;

        displayEvent
                .display
                .adDisplayedListener
                .addListener((aBoolean, throwable) -> onDisplayedCallback(displayEvent, placementId, aBoolean, throwable), executor);
        displayEvent
                .display
                .closeListener
                .addListener((aBoolean, throwable) -> onCloseCallback(placementId, aBoolean, throwable), executor);
        // Only the first click triggers onClick, because the listener is attached to the stream's
        // first-event future.
        displayEvent
                .display
                .clickEventStream
                .getFirstEventFuture()
                .addListener(() -> handleClick(placementId), executor);
    }

    public final void onDisplayedCallback(AdEvents.DisplayEvent displayEvent, int placementId, Boolean aBoolean, Throwable throwable) {
        // A null result, such as when the displayed future completes with a throwable, counts as
        // not shown.
        boolean success = aBoolean != null && aBoolean;

        if (success) {
            // On success, reporting waits until the mediation request signals that the impression
            // store was updated, so the stored impression can include the winner's price.
            displayEvent.mediationRequest.addImpressionStoreUpdatedListener((impressionsStoreUpdateSucceeded, throwable1) -> onStoreUpdated(placementId, displayEvent, impressionsStoreUpdateSucceeded, throwable1), executor);
        } else {
            // Not shown: the impression is reported with a zero price through onImpressionReady,
            // and the placement's timestamp entry is cleared.
            ImpressionData impressionData = buildImpressionData(displayEvent, sessionTracker, false);
            postImpression(placementId, impressionData);
        }
    }

    public final void onStoreUpdated(int placementId, AdEvents.DisplayEvent displayEvent, Boolean impressionsStoreUpdateSucceeded, Throwable throwable1) {
        onImpressionStored(placementId, buildImpressionData(displayEvent, sessionTracker, true));
        // Sentinel timestamp until the ad gets closed
        impressionStore.timestamps.put(placementId, -123L);
    }

    private void handleImpression(int placementId, ImpressionData impressionData) {
        onImpressionReady(placementId, impressionData);
    }

    public final void onCloseCallback(int placementId, Boolean aBoolean, Throwable throwable) {
        // A false or null close result does nothing.
        if (aBoolean == Boolean.TRUE) {
            onClose(placementId);
            Long lastTimestamp = impressionStore.timestamps.get(placementId);
            // Only placements that already have an entry, the sentinel written after a stored
            // impression, get the close time; a close without a stored impression leaves the map
            // unchanged.
            if (lastTimestamp != null) {
                impressionStore.timestamps.put(placementId, System.currentTimeMillis());
            }
        }
    }

    private void handleClick(int placementId) {
        onClick(placementId);
    }

    /**
     * notifyDisplayed reports false and notifyCompleted reports true, both through
     * onDisplayResult.
     */
    private void notifyDisplayed(int placementId) {
        onDisplayResult(placementId, false);
    }

    private void notifyCompleted(int placementId) {
        onDisplayResult(placementId, true);
    }

    private void handleFailure(int placementId) {
        onFailed(placementId);
    }

    public final void postImpression(int placementId, @NonNull ImpressionData impressionData) {
        // The callback is queued while the timestamp removal runs at once on the calling thread,
        // so the removal can happen before the callback runs.
        executor.execute(() -> handleImpression(placementId, impressionData));
        impressionStore.timestamps.remove(placementId);
    }

    /**
     * Used for cached fetches: reports a false display result and clears the placement's
     * timestamp.
     */
    public final void postNoImpression(int placementId) {
        executor.execute(() -> notifyDisplayed(placementId));
        impressionStore.timestamps.remove(placementId);
    }

    /**
     * Unlike the impression posts, completion and failure leave impressionStore.timestamps
     * untouched.
     */
    public final void postCompletion(int placementId) {
        executor.execute(() -> notifyCompleted(placementId));
    }

    public final void postFailure(int placementId) {
        executor.execute(() -> handleFailure(placementId));
    }
}
