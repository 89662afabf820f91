/*
 * Defines the ad lifecycle events that travel through one shared EventStream: fetch, display,
 * dismiss and impression events. Each event carries an ad type, a placement id and an integer code
 * from getEventType that consumers switch on before casting to the subclass. Paired constructors
 * mark the variant of an event. A fetch either carries a future to wait on or is already cached,
 * and a display either wraps a live AdDisplay or carries a failed DisplayResult. Publishers push
 * instances into events, and listeners such as BaseLifecycleEventConsumer read them back.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

import ads.display.ResultFuture;

public final class AdEvents {

    /**
     * Common header of every event; consumers drop events whose adType differs from their own
     * before looking at the type code.
     */
    public abstract static class AdEvent {
        public final int placementId;
        public final Constants.AdType adType;

        public AdEvent(Constants.AdType adType, int placementId) {
            this.adType = adType;
            this.placementId = placementId;
        }

        /**
         * Codes in use are 0 fetch, 1 display, 2 dismiss and 3 impression; consumers cast based on
         * this value, so each subclass must return its own distinct code.
         */
        public abstract int getEventType();
    }

    public static final class FetchEvent extends AdEvent {
        public final ResultFuture<PlacementRequestResult> fetchFuture;
        public final boolean isCached;

        public FetchEvent(Constants.AdType adType, int placementId, SettableFuture<PlacementRequestResult> fetchFuture) {
            super(adType, placementId);
            this.fetchFuture = fetchFuture;
            this.isCached = false;
        }

        public FetchEvent(Constants.AdType adType, int placementId) {
            super(adType, placementId);
            // The cached variant has no future, so consumers must check isCached before
            // dereferencing fetchFuture.
            this.fetchFuture = null;
            this.isCached = true;
        }

        @Override
        public final int getEventType() {
            return 0;
        }
    }

    public static final class DisplayEvent extends AdEvent {
        public final AdDisplay display;
        public final PlacementShow placementRequest;
        public final DisplayResult result;
        public final MediationRequest mediationRequest;
        /**
         * True only for the failure constructor, where display and placementRequest are null and
         * result holds the outcome.
         */
        public final boolean isFailed;

        public DisplayEvent(@NonNull PlacementShow placementRequestResult, @NonNull AdDisplay display) {
            super(placementRequestResult.getAdType(), placementRequestResult.getPlacementId());
            this.placementRequest = placementRequestResult;
            // The mediation result must be present here, because its request is read when the
            // event is built.
            this.mediationRequest = placementRequestResult.getMediationResult().getMediationRequest();
            this.display = display;
            this.result = null;
            this.isFailed = false;
        }

        public DisplayEvent(int placementId, DisplayResult result, Constants.AdType adType) {
            super(adType, placementId);
            this.result = result;
            this.display = null;
            this.placementRequest = null;
            // A fresh request keeps mediationRequest non-null on the failure path, so impression
            // data can always read a request id from it.
            this.mediationRequest = new MediationRequest(adType, placementId);
            this.isFailed = true;
        }

        @Override
        public final int getEventType() {
            return 1;
        }
    }

    public static final class DismissEvent extends AdEvent {
        public DismissEvent(Constants.AdType adType, int placementId) {
            super(adType, placementId);
        }

        @Override
        public final int getEventType() {
            return 2;
        }
    }

    public static final class ImpressionEvent extends AdEvent {
        public final DisplayEvent displayEvent;

        public ImpressionEvent(int placementId, DisplayEvent displayEvent) {
            // Always tagged as BANNER whatever the wrapped display's type, so only consumers set
            // to the banner ad type pass the type filter for it.
            super(Constants.AdType.BANNER, placementId);
            this.displayEvent = displayEvent;
        }

        @Override
        public final int getEventType() {
            return 3;
        }
    }

    public final EventStream<AdEvent> events = EventStream.create();
}
