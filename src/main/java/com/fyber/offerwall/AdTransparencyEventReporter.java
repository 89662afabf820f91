/*
 * Listens to ad lifecycle events and, after a successful display, waits for the winning network's
 * ad metadata and reports it as an impression-metadata analytics event. onEvent works through a
 * chain of early returns: event type, display failure, fill, display session, winner model,
 * adapter, interceptor, and per-ad-type enablement. It then blocks up to ten seconds on the
 * display session's metadata future. A usable report goes to reportAdMetadata, which builds the
 * event and submits it through the tracker's sender. Timeouts, errors and empty reports are
 * tracked as missing metadata with a reason, while the early filter returns only log or do
 * nothing.
 */
package com.fyber.offerwall;

import android.util.Log;

import com.fyber.fairbid.adtransparency.common.MissingMetadataException;
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;

import ads.display.BlockingEventSender;
import ads.display.MetadataPayload;
import ads.display.SnoopyLog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public final class AdTransparencyEventReporter implements EventStream.EventListener {
    public final MediationEventTracker analyticsReporter;
    public final AdapterPool adapterPool;

    public AdTransparencyEventReporter(
            MediationEventTracker analyticsReporter,
            AdapterPool adapterPool
    ) {
        yv.p.h(analyticsReporter, "analyticsReporter");
        yv.p.h(adapterPool, "adapterPool");

        this.analyticsReporter = analyticsReporter;
        this.adapterPool = adapterPool;
    }

    @Override
    public final void onEvent(Object obj) {
        // The cast assumes every event on this stream is an AdEvents.AdEvent; any other object
        // throws ClassCastException before any check runs.
        AdEvents.AdEvent adEvent = (AdEvents.AdEvent) obj;

        yv.p.h(adEvent, "event");
        // Only event type 1 is handled, and it is cast to DisplayEvent; every other type falls
        // through and the method returns without doing anything.
        if (adEvent.getEventType() == 1) {
            AdEvents.DisplayEvent displayEvent = (AdEvents.DisplayEvent) adEvent;
            // Failed displays are dropped with no logging and no tracking.
            if (displayEvent.isFailed) {
                return;
            }

            PlacementShow placementShow = displayEvent.placementRequest;
            yv.p.g(
                    placementShow,
                    "showLifecycleEvent.placementShow"
            );

            // A placement without a winning network result is only logged; nothing is tracked for
            // it.
            if (placementShow.winnerNetworkResult == null) {
                Logger.debug(
                        "AdTransparencyEventReporter - Ad metadata not being reported because the waterfall doesn't have a fill"
                );
                return;
            }

            AdDisplay displaySession = displayEvent.display;
            if (displaySession == null) {
                Logger.debug(
                        "AdTransparencyEventReporter - Ad metadata not being reported because " +
                                "the the ad display was not successful"
                );
                return;
            }

            // Without a winner model there is no network name to look an adapter up by, so the
            // event is dropped silently.
            NetworkModel winnerModel = placementShow.getWinnerModel();
            if (winnerModel == null) {
                return;
            }

            AdapterPool adapterPool = this.adapterPool;
            String networkName = winnerModel.getName();
            NetworkAdapter adapter;
            // The pool is locked only for the lookup, so it is serialized with any other code that
            // synchronizes on the same pool instance.
            synchronized (adapterPool) {
                adapter = adapterPool.getAdapter(networkName, true);
            }
            if (adapter == null) {
                return;
            }

            // The marketing version is read before the support checks because reportAdMetadata
            // puts it into the network info of the sent event.
            String marketingVersion = adapter.getMarketingVersion();
            yv.p.g(
                    marketingVersion,
                    "adapter.marketingVersion"
            );

            // An adapter with no interceptor ends processing here; the message goes to the debug
            // log only when SnoopyLog.enabled is set, and nothing is tracked.
            if (adapter.getInterceptor() == null) {
                String message = "Network " + winnerModel.getName() + " does not support snooping";
                yv.p.h(message, "s");
                if (SnoopyLog.enabled) {
                    Log.d("Snoopy", message);
                }
                return;
            }

            // Enablement is checked per ad type, using the placement request's type string, so one
            // network can be enabled for one format and not another.
            if (!adapter.isAdTransparencyEnabledFor(placementShow.placementRequest.getTypeString())) {
                String message = "Snooping not enabled for " + winnerModel.getName();
                yv.p.h(message, "s");
                if (SnoopyLog.enabled) {
                    Log.d("Snoopy", message);
                }
                return;
            }

            // Blocks the calling thread for at most 10000 ms on the display session's metadata
            // future; if that wait runs out, the TimeoutException goes to the timeout handler
            // below.
            try {
                Object reportResult = displaySession.reportAdMetadataListener.get(10000L,
                        TimeUnit.MILLISECONDS);

                yv.p.g(reportResult,
                        "adDisplay.reportAdMetada\u20260, TimeUnit.MILLISECONDS)");
                Object result = ((kv.k) reportResult).i();
                // When kv.k.g accepts the unwrapped value, it is taken as the MetadataReport and
                // passed on; the throwable check below still runs afterwards.
                if (kv.k.g(result)) {
                    MetadataReport metadataReport = (MetadataReport) result;
                    yv.p.g(
                            metadataReport,
                            "result"
                    );
                    reportAdMetadata(placementShow, marketingVersion, metadataReport);

                }
                // A carried throwable that is not a MissingMetadataException becomes an
                // IllegalArgumentException naming its class, which the general handler below
                // catches, so it ends up tracked with the unknown-exception reason.
                Throwable throwable = kv.k.d(result);
                if (throwable != null) {
                    // A MissingMetadataException carries its own reason, which is tracked
                    // unchanged.
                    MissingMetadataException missingMetadataException = !(throwable instanceof MissingMetadataException) ? null : (MissingMetadataException) throwable;
                    if (missingMetadataException != null) {
                        Logger.debug("AdTransparencyEventReporter - " +
                                "Ad metadata not being reported because of the following error:\n"
                                + missingMetadataException);

                        analyticsReporter.trackSnoopyMissingMetadata(placementShow,
                                missingMetadataException.getReason());
                        return;
                    }
                    String type = yv.i0.b(throwable.getClass()).e();
                    throw new IllegalArgumentException("Unexpected exception value, " +
                            "should be MissingMetadataException, got " + type);
                }
            } catch (TimeoutException timeoutException) {
                Logger.debug("AdTransparencyEventReporter - " +
                        "Ad metadata not being reported because of " +
                        "the timeout while waiting for it:\n"
                        + timeoutException);

                // Timeouts are tracked with their own reason, so they stay distinct from other
                // failures in the tracked events.
                MissingMetadataException metaE = MissingMetadataException.Companion.getMetadataReadTimeoutException();
                analyticsReporter.trackSnoopyMissingMetadata(placementShow, metaE.getReason());
            } catch (Exception exception) {
                Logger.debug("AdTransparencyEventReporter - " +
                        "Ad metadata not being reported because of the following error:\n"
                        + exception);

                MissingMetadataException missingMetadataException = MissingMetadataException.Companion.getUnknownException();
                analyticsReporter.trackSnoopyMissingMetadata(placementShow, missingMetadataException.getReason());
            }

        }
    }

    /**
     * Sends a non-empty report as an impression-metadata event. An empty report is tracked as
     * missing with the unknown-exception reason, the same reason used for unexpected errors.
     */
    public final void reportAdMetadata(
            PlacementShow placementShow,
            String marketingVersion,
            MetadataReport metadata
    ) {
        if (metadata.isEmpty()) {
            Logger.debug(
                    "AdTransparencyEventReporter - Ad metadata not being reported because it's empty"
            );
            MissingMetadataException missingMetadataException = MissingMetadataException.Companion.getUnknownException();
            this.analyticsReporter.trackSnoopyMissingMetadata(
                    placementShow,
                    missingMetadataException.getReason()
            );
        } else {
            MediationEventTracker tracker = this.analyticsReporter;
            tracker.getClass();
            yv.p.h(placementShow, "placementShow");
            yv.p.h(metadata, "metadata");
            try {
                // keeps the JSONException handler below legal for the compiler
                if (false) {
                    throw (JSONException) null;
                }
                // The event combines the placement, the winner model with the adapter's marketing
                // version, the show details and the metadata. It is tagged as triggered by an
                // impression and submitted with false as the second argument.
                QueuedEvent event = tracker.eventFactory.create(EventType.SNOOPY_AD_IMPRESSION_METADATA);
                event.placementInfo = MediationEventTracker.placementInfoOf(placementShow.placementRequest.getPlacement());
                event.networkInfo = MediationEventTracker.networkInfoOf(placementShow.getWinnerModel(), marketingVersion);
                event.showInfo = MediationEventTracker.showInfoOf(placementShow.showDetails);
                event.adMetadata = new MetadataPayload(metadata);
                yv.p.h("triggered_by", "key");
                event.extras.put("triggered_by", "impression");
                BlockingEventSender sender = tracker.eventSender;
                sender.getClass();
                yv.p.h(event, "event");
                sender.submit(event, false);
            } catch (JSONException e) {
                // A JSONException raised while building the event is tracked with the
                // metadata-parsing reason instead of being sent.
                tracker.trackSnoopyMissingMetadata(placementShow,
                        MissingMetadataException.Companion.getMetadataParsingException().getReason());
            }
        }
    }

}
