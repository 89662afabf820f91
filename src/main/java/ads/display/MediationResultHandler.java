/*
 * Finishes a mediation request for display, either by publishing a failure or by handing the
 * placement result to the ad context.
 */
package ads.display;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.FutureCallbacks;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.offerwall.AdContext;
import com.fyber.offerwall.AdEvents;
import com.fyber.offerwall.EventBuilder;
import com.fyber.offerwall.EventType;
import com.fyber.offerwall.MediationEventTracker;
import com.fyber.offerwall.PlacementRequestResult;
import com.fyber.offerwall.PlacementShow;

import xv.q;

public final class MediationResultHandler extends FutureCallbacks.ResultCallback {
    public final xv.l<Throwable, kv.a0_2> onError;
    public final AdContext adContext;
    public final int attemptIndex;
    public final long startTimeMillis;
    public final q<DisplayResult, PlacementShow, AdDisplay, kv.a0_2> onShown;

    public MediationResultHandler(ResultFuture<PlacementRequestResult> resultFuture, xv.l<? super Throwable, kv.a0_2> function1,
            AdContext adContext, int i, long j,
            q<? super DisplayResult, ? super PlacementShow, ? super AdDisplay, kv.a0_2> function3) {
        super(resultFuture);
        this.onError = (xv.l<Throwable, kv.a0_2>) function1;
        this.adContext = adContext;
        this.attemptIndex = i;
        this.startTimeMillis = j;
        this.onShown = (q<DisplayResult, PlacementShow, AdDisplay, kv.a0_2>) function3;
    }

    @Override
    public final void onResult(Object obj, Exception exc) {
        PlacementRequestResult placementRequestResult = (PlacementRequestResult) obj;
        if (exc != null) {
            Logger.error("DisplayManager - Mediation Failed", exc);
            // onError runs before the failure is published to the show lifecycle and to analytics.
            this.onError.invoke(exc);
            String message;
            // A null exception message becomes "Unknown"; the failure is always typed
            // REQUEST_ERROR with RequestFailure.UNKNOWN.
            DisplayResult result = new DisplayResult(new DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR,
                    (message = exc.getMessage()) == null ? "Unknown" : message, RequestFailure.UNKNOWN));
            // The ad type on this path is fixed to BANNER, so the lifecycle event, the
            // SHOW_ATTEMPT event and the placement model's ad format all report a banner.
            Constants.AdType type = Constants.AdType.BANNER;
            this.adContext.showLifecycle.eventStream.sendEvent(new AdEvents.DisplayResultEvent(this.attemptIndex, result, type));
            MediationEventTracker tracker = this.adContext.analyticsReporter;
            EventBuilder event = tracker.withAdTypeAndPlacement(tracker.eventFactory.create(EventType.SHOW_ATTEMPT), type, this.attemptIndex);
            event.placementModel = new PlacementModel(null, null, AdFormats.from(type), this.attemptIndex, null, null);
            EventSubmission.submit(tracker.eventSender, event, "event", event, false);
        } else if (placementRequestResult != null) {
            // On success, the stored start time and onShown callback go to the ad context's
            // display; onShown takes a display result, a placement show and an AdDisplay.
            this.adContext.display(placementRequestResult, this.startTimeMillis, null, this.onShown);
        }
    }
}
