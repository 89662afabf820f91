/*
 * Builds analytics events for the mediation lifecycle (auction requests and responses, network
 * loads for PMN, FMP and TPN paths, banner refresh and visibility changes, show failures,
 * discarded fills and mediation start) and hands each one to blockingEventSender. Most track
 * methods follow the same path: create a base event from eventFactory by EventType, pass it
 * through applyAutoRequestingSetting or RequestEventDecorator.decorate, then fill request, network
 * and auction info, privacy params and a params map. A few methods skip both steps. Static helpers
 * turn requests, network models, auction headers and show records into the event's info objects,
 * with fixed rules for null or unset input. The class holds only its injected collaborators in
 * final fields. trackMediationStart is the one path that can send later, from a listener run on
 * ioExecutorService once adapter status is ready.
 */
package com.fyber.offerwall;

import android.text.TextUtils;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.adtransparency.common.MissingMetadataException;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import ads.display.AdTypeMapper;
import ads.display.AdUnit;
import ads.display.AdUnitNetworkInfo;
import ads.display.AdapterStatusRepository;
import ads.display.AuctionInfo;
import ads.display.BlockingEventSender;
import ads.display.EventTracker;
import ads.display.FullscreenAdCloseTimestampTracker;
import ads.display.NetworkInfo;
import ads.display.NetworkInfoWithReason;
import ads.display.NetworkModelInfo;
import ads.display.PlacementEvent;
import ads.display.RequestEventDecorator;
import ads.display.ScreenUtils;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class MediationEventTracker implements MediationEventListener {

    /**
     * Creates the bare event for a given EventType. Every track method starts from one of these
     * events.
     */
    public final QueuedEvent.EventFactory eventFactory;
    /**
     * Called once for each event that carries privacy data, so each such event gets its own
     * freshly built PrivacyParams. Banner-only events never call it.
     */
    public final PrivacyParams.Factory privacyParamsFactory;
    /**
     * Executor on which trackMediationStart's adapter-status listener runs, so that event is built
     * and sent off the caller's thread.
     */
    public final ScheduledExecutorService ioExecutorService;
    public final Utils.ClockHelper clockHelper;
    public final ScreenUtils screenUtils;
    /**
     * Destination of every finished event. It is passed as the first argument to
     * EventTracker.track$default.
     */
    public final BlockingEventSender blockingEventSender;
    /**
     * Its startTimestamp is the reference point for the latency reported in the mediation start
     * event.
     */
    public final TrackingIDsUtils trackingIDsUtils;
    public final FullscreenAdCloseTimestampTracker fullscreenAdCloseTimestampTracker;
    /**
     * Resolved on each applyAutoRequestingSetting call. It supplies the per-placement, override
     * and global auto-requesting settings.
     */
    public final Lazy<RequestSigner> autoRequestController;
    public final SdkStartReporter sdkStartReporter;

    /**
     * Stores the collaborators without building anything else. The executor comes in as a
     * ScheduledThreadPoolExecutor but is kept only as a ScheduledExecutorService. The raw Lazy is
     * assigned unchecked, so its value must be a RequestSigner or the first getValue in
     * applyAutoRequestingSetting fails with a ClassCastException.
     */
    public MediationEventTracker(QueuedEvent.EventFactory eventFactory,
                          PrivacyParams.Factory privacyParamsFactory, ScheduledThreadPoolExecutor ioExecutorService,
                          Utils.ClockHelper clockHelper, ScreenUtils screenUtils,
                          BlockingEventSender blockingEventSender,
                          TrackingIDsUtils trackingIDsUtils,
                          FullscreenAdCloseTimestampTracker fullscreenAdCloseTimestampTracker,
                          Lazy autoRequestController,
                          SdkStartReporter sdkStartReporter) {
        // Each Kotlin null check fails fast, naming the parameter, so a missing collaborator is
        // caught at construction time and not later inside a track call.
        Intrinsics.checkNotNullParameter(eventFactory, "eventFactory");
        Intrinsics.checkNotNullParameter(privacyParamsFactory, "privacyParamsFactory");
        Intrinsics.checkNotNullParameter(ioExecutorService, "ioExecutorService");
        Intrinsics.checkNotNullParameter(clockHelper, "clockHelper");
        Intrinsics.checkNotNullParameter(screenUtils, "screenUtils");
        Intrinsics.checkNotNullParameter(blockingEventSender, "blockingEventSender");
        Intrinsics.checkNotNullParameter(trackingIDsUtils, "trackingIDsUtils");
        Intrinsics.checkNotNullParameter(fullscreenAdCloseTimestampTracker, "fullscreenAdCloseTimestampTracker");
        Intrinsics.checkNotNullParameter(autoRequestController, "autoRequestController");
        Intrinsics.checkNotNullParameter(sdkStartReporter, "sdkStartReporter");
        this.eventFactory = eventFactory;
        this.privacyParamsFactory = privacyParamsFactory;
        this.ioExecutorService = ioExecutorService;
        this.clockHelper = clockHelper;
        this.screenUtils = screenUtils;
        this.blockingEventSender = blockingEventSender;
        this.trackingIDsUtils = trackingIDsUtils;
        this.fullscreenAdCloseTimestampTracker = fullscreenAdCloseTimestampTracker;
        this.autoRequestController = autoRequestController;
        this.sdkStartReporter = sdkStartReporter;
    }

    /**
     * Decides whether to attach an "auto_requesting_enabled" flag to the event. The flag is
     * attached only when the placement's effective setting is known and differs from the global
     * one. Banner placements never get the flag. The result is the event returned by
     * copyWith$default, and callers must keep filling and sending that returned event.
     */
    public final QueuedEvent applyAutoRequestingSetting(QueuedEvent queuedEvent, Constants.AdType adType, int placementId) {
        // The lazy controller is resolved before the ad type is checked, so even banner calls
        // initialise it on first use.
        RequestSigner controller = autoRequestController.getValue();
        Intrinsics.checkNotNullParameter(adType, "adType");
        TriState autoRequestingEnabled;
        // Banners are forced to UNDEFINED whatever their configuration says, so the param is left
        // out for them.
        if (adType == Constants.AdType.BANNER) {
            autoRequestingEnabled = TriState.UNDEFINED;
        } else {
            // The default ad unit's own setting takes priority. placementLookup must return a
            // placement for this id, because the chain is dereferenced without a null check.
            Boolean enabled = controller.placementLookup.invoke(placementId).getDefaultAdUnit().autoRequestSetting.enabled;
            if (enabled == null) {
                // Only when the ad unit leaves the setting unset (null) is the per-placement
                // override map consulted. A missing key there leaves enabled null.
                enabled = controller.placementOverrides.get(placementId);
            }
            // A setting equal to the global one is reported as undefined
            if (Intrinsics.areEqual(enabled, controller.globalAutoRequesting.get())) {
                enabled = null;
            }
            // Intrinsics.areEqual is null-safe, so a null enabled falls through to UNDEFINED.
            // Example: ad unit null, override FALSE, global TRUE gives FALSE, so the param is
            // false. With override TRUE instead, the value matches the global setting and is
            // cleared, and no param is added.
            autoRequestingEnabled = Intrinsics.areEqual(enabled, Boolean.TRUE) ? TriState.TRUE
                    : Intrinsics.areEqual(enabled, Boolean.FALSE) ? TriState.FALSE : TriState.UNDEFINED;
        }

        // The param must go on the event returned here, not on the incoming queuedEvent, because
        // updatedEvent is what the method returns.
        QueuedEvent updatedEvent = QueuedEvent.copyWith$default(queuedEvent, null, null, null, 1023);

        Boolean value = autoRequestingEnabled.value;
        // TriState.UNDEFINED carries a null value here, which is how banners and settings that
        // match the global one end up without the key.
        if (value != null) {
            updatedEvent.params.put("auto_requesting_enabled", value);
        }
        return updatedEvent;
    }

    /**
     * Reports an auction request for a placement, using the waterfall audit result to describe the
     * winning network when there is one. It also reports latency, whether this was a fast first
     * request, the fallback flag and the winner's pricing as ecpm.
     */
    @Override
    public final void trackAuctionRequest(MediationRequest mediationRequest, long latency, Placement placement, WaterfallAuditResult waterfallAuditResult, boolean fallback) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(waterfallAuditResult, "auditResult");
        // Starts with only the audited ad unit id. The fuller model-based info replaces it only
        // when the audit produced a network result.
        NetworkModelInfo networkInfo = new NetworkModelInfo(waterfallAuditResult.adUnit.id, null, null, null, null);
        NetworkResult networkResult = waterfallAuditResult.networkResult;
        if (networkResult != null) {
            NetworkModel networkModel = networkResult.getNetworkModel();
            Integer position = networkModel.position;
            // -1 means an unset position and is reported as null. The same rule appears in
            // toNetworkInfo, but this method applies it itself.
            Integer reportedPosition = position.intValue() != -1 ? position : null;
            // A rank of 0 is dropped (null) unless the model's kind is 4. Example: rank 0 with
            // kind 2 gives null, rank 0 with kind 4 gives 0, and rank 3 gives 3.
            Integer rank = networkModel.rank != 0 || networkModel.kind == 4 ? Integer.valueOf(networkModel.rank) : null;
            networkInfo = new NetworkModelInfo(networkModel.adUnitId, networkModel.getName(), networkModel.getInstanceId(), rank, reportedPosition);
        }
        // The auto-requesting step comes first because it returns the event that all later fields
        // are set on.
        QueuedEvent request = applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_REQUEST), placement.getAdType(), placement.getId());
        request.requestInfo = toRequestInfo(mediationRequest);
        request.networkInfo = networkInfo;
        request.privacyParams = privacyParamsFactory.create();
        request.params.put("latency", latency);
        request.params.put("fast_first_request", mediationRequest.isFastFirstRequest());
        request.params.put("fallback", fallback);
        NetworkResult networkResult2 = waterfallAuditResult.networkResult;
        Double ecpm;
        // Pricing is reported as is, 0.0 included. This differs from getNonZeroPricingValue, which
        // turns 0 into null. With no network result the "ecpm" key is still put, with a null
        // value.
        if (networkResult2 != null) {
            ecpm = Double.valueOf(networkResult2.getPricingValue());
        } else {
            ecpm = null;
        }
        request.params.put("ecpm", ecpm);
        // The event's map now holds latency, fast_first_request, fallback and ecpm, along with any
        // auto-requesting flag.
        EventTracker.track$default(blockingEventSender, request, "event", request, false);
    }

    /**
     * Reports that a PMN network load ran past pmnTimeout. It adds the measured latency and the
     * configured timeout to the event's params.
     */
    @Override
    public final void trackPmnLoadTimeout(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, long latency, int pmnTimeout) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        // Nested order matters: create the event, then apply the auto-requesting flag, then
        // enrichEvent. enrichEvent receives the already-flagged event. Because networkModel is
        // non-null here, the network info comes from the model and not from the ad unit.
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.PMN_LOAD_TIMEOUT), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("pmn_timeout", pmnTimeout);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports a UI error during banner refresh. It records the request's current refresh interval
     * and the error text.
     */
    @Override
    public final void trackBannerRefreshUiError(MediationRequest mediationRequest, NetworkModel networkModel, String errorMessage) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        QueuedEvent event = eventFactory.create(EventType.BANNER_REFRESH_UI_ERROR);
        Constants.AdType adType = mediationRequest.getAdType();
        // The event goes through RequestEventDecorator.decorate with this tracker and the
        // request's ad type. The returned event is the one filled and sent, and the original is
        // not used again.
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        // networkModel is not null-checked. toNetworkInfo turns a null model into default ad-unit
        // info with an empty instance id.
        decorated.networkInfo = toNetworkInfo(networkModel);
        decorated.params.put("refresh_interval", mediationRequest.getBannerRefreshInterval());
        decorated.params.put("error_message", errorMessage);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a PMN load that succeeded after its timeout, with the measured latency.
     */
    @Override
    public final void trackPmnLateLoadSuccess(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, long latency) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.PMN_LATE_LOAD_SUCCESS), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports a successful PMN auction response. No params beyond enrichment and privacy are
     * added.
     */
    @Override
    public final void trackAuctionPmnResponseSuccess(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        // Unlike the other PMN and FMP methods, this one requires the auction data to be non-null.
        // The check is reported under the name "auctionData".
        Intrinsics.checkNotNullParameter(fallbackTimestamp, "auctionData");
        QueuedEvent enrichEvent = enrichEvent(applyAutoRequestingSetting(this.eventFactory.create(EventType.AUCTION_PMN_RESPONSE_SUCCESS), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        enrichEvent.privacyParams = this.privacyParamsFactory.create();
        EventTracker.track$default(this.blockingEventSender, enrichEvent, "event", enrichEvent, false);
    }

    /**
     * Reports a failed PMN auction response together with its error message. No network model is
     * involved, so the network info is only the ad unit id.
     */
    @Override
    public final void trackAuctionPmnResponseFailure(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, String errorMessage) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Passing null as the network model makes enrichEvent fall back to
        // AdUnitNetworkInfo(adUnit.id).
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_PMN_RESPONSE_FAILURE), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.params.put("error_message", errorMessage);
        event.privacyParams = privacyParamsFactory.create();
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports a PMN load error with the measured latency and the error message.
     */
    @Override
    public final void trackPmnLoadError(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, String errorMessage, long latency) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        QueuedEvent enrichEvent = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.PMN_LOAD_ERROR), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        enrichEvent.privacyParams = privacyParamsFactory.create();
        enrichEvent.params.put("latency", latency);
        enrichEvent.params.put("error_message", errorMessage);
        EventTracker.track$default(blockingEventSender, enrichEvent, "event", enrichEvent, false);
    }

    /**
     * Reports a PMN load error that arrived after the timeout, with latency and error message.
     */
    @Override
    public final void trackPmnLateLoadError(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, String errorMessage, long latency) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.PMN_LATE_LOAD_ERROR), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("error_message", errorMessage);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports a PMN load that completed in time, with its latency.
     */
    @Override
    public final void trackPmnLoadSuccess(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, long latency) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.PMN_LOAD_SUCCESS), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports the start of a PMN load. It carries only enrichment, the auto-requesting flag and
     * privacy params.
     */
    @Override
    public final void trackPmnLoadRequest(NetworkModel networkModel, Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp) {
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent enrichEvent = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.PMN_LOAD_REQUEST), placement.getAdType(), placement.getId()), networkModel, adUnit, mediationRequest, fallbackTimestamp);
        enrichEvent.privacyParams = privacyParamsFactory.create();
        EventTracker.track$default(blockingEventSender, enrichEvent, "event", enrichEvent, false);
    }

    /**
     * Reports that the auction returned no fill, with the fallback flag. Network info is the ad
     * unit alone, and no auction info is attached.
     */
    @Override
    public final void trackAuctionNoFill(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_NO_FILL), placement.getAdType(), placement.getId());
        event.requestInfo = toRequestInfo(mediationRequest);
        // There is no winning model to describe, so only the ad unit id is recorded.
        event.networkInfo = new AdUnitNetworkInfo(adUnit.id);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Shared enrichment for PMN and FMP events. It sets network info from the model, or from the
     * ad unit when the model is null. It also sets request info from the request and auction info
     * from the auction headers. A null fallbackTimestamp is allowed and yields an AuctionInfo with
     * all fields null.
     */
    public static QueuedEvent enrichEvent(QueuedEvent queuedEvent, NetworkModel networkModel, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp) {
        return QueuedEvent.copyWith$default(queuedEvent, networkModel != null ? toNetworkInfo(networkModel) : new AdUnitNetworkInfo(adUnit.id), toRequestInfo(mediationRequest), toAuctionInfo(fallbackTimestamp), 995);
    }

    /**
     * Fills request and network info from a stored request result. A result with no network result
     * is described only by its ad unit id. It mutates the event in place and returns nothing.
     */
    public static void applyPlacementResult(QueuedEvent queuedEvent, PlacementRequestResult placementRequestResult) {
        NetworkResult networkResult = placementRequestResult.getNetworkResult();
        NetworkInfo network = networkResult != null ? toNetworkInfo(networkResult.getNetworkModel()) : new AdUnitNetworkInfo(placementRequestResult.getAdUnitId());
        queuedEvent.requestInfo = toRequestInfo(placementRequestResult.getMediationRequest());
        queuedEvent.networkInfo = network;
    }

    /**
     * Reports an FMP load error that arrived late, with latency and message. FMP calls pass no
     * network model, so these events carry only the ad unit id.
     */
    @Override
    public final void trackFmpLateLoadError(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, String errorMessage, long latency) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // A null model routes enrichEvent to AdUnitNetworkInfo(adUnit.id).
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.FMP_LATE_LOAD_ERROR), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("error_message", errorMessage);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports an FMP load that succeeded late, with its latency.
     */
    @Override
    public final void trackFmpLateLoadSuccess(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, long latency) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.FMP_LATE_LOAD_SUCCESS), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports a failed FMP auction response with its error message and fallback flag.
     */
    @Override
    public final void trackAuctionFmpResponseFailure(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, String errorMessage, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        QueuedEvent enrichEvent = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_FMP_RESPONSE_FAILURE), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        enrichEvent.privacyParams = privacyParamsFactory.create();
        enrichEvent.params.put("error_message", errorMessage);
        enrichEvent.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, enrichEvent, "event", enrichEvent, false);
    }

    /**
     * Reports a successful FMP auction response with its fallback flag.
     */
    @Override
    public final void trackAuctionFmpResponseSuccess(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent enrichEvent = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_FMP_RESPONSE_SUCCESS), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        enrichEvent.privacyParams = privacyParamsFactory.create();
        enrichEvent.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, enrichEvent, "event", enrichEvent, false);
    }

    /**
     * Reports an FMP load completed in time, with latency and fallback flag.
     */
    @Override
    public final void trackFmpLoadSuccess(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, long latency, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.FMP_LOAD_SUCCESS), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports an FMP load timeout with the measured latency, the configured exchange timeout and
     * the fallback flag.
     */
    @Override
    public final void trackFmpLoadTimeout(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, long latency, int exchangeTimeout, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.FMP_LOAD_TIMEOUT), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("exchange_timeout", exchangeTimeout);
        event.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports a banner refresh rejected because of the wrong refresh mode. No network, auction or
     * privacy info is attached.
     */
    @Override
    public final void trackBannerRefreshFailedWrongMode(MediationRequest mediationRequest, int refreshInterval) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_REFRESH_FAILED_WRONG_MODE);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        // The interval comes from the argument, not from
        // mediationRequest.getBannerRefreshInterval() as in the other refresh events.
        decorated.params.put("refresh_interval", refreshInterval);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports that a banner refresh was triggered with the given interval.
     */
    @Override
    public final void trackBannerRefreshTrigger(MediationRequest mediationRequest, Integer refreshInterval) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_REFRESH_TRIGGER);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        // The interval is an Integer and may be null, in which case the "refresh_interval" key is
        // stored with a null value.
        decorated.params.put("refresh_interval", refreshInterval);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports an auction response error with HTTP-style status code, message, fallback flag and
     * latency. The latency is computed here rather than passed in.
     */
    @Override
    public final void trackAuctionResponseError(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, long requestStartTime, int statusCode, String errorMessage, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // requestStartTime must be a System.currentTimeMillis() value, or the difference is
        // meaningless. Example: start 1000, now 1250 gives a latency of 250 ms.
        long latency = System.currentTimeMillis() - requestStartTime;
        QueuedEvent event = applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_RESPONSE_ERROR), placement.getAdType(), placement.getId());
        event.requestInfo = toRequestInfo(mediationRequest);
        event.networkInfo = new AdUnitNetworkInfo(adUnit.id);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("status_code", statusCode);
        event.params.put("error_message", errorMessage);
        event.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports an auction response that could not be used. It carries request, ad unit and privacy
     * info only.
     */
    @Override
    public final void trackAuctionInvalidResponseError(Placement placement, AdUnit adUnit, MediationRequest mediationRequest) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_INVALID_RESPONSE_ERROR), placement.getAdType(), placement.getId());
        event.requestInfo = toRequestInfo(mediationRequest);
        event.networkInfo = new AdUnitNetworkInfo(adUnit.id);
        event.privacyParams = privacyParamsFactory.create();
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports that the auction's response was a TMN fill, with request, ad unit and privacy info.
     */
    @Override
    public final void trackAuctionTmnFillResponse(Placement placement, AdUnit adUnit, MediationRequest mediationRequest) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = applyAutoRequestingSetting(eventFactory.create(EventType.AUCTION_TMN_FILL_RESPONSE), placement.getAdType(), placement.getId());
        event.requestInfo = toRequestInfo(mediationRequest);
        event.networkInfo = new AdUnitNetworkInfo(adUnit.id);
        event.privacyParams = privacyParamsFactory.create();
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports an auction request timeout with the configured timeout, the measured latency and the
     * fallback flag. It uses the decorate step rather than applyAutoRequestingSetting.
     */
    @Override
    public final void trackAuctionRequestTimeout(MediationRequest mediationRequest, AdUnit adUnit, long latency, int auctionRequestTimeout, boolean fallback) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        QueuedEvent event = eventFactory.create(EventType.AUCTION_REQUEST_TIMEOUT);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.networkInfo = new AdUnitNetworkInfo(adUnit.id);
        decorated.privacyParams = privacyParamsFactory.create();
        decorated.params.put("auction_request_timeout", auctionRequestTimeout);
        decorated.params.put("latency", latency);
        decorated.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Adds request and network info from the show record and then the "age" and "latency" params.
     * Both values are supplied by the caller.
     */
    public static void applyTimings(QueuedEvent queuedEvent, PlacementShow placementShow, long latency, long age) {
        QueuedEvent event = applyPlacementInfo(queuedEvent, placementShow);
        event.params.put("age", age);
        event.params.put("latency", latency);
    }

    /**
     * Mutates the event in place and returns the same object, so callers may chain on it. A show
     * without a network model is described by the request result's ad unit id.
     */
    public static QueuedEvent applyPlacementInfo(QueuedEvent queuedEvent, PlacementShow placementShow) {
        queuedEvent.requestInfo = toRequestInfo(placementShow.requestResult.getMediationRequest());
        NetworkModel networkModel = placementShow.getNetworkModel();
        queuedEvent.networkInfo = networkModel != null ? toNetworkInfo(networkModel) : new AdUnitNetworkInfo(placementShow.requestResult.getAdUnitId());
        return queuedEvent;
    }

    /**
     * Adds fallback params according to the show's fallback mode. The choice rests on the enum's
     * ordinal, so reordering that enum's constants would change which branch runs.
     */
    public static void applyFallbackInfo(QueuedEvent queuedEvent, PlacementShow placementShow) {
        int ordinal = placementShow.fallbackMode.ordinal();
        // Ordinals 1 and 2 mark the show itself as a fallback caused by a show failure. Any
        // ordinal above 2 adds nothing.
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                queuedEvent.params.put("fallback", Boolean.TRUE);
                queuedEvent.params.put("fallback_name", placementShow.fallbackMode.label);
                queuedEvent.params.put("fallback_reason", "show_failure");
            }
        } else {
            // At ordinal 0 the fallback details come from how the request's winner was chosen. If
            // no winner state was recorded, no fallback keys are added.
            PlacementRequestResult.RequestWinnerState winnerState = placementShow.requestResult.getRequestWinnerState();
            if (winnerState != null) {
                queuedEvent.params.put("fallback", winnerState.isFallback);
                queuedEvent.params.put("fallback_name", winnerState.fallbackName);
                FallbackReason fallbackReason = winnerState.fallbackReason;
                String reason = fallbackReason != null ? fallbackReason.description : null;
                queuedEvent.params.put("fallback_reason", reason);
            }
        }
    }

    /**
     * Converts a network model into the network info used by most events. Position and rank are
     * cleaned so that unset values are reported as null.
     */
    public static NetworkModelInfo toNetworkInfo(NetworkModel networkModel) {
        // A null model maps to the default ad unit's id and name with an empty instance id, so
        // callers can pass a possibly-null model straight in.
        if (networkModel == null) {
            AdUnit defaultAdUnit = AdUnit.DEFAULT;
            return new NetworkModelInfo(defaultAdUnit.id, defaultAdUnit.name, "", null, null);
        }
        // -1 marks an unset position
        Integer position = networkModel.position;
        Integer reportedPosition = position.intValue() != -1 ? position : null;
        // Rank 0 is kept only for kind 4. Otherwise a zero rank is reported as null.
        Integer rank = networkModel.rank != 0 || networkModel.kind == 4 ? Integer.valueOf(networkModel.rank) : null;
        return new NetworkModelInfo(networkModel.adUnitId, networkModel.getName(), networkModel.getInstanceId(), rank, reportedPosition);
    }

    /**
     * Same conversion as toNetworkInfo, with an extra reason string attached. The reason is kept
     * even for the null-model default.
     */
    public static NetworkInfoWithReason toNetworkInfoWithReason(NetworkModel networkModel, String reason) {
        if (networkModel == null) {
            AdUnit defaultAdUnit = AdUnit.DEFAULT;
            return new NetworkInfoWithReason(defaultAdUnit.id, defaultAdUnit.name, "", null, null, reason);
        }
        Integer position = networkModel.position;
        Integer reportedPosition = position.intValue() != -1 ? position : null;
        Integer rank = networkModel.rank != 0 || networkModel.kind == 4 ? Integer.valueOf(networkModel.rank) : null;
        return new NetworkInfoWithReason(networkModel.adUnitId, networkModel.getName(), networkModel.getInstanceId(), rank, reportedPosition, reason);
    }

    /**
     * Reads five auction headers into an AuctionInfo. A null fallbackTimestamp or null headers
     * gives an empty map, so every field is null. Any single missing header likewise becomes a
     * null field.
     */
    public static AuctionInfo toAuctionInfo(FallbackTimestamp fallbackTimestamp) {
        Map<String, String> map;
        if (fallbackTimestamp == null || (map = fallbackTimestamp.getHeaders()) == null) {
            map = MapsKt.emptyMap();
        }
        return new AuctionInfo(map.get("X-IA-AdNetwork"), map.get("X-IA-Adomain"), map.get("X-IA-Campaign-ID"), map.get("X-IA-Creative-ID"), map.get("X-IA-Session"));
    }

    /**
     * Returns the network result's pricing, with both a missing result and a value equal to 0.0
     * reported as null. Example: 0.0 gives null and 1.25 gives 1.25.
     */
    public static Double getNonZeroPricingValue(NetworkResult networkResult) {
        Double pricingValue = networkResult != null ? networkResult.getPricingValue() : null;
        return pricingValue != null && !Intrinsics.areEqual(pricingValue, 0.0) ? pricingValue : null;
    }

    /**
     * Builds the request block shared by all events: request id, mediation session id, ad type
     * name, placement id, and banner size and refresh mode. The last two are null when the request
     * has no banner options.
     */
    public static PlacementEvent toRequestInfo(MediationRequest mediationRequest) {
        InternalBannerOptions internalBannerOptions = mediationRequest.getInternalBannerOptions();
        InternalBannerOptions internalBannerOptions2 = mediationRequest.getInternalBannerOptions();
        return new PlacementEvent(mediationRequest.getRequestId(), mediationRequest.getMediationSessionId(),
                AdTypeMapper.toName(mediationRequest.getAdType()), mediationRequest.getPlacementId(),
                internalBannerOptions != null ? internalBannerOptions.getBannerSize() : null,
                internalBannerOptions2 != null ? internalBannerOptions2.getRefreshMode() : null);
    }

    /**
     * Reports a banner destroy. Unlike the other banner methods it uses neither the decorate step
     * nor privacy params.
     */
    @Override
    public final void trackBannerDestroy(MediationRequest mediationRequest, PlacementShow placementShow) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent request = eventFactory.create(EventType.BANNER_DESTROY);
        request.requestInfo = toRequestInfo(mediationRequest);
        NetworkModel networkModel;
        NetworkModelInfo networkInfo;
        // Here a missing show or model leaves network info null instead of the default ad-unit
        // info that toNetworkInfo(null) would give.
        if (placementShow != null && (networkModel = placementShow.getNetworkModel()) != null) {
            networkInfo = toNetworkInfo(networkModel);
        } else {
            networkInfo = null;
        }
        request.networkInfo = networkInfo;
        AuctionInfo auctionInfo = null;
        // Likewise, auction info stays null without auction data, whereas toAuctionInfo(null)
        // elsewhere yields an AuctionInfo with all fields null.
        if (placementShow != null) {
            FallbackTimestamp auctionData = placementShow.auctionData;
            if (auctionData != null) {
                auctionInfo = toAuctionInfo(auctionData);
            }
        }
        request.auctionInfo = auctionInfo;
        EventTracker.track$default(blockingEventSender, request, "event", request, false);
    }

    /**
     * Reports that the banner API could not refresh. It includes the current show's network and
     * auction info plus the refresh interval.
     */
    @Override
    public final void trackBannerApiCannotRefresh(MediationRequest mediationRequest, PlacementShow placementShow) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_API_CANNOT_REFRESH);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        // A null show passes null to toNetworkInfo, which substitutes the default ad unit, so
        // network info is never null here.
        decorated.networkInfo = toNetworkInfo(placementShow != null ? placementShow.getNetworkModel() : null);
        decorated.auctionInfo = toAuctionInfo(placementShow != null ? placementShow.auctionData : null);
        decorated.params.put("refresh_interval", mediationRequest.getBannerRefreshInterval());
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a refresh skipped because a request is still in progress, with the request's refresh
     * interval.
     */
    @Override
    public final void trackBannerRefreshOngoingRequest(MediationRequest mediationRequest) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_REFRESH_ONGOING_REQUEST);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.params.put("refresh_interval", mediationRequest.getBannerRefreshInterval());
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a banner refresh that got no fill, with the refresh interval.
     */
    @Override
    public final void trackBannerRefreshNoFill(MediationRequest mediationRequest) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_REFRESH_NO_FILL);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.params.put("refresh_interval", mediationRequest.getBannerRefreshInterval());
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a refresh that failed because the banner was not visible. This event is built
     * without the decorate step, and null show data maps to defaults.
     */
    @Override
    public final void trackBannerRefreshFailedNotVisible(MediationRequest mediationRequest, PlacementShow placementShow) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent request = eventFactory.create(EventType.BANNER_REFRESH_FAILED_NOT_VISIBLE);
        request.requestInfo = toRequestInfo(mediationRequest);
        request.networkInfo = toNetworkInfo(placementShow != null ? placementShow.getNetworkModel() : null);
        request.auctionInfo = toAuctionInfo(placementShow != null ? placementShow.auctionData : null);
        request.params.put("refresh_interval", mediationRequest.getBannerRefreshInterval());
        EventTracker.track$default(blockingEventSender, request, "event", request, false);
    }

    /**
     * Reports a banner being hidden, with the current show's network and auction info.
     */
    @Override
    public final void trackBannerHide(MediationRequest mediationRequest, PlacementShow placementShow) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_HIDE);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.networkInfo = toNetworkInfo(placementShow != null ? placementShow.getNetworkModel() : null);
        decorated.auctionInfo = toAuctionInfo(placementShow != null ? placementShow.auctionData : null);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports the start of an FMP load with the fallback flag. Network info is only the ad unit.
     */
    @Override
    public final void trackFmpLoadRequest(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.FMP_LOAD_REQUEST), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports that banner refreshing stopped. It records both the refresh interval and the
     * request's no-fill limit.
     */
    @Override
    public final void trackBannerRefreshStopped(MediationRequest mediationRequest) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_REFRESH_STOPPED);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.params.put("refresh_interval", mediationRequest.getBannerRefreshInterval());
        decorated.params.put("refresh_no_fill_limit", mediationRequest.getBannerRefreshLimit());
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a hidden banner becoming visible again, mirroring trackBannerHide.
     */
    @Override
    public final void trackBannerUnhide(MediationRequest mediationRequest, PlacementShow placementShow) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        QueuedEvent event = eventFactory.create(EventType.BANNER_UNHIDE);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.networkInfo = toNetworkInfo(placementShow != null ? placementShow.getNetworkModel() : null);
        decorated.auctionInfo = toAuctionInfo(placementShow != null ? placementShow.auctionData : null);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a successful auction response with latency, status code, fallback flag and privacy
     * params, using the decorate step.
     */
    @Override
    public final void trackAuctionResponseSuccess(MediationRequest mediationRequest, AdUnit adUnit, long latency, int statusCode, boolean fallback) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        QueuedEvent event = eventFactory.create(EventType.AUCTION_RESPONSE_SUCCESS);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, event, adType);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.networkInfo = new AdUnitNetworkInfo(adUnit.id);
        decorated.privacyParams = privacyParamsFactory.create();
        decorated.params.put("latency", latency);
        decorated.params.put("status_code", statusCode);
        decorated.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports an FMP load error with latency, message and fallback flag.
     */
    @Override
    public final void trackFmpLoadError(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, FallbackTimestamp fallbackTimestamp, String errorMessage, long latency, boolean fallback) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        QueuedEvent event = enrichEvent(applyAutoRequestingSetting(eventFactory.create(EventType.FMP_LOAD_ERROR), placement.getAdType(), placement.getId()), null, adUnit, mediationRequest, fallbackTimestamp);
        event.privacyParams = privacyParamsFactory.create();
        event.params.put("latency", latency);
        event.params.put("error_message", errorMessage);
        event.params.put("fallback", fallback);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Listener body for trackMediationStart. It attaches adapter info built from the adapter list
     * and the repository's statuses, then sends the event through the given tracker's sender.
     */
    public static final void onAdapterStatusReady(QueuedEvent queuedEvent, List list, AdapterStatusRepository adapterStatusRepository, MediationEventTracker tracker) {
        queuedEvent.adapterInfos = NetworkReportJsonKt.buildAdapterInfos(list, adapterStatusRepository, false);
        EventTracker.track$default(tracker.blockingEventSender, queuedEvent, "event", queuedEvent, false);
    }

    /**
     * Reports mediation start with a cached flag and latency. When adapters are supplied, sending
     * waits until adapter statuses are ready so they can be included.
     */
    public final void trackMediationStart(List<? extends NetworkAdapter> list, boolean cached) {
        // Latency is measured from the tracking start timestamp to this call, not to the later
        // send, so waiting for adapters does not inflate it.
        long latency = System.currentTimeMillis() - trackingIDsUtils.startTimestamp;
        QueuedEvent queuedEvent = eventFactory.create(EventType.MEDIATION_START);
        queuedEvent.params.put("cached", cached);
        queuedEvent.params.put("latency", latency);
        // With no adapters there is nothing to wait for, and the event is sent at once without
        // adapter info.
        if (list == null || list.isEmpty()) {
            EventTracker.track$default(this.blockingEventSender, queuedEvent, "event", queuedEvent, false);
        } else {
            AdapterStatusRepository adapterStatusRepository = ServiceLocator.instance.getAdapterStatusRepository();
            // The event is sent only when the ready signal fires, on ioExecutorService, and after
            // this method has returned. If readiness never arrives, no start event is sent.
            adapterStatusRepository.getReady().addListener(() -> onAdapterStatusReady(queuedEvent, list, adapterStatusRepository, this), this.ioExecutorService);
        }
    }

    /**
     * Reports a failed show. The event carries request, network and auction info, age and latency,
     * fallback details and the error message. The auto-requesting flag comes from the request
     * result's ad type and placement.
     */
    public final void trackShowFailure(PlacementShow placementShow, long latency, long age, String errorMessage) {
        Intrinsics.checkNotNullParameter(placementShow, "placementShow");
        QueuedEvent event = applyAutoRequestingSetting(eventFactory.create(EventType.SHOW_FAIL_ERROR), placementShow.requestResult.getAdType(), placementShow.requestResult.getPlacementId());
        // Runs after the auto-requesting step so it writes onto the returned event.
        // applyFallbackInfo then adds its keys to the same map.
        applyTimings(event, placementShow, latency, age);
        applyFallbackInfo(event, placementShow);
        event.params.put("error_message", errorMessage);
        event.auctionInfo = toAuctionInfo(placementShow.auctionData);
        EventTracker.track$default(blockingEventSender, event, "event", event, false);
    }

    /**
     * Reports that a fallback winner was chosen for an auction. It records the winner's ecpm and
     * the fallback flag, name and reason from the winner state.
     */
    public final void trackAuctionFallback(NetworkModel networkModel, AdUnit adUnit, MediationRequest mediationRequest, PlacementRequestResult.RequestWinnerState requestWinnerState) {
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(requestWinnerState, "resultSource");
        QueuedEvent queuedEvent = eventFactory.create(EventType.AUCTION_FALLBACK);
        queuedEvent.networkInfo = networkModel != null ? toNetworkInfo(networkModel) : new AdUnitNetworkInfo(adUnit.id);
        queuedEvent.requestInfo = toRequestInfo(mediationRequest);
        queuedEvent.privacyParams = privacyParamsFactory.create();
        // ecpm comes from the model itself, not from a NetworkResult's pricing, and is null when
        // there is no model.
        Double ecpm = networkModel != null ? Double.valueOf(networkModel.ecpm) : null;
        queuedEvent.params.put("ecpm", ecpm);
        queuedEvent.params.put("fallback", requestWinnerState.isFallback);
        queuedEvent.params.put("fallback_name", requestWinnerState.fallbackName);
        FallbackReason fallbackReason = requestWinnerState.fallbackReason;
        String reason = fallbackReason != null ? fallbackReason.description : null;
        queuedEvent.params.put("fallback_reason", reason);
        EventTracker.track$default(blockingEventSender, queuedEvent, "event", queuedEvent, false);
    }

    /**
     * Reports a fill that was thrown away, with its age since the result was stored and privacy
     * params.
     */
    public final void trackFillDiscarded(PlacementRequestResult placementRequestResult) {
        Intrinsics.checkNotNullParameter(placementRequestResult, "placementRequestResult");
        // Example: result timestamp 5000, now 65000 gives an age of 60000 ms.
        long age = System.currentTimeMillis() - placementRequestResult.getTimestamp();
        QueuedEvent queuedEvent = applyAutoRequestingSetting(this.eventFactory.create(EventType.FILL_DISCARDED), placementRequestResult.getAdType(), placementRequestResult.getPlacementId());
        applyPlacementResult(queuedEvent, placementRequestResult);
        queuedEvent.params.put("age", age);
        queuedEvent.privacyParams = this.privacyParamsFactory.create();
        EventTracker.track$default(this.blockingEventSender, queuedEvent, "event", queuedEvent, false);
    }

    /**
     * Reports that a TPN adapter was not started for this request, using the reason's message as
     * the error text.
     */
    public final void trackTpnAdapterNotStarted(MediationRequest mediationRequest, NetworkModel networkModel, AdapterNotStartedReason reasonForNotStarted) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(reasonForNotStarted, "reason");
        QueuedEvent create = this.eventFactory.create(EventType.TPN_FETCH_ADAPTER_NOT_STARTED);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, create, adType);
        decorated.networkInfo = toNetworkInfo(networkModel);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.privacyParams = this.privacyParamsFactory.create();
        decorated.params.put("error_message", reasonForNotStarted.message);
        EventTracker.track$default(this.blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports missing metadata for a shown ad, with "triggered_by" fixed to "impression" and the
     * reason's toString value.
     */
    public final void trackSnoopyMissingMetadata(PlacementShow placementShow, MissingMetadataException.MissingMetadataReason missingMetadataReason) {
        Intrinsics.checkNotNullParameter(placementShow, "placementShow");
        Intrinsics.checkNotNullParameter(missingMetadataReason, "reason");
        QueuedEvent create = this.eventFactory.create(EventType.SNOOPY_MISSING_METADATA);
        create.requestInfo = toRequestInfo(placementShow.requestResult.getMediationRequest());
        create.networkInfo = toNetworkInfo(placementShow.getNetworkModel());
        create.auctionInfo = toAuctionInfo(placementShow.auctionData);
        create.params.put("triggered_by", "impression");
        create.params.put("reason", missingMetadataReason.toString());
        EventTracker.track$default(this.blockingEventSender, create, "event", create, false);
    }

    /**
     * Reports a TPN fetch timeout with latency, the cached flag and the model's TMN timeout.
     */
    public final void trackTpnFetchTimeout(MediationRequest mediationRequest, NetworkModel networkModel, long latency, boolean cached) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        QueuedEvent create = this.eventFactory.create(EventType.TPN_FETCH_TIMEOUT);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, create, adType);
        decorated.networkInfo = toNetworkInfo(networkModel);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.privacyParams = this.privacyParamsFactory.create();
        decorated.params.put("latency", latency);
        // The timeout is read from the network model, not passed in by the caller.
        decorated.params.put("tmn_timeout", networkModel.getTmnTimeout());
        decorated.params.put("cached", cached);
        EventTracker.track$default(this.blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a TPN fetch that returned a fill, with latency, cached flag, age, the model's ecpm
     * and its TMN timeout.
     */
    public final void trackTpnFetchFill(MediationRequest mediationRequest, NetworkModel networkModel, long latency, boolean cached, long age) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        QueuedEvent create = this.eventFactory.create(EventType.TPN_FETCH_FILL);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, create, adType);
        decorated.networkInfo = toNetworkInfo(networkModel);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.privacyParams = this.privacyParamsFactory.create();
        decorated.params.put("latency", latency);
        decorated.params.put("cached", cached);
        decorated.params.put("age", age);
        decorated.params.put("ecpm", networkModel.ecpm);
        decorated.params.put("tmn_timeout", networkModel.getTmnTimeout());
        EventTracker.track$default(this.blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports a TPN fetch with no fill, with latency, cached flag, age, TMN timeout and an
     * optional error message.
     */
    public final void trackTpnFetchNoFill(MediationRequest mediationRequest, NetworkModel networkModel, long latency, boolean cached, long age, String errorMessage) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        QueuedEvent create = this.eventFactory.create(EventType.TPN_FETCH_NOFILL);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, create, adType);
        decorated.networkInfo = toNetworkInfo(networkModel);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.privacyParams = this.privacyParamsFactory.create();
        decorated.params.put("latency", latency);
        decorated.params.put("cached", cached);
        decorated.params.put("age", age);
        decorated.params.put("tmn_timeout", networkModel.getTmnTimeout());
        // The "error_message" key is left out entirely for a null or empty message, so the event
        // never carries a blank message.
        if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
            decorated.params.put("error_message", errorMessage);
        }
        EventTracker.track$default(this.blockingEventSender, decorated, "event", decorated, false);
    }

    /**
     * Reports that the TPN network does not support the request's ad type, with the error message.
     */
    public final void trackTpnUnsupportedAdType(MediationRequest mediationRequest, NetworkModel networkModel, String errorMessage) {
        Intrinsics.checkNotNullParameter(mediationRequest, "mediationRequest");
        Intrinsics.checkNotNullParameter(networkModel, "networkModel");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        QueuedEvent create = this.eventFactory.create(EventType.TPN_FETCH_UNSUPPORTED_AD_TYPE);
        Constants.AdType adType = mediationRequest.getAdType();
        QueuedEvent decorated = RequestEventDecorator.decorate(adType, "mediationRequest.adType", mediationRequest, this, create, adType);
        decorated.networkInfo = toNetworkInfo(networkModel);
        decorated.requestInfo = toRequestInfo(mediationRequest);
        decorated.privacyParams = this.privacyParamsFactory.create();
        decorated.params.put("error_message", errorMessage);
        EventTracker.track$default(this.blockingEventSender, decorated, "event", decorated, false);
    }
}
