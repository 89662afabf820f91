/*
 * Drives one ad request for a placement, from prevalidation to a PlacementRequestResult delivered
 * through a SettableFuture. request() validates the placement and ad unit, may return a
 * still-valid earlier fill, groups the network models, and starts the non-traditional request and
 * the waterfall. It then chains asynchronous steps through listeners run on executorService:
 * onWaterfallAuditComplete builds the audit and starts or skips the auction, handleAuctionResult
 * turns the auction outcome into a NetworkResult future, and completeRequest picks the winner or
 * walks the fallback chain through resolveFallback. Every stage carries the same response future
 * and start timestamp, and logRequestResult reports the outcome once that future completes. The
 * describe methods render text trees for debug logging.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.AdTypeConfigs;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;
import com.fyber.offerwall.PlacementRequestResult.RequestWinnerState;
import com.fyber.offerwall.TextNodes.TextNode;

import ads.display.AdUnit;
import ads.display.AdUnitFilter;
import ads.display.AdUnitIdParam;
import ads.display.AdvertisingInfo;
import ads.display.AuctionLogger;
import ads.display.AuctionRequiredResult;
import ads.display.AuctionResult;
import ads.display.DtxAuctionResponse;
import ads.display.EventOutlines;
import ads.display.FullscreenAdCloseTimestampTracker;
import ads.display.ImpressionsStore;
import ads.display.NoAuctionResult;
import ads.display.NoFillAuctionResult;
import ads.display.NonTraditionalAdapter;
import ads.display.PendingFetch;
import ads.display.PrivacyStore;
import ads.display.ProgrammaticAuctionCallback;
import ads.display.ScreenUtils;
import ads.display.SdkConfiguration;
import ads.display.SimpleFunction;
import ads.display.TmnAuctionCallback;
import ads.display.TmnFill;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The central component to take care of the request flow for a given placement.
 * Runs the waterfall & auction and associates its results to a {@link PlacementRequestResult}.
 */
public final class PlacementRequest {
    public final Placement placement;
    public final AdUnit adUnit;
    public final MediationConfig mediationConfig;
    public final MediationRequest mediationRequest;
    public final Utils.ClockHelper clockHelper;
    /**
     * Sends every analytics event of this flow: cooldown, audit started or skipped, marketplace
     * disabled, fallback winners, and the final fill or no-fill event.
     */
    public final MediationEventTracker analyticsReporter;
    public final AdapterPool adapterPool;
    /**
     * Backs the capping checks on the placement and on each ad unit filter in request(), and is
     * handed to the waterfall and the non-traditional request.
     */
    public final ImpressionsStore impressionsStore;
    /**
     * Runs every listener of the request chain and the final forwarding into the caller's future,
     * so each stage after the first runs on this executor.
     */
    public final ScheduledExecutorService executorService;
    /**
     * request() removes this placement's close timestamp when an earlier fill's cooldown has
     * expired; logRequestResult reads and removes it through the analytics reporter's tracker.
     */
    public final FullscreenAdCloseTimestampTracker fullscreenAdCloseTimestampTracker;
    public final IdUtils idUtils;
    public final TrackingIDsUtils trackingIDsUtils;
    public final PrivacyStore privacyStore;
    public final ScreenUtils screenUtils;
    public final UserSessionTracker userSessionTracker;
    public final FetchResult.Factory fetchResultFactory;
    /**
     * request() loads it at the start of every request that passes validation and cooldown checks;
     * completeRequest and resolveFallback read its pricing value, load state and pending markup.
     */
    public final ExchangeFallbackLoader exchangeFallback;

    /**
     * Only stores the dependencies; no network, auction or analytics work starts until request()
     * is called.
     */
    public PlacementRequest(final Placement placement,
                            final AdUnit adUnit,
                            final MediationConfig mediationConfig,
                            final MediationRequest mediationRequest,
                            final Utils.ClockHelper clockHelper,
                            final MediationEventTracker analyticsReporter,
                            final AdapterPool adapterPool,
                            final ImpressionsStore impressionsStore,
                            final ScheduledExecutorService executorService,
                            final FullscreenAdCloseTimestampTracker fullscreenAdCloseTimestampTracker,
                            final IdUtils idUtils,
                            final TrackingIDsUtils trackingIDsUtils,
                            final PrivacyStore privacyStore,
                            final ScreenUtils screenUtils,
                            final UserSessionTracker userSessionTracker,
                            final FetchResult.Factory fetchResultFactory,
                            final ExchangeFallbackLoader exchangeFallback) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationConfig = mediationConfig;
        this.mediationRequest = mediationRequest;
        this.clockHelper = clockHelper;
        this.analyticsReporter = analyticsReporter;
        this.adapterPool = adapterPool;
        this.impressionsStore = impressionsStore;
        this.executorService = executorService;
        this.fullscreenAdCloseTimestampTracker = fullscreenAdCloseTimestampTracker;
        this.idUtils = idUtils;
        this.trackingIDsUtils = trackingIDsUtils;
        this.privacyStore = privacyStore;
        this.screenUtils = screenUtils;
        this.userSessionTracker = userSessionTracker;
        this.fetchResultFactory = fetchResultFactory;
        this.exchangeFallback = exchangeFallback;
    }

    /**
     * Given a {@link WaterfallAuditResult}, builds a pretty print string
     * representing its most important attributes.
     * @param waterfallAuditResult waterfall audit result to turn into string
     * @return a pretty print string
     */
    public static final String describeAudit(WaterfallAuditResult waterfallAuditResult) {
        Placement placement = waterfallAuditResult.placement;

        String requestedPlacement = "Requested placement - "
                + placement.getName()
                + " (id: " + placement.getId() + ") with ad type - "
                + placement.getAdType();

        List<NetworkResult> networkResults = waterfallAuditResult.networkResults;
        // An empty result list is turned into null so that the check below renders a single "None"
        // child instead of an empty "Waterfall results" node.
        if (networkResults.isEmpty()) {
            networkResults = null;
        }
        String resultsText = null;
        if (networkResults != null) {
            // collectionSizeOrDefault only presizes the list: for a List it returns the list size,
            // and the 10 is used for iterables that are not collections.
            ArrayList<TextNode> resultNodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(networkResults, 10));
            for (NetworkResult networkResult : networkResults) {
                resultNodes.add(TextNodes.describeNetworkResult(networkResult));
            }
            resultsText = new TextNode("Waterfall results", resultNodes).render();
        }
        if (resultsText == null) {
            resultsText = new TextNode("Waterfall results",
                    CollectionsKt.listOf(new TextNode("None", CollectionsKt.<TextNode>emptyList()))).render();
        }
        // Each "\n            |" adds a line made of indentation and a '|' marker; trimMargin
        // strips that prefix, so these become blank separator lines between the rendered sections.
        // The two leading newlines start the text on a fresh log line.
        return "\n\n" + TextNodes.withPlacementHeader(
                requestedPlacement,
                StringsKt.trimMargin(TextNodes.describeMediationRequest(waterfallAuditResult.mediationRequest).render()
                        + "\n            |"
                        + "\n            |"
                        + resultsText, "|"));
    }

    /**
     * Given a {@link PlacementRequestResult}, builds a pretty print string
     * representing its most important attributes.
     * @param placementRequestResult the placement request result to use
     * @return a pretty print string
     */
    public static final String describePlacementRequestResult(PlacementRequestResult placementRequestResult) {
        Placement placement = placementRequestResult.getPlacement();

        String requestedPlacement = "Requested placement - "
                + placement.getName()
                + " (id: " + placement.getId() + ") with ad type - "
                + placement.getAdType();

        String winnerText;
        NetworkResult winner = placementRequestResult.getWinner();
        // With a winner the text is a "Winner" node holding the network description and a "Source
        // - ..." child. If the result has no winner source, StringBuilder appends null as the four
        // letters, giving "Source - null".
        if (winner != null) {
            TextNode networkNode = TextNodes.describeNetworkResult(winner);
            RequestWinnerState winnerState;
            TextNode sourceNode = new TextNode(new StringBuilder("Source - ")
                    .append((winnerState = placementRequestResult.getWinnerSource()) != null ? winnerState.sourceName : null)
                    .toString(), CollectionsKt.<TextNode>emptyList());
            winnerText = new TextNode("Winner", CollectionsKt.listOf(networkNode, sourceNode)).render();
            if (winnerText == null) {
                winnerText = "No fill for this request";
            }
        } else {
            winnerText = "No fill for this request";
        }

        MediationRequest mediationRequest = placementRequestResult.getMediationRequest();

        AdUnit adUnit = placementRequestResult.getAdUnit();
        StringBuilder adUnitURLStringBuilder = new StringBuilder("Fyber Marketplace URL:\n\t");
        // The dummy ad unit prints "No URL found" instead of an auction URL; any other ad unit
        // prints its auctionUrl even when that string is empty.
        if (!Intrinsics.areEqual(adUnit, AdUnit.DUMMY_AD_UNIT)) {
            adUnitURLStringBuilder.append(adUnit.auctionUrl);
        } else {
            adUnitURLStringBuilder.append("No URL found");
        }
        String adUnitURLStatement = adUnitURLStringBuilder.toString();

        WaterfallAuditResult waterfallAuditResult = placementRequestResult.getWaterfallAuditResult();
        // Each timing node is null when its stage produced no result; listOfNotNull at the
        // "Detailed timings" node drops them, so a request that never reached the auction shows
        // only the waterfall line, and possibly the fallback line.
        TextNode waterfallTimingsNode = waterfallAuditResult != null
                ? TextNodes.describeTimings("Waterfall times", waterfallAuditResult.startTime, waterfallAuditResult.endTime)
                : null;

        AuctionResult auctionResult = placementRequestResult.getAuctionResult();
        TextNode auctionTimingsNode = auctionResult != null
                ? TextNodes.describeTimings("Auction request times", auctionResult.startTime, auctionResult.endTime)
                : null;

        ExchangeFallbackLoader exchangeFallback = placementRequestResult.getExchangeFallback();
        AuctionResult fallbackAuctionResult;
        TextNode fallbackTimingsNode;
        // The fallback timing line appears only when the result carries an exchange fallback and
        // that fallback has an auction result of its own.
        if (exchangeFallback != null && (fallbackAuctionResult = exchangeFallback.getAuctionResult()) != null) {
            fallbackTimingsNode = TextNodes.describeTimings("Fallback auction request times",
                    fallbackAuctionResult.startTime, fallbackAuctionResult.endTime);
        } else {
            fallbackTimingsNode = null;
        }

        // The fallback mode shown is the enum name taken from the result's own ad unit, not from
        // the request that built it.
        TextNode fallbackModeNode = new TextNode("Fallback mode", CollectionsKt.listOf(new TextNode(
                placementRequestResult.getAdUnit().fallbackMode.name(), CollectionsKt.<TextNode>emptyList())));

        TextNode detailedTimingsNode = new TextNode("Detailed timings",
                CollectionsKt.listOfNotNull(waterfallTimingsNode, auctionTimingsNode, fallbackTimingsNode));

        TextNode requestLatencyNode = TextNodes.describeTimings("Total Request time",
                placementRequestResult.getRequestStart(), placementRequestResult.getRequestEnd());

        // Section order in the log: mediation request, fallback mode, total request time, winner
        // or no-fill text, detailed timings, then the URL line, each separated by margin-marked
        // lines that trimMargin turns into blank lines.
        String requestResult = TextNodes.describeMediationRequest(mediationRequest).render()
                + "\n            |"
                + fallbackModeNode.render()
                + "\n            |"
                + requestLatencyNode.render()
                + "\n            |"
                + winnerText
                + "\n            |"
                + "\n            |"
                + detailedTimingsNode.render()
                + "\n            |"
                + "\n            |"
                + adUnitURLStatement;

        return "\n\n" + TextNodes.withPlacementHeader(
                requestedPlacement,
                StringsKt.trimMargin(requestResult, "|"));
    }

    /**
     * Given the {@link PlacementRequest}, {@link MediationWaterfall} and map of grouped networks,
     * builds a pretty print string representing these components' most important attributes.
     *
     * @param placementRequest      the {@link PlacementRequest}
     * @param waterfall             the waterfall to use to hydrate attributes
     * @param networksGroupedByType the networks to add to the output
     * @return the waterfall representation in the form of a string
     */
    public static final String describeWaterfall(PlacementRequest placementRequest, MediationWaterfall waterfall,
                                                 Map networksGroupedByType) {
        Placement placement = placementRequest.placement;
        AdUnit adUnit = placementRequest.adUnit;
        // request() only creates a map key for a group that has at least one model, so either list
        // can be null here; it is passed to formatNetworkList as it is.
        List nonTraditionalNetworkList = (List) networksGroupedByType.get(NetworkGroup.NON_TRADITIONAL);
        List programmaticNetworkList = (List) networksGroupedByType.get(NetworkGroup.PROGRAMMATIC);

        String placementStatement = "Requested placement - "
                + placement.getName()
                + " (id: " + placement.getId() + ") with ad type - "
                + placement.getAdType();

        // The builder starts with the rendered mediation request followed by two margin-marked
        // separator lines, and the network sections are appended to it below.
        StringBuilder sb = new StringBuilder()
                .append(TextNodes.describeMediationRequest(waterfall.mediationRequest).render())
                .append("\n            |\n            |");

        List<TextNode> traditionalNetworkNodes;
        // With no traditional networks the section holds a single "None" child, matching the
        // empty-case layout of describeAudit.
        if (waterfall.traditionalNetworks.isEmpty()) {
            traditionalNetworkNodes = CollectionsKt.listOf(new TextNode("None", CollectionsKt.<TextNode>emptyList()));
        } else {
            ArrayList<WaterfallNetwork> traditionalNetworks = waterfall.traditionalNetworks;
            ArrayList<TextNode> networkNodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(traditionalNetworks, 10));
            for (WaterfallNetwork network : traditionalNetworks) {
                // Each network node gets instance id and pricing value lines, plus a fetch result
                // line unless the network is still marked as not yet requested.
                ArrayList<TextNode> details = new ArrayList<>(3);
                details.add(new TextNode("instance id: " + network.networkModel.getInstanceId(),
                        CollectionsKt.<TextNode>emptyList()));
                details.add(new TextNode("pricing value: " + network.networkModel.pricingValue,
                        CollectionsKt.<TextNode>emptyList()));
                // Networks that were not requested yet get no fetch result line
                boolean notYetRequested = false;
                // A successful fetch result always counts as requested. A failure counts as not
                // requested only when its error type is NOT_YET_REQUESTED; a failed result whose
                // failure is null still gets a line, printed as "fetch result: null" by
                // String.valueOf.
                if (!network.fetchResult.isSuccess()) {
                    FetchFailure fetchFailure = network.fetchResult.getFetchFailure();
                    notYetRequested = (fetchFailure != null ? fetchFailure.getErrorType() : null)
                            == RequestFailure.NOT_YET_REQUESTED;
                }
                if (!notYetRequested) {
                    String fetchResultText = network.fetchResult.isSuccess()
                            ? "Fill" : String.valueOf(network.fetchResult.getFetchFailure());
                    details.add(new TextNode("fetch result: ".concat(fetchResultText),
                            CollectionsKt.<TextNode>emptyList()));
                }
                networkNodes.add(new TextNode("Network name: " + network.networkModel.getName(), details));
            }
            traditionalNetworkNodes = networkNodes;
        }

        // Non-traditional and programmatic lists are rendered by formatNetworkList, with false for
        // the first and true for the second as the boolean argument.
        StringBuilder waterfallStatement = sb.append(new TextNode("Waterfall Mediation Networks", traditionalNetworkNodes).render())
                .append("\n            |")
                .append(NetworkListFormatterKt.formatNetworkList("Non traditional Networks", nonTraditionalNetworkList, false))
                .append("\n            |")
                .append(NetworkListFormatterKt.formatNetworkList("Programmatic Networks", programmaticNetworkList, true))
                .append("\n            |\n            |");

        StringBuilder adUnitURLStringBuilder = new StringBuilder("Fyber Marketplace URL:\n\t");
        if (!Intrinsics.areEqual(adUnit, AdUnit.DUMMY_AD_UNIT)) {
            adUnitURLStringBuilder.append(adUnit.auctionUrl);
        } else {
            adUnitURLStringBuilder.append("No URL found");
        }
        String adUnitURLStatement = adUnitURLStringBuilder.toString();

        // Unlike the other describe methods, this text is prefixed with a space and a single
        // newline rather than two newlines.
        return " \n" + TextNodes.withPlacementHeader(
                placementStatement,
                StringsKt.trimMargin(waterfallStatement.append(adUnitURLStatement).toString(), "|"));
    }

    /**
     * Builds the final result once the winning fill (or error) is known, running the
     * available fallbacks when there is no fill, and forwards it to the request future.
     */
    public static final void completeRequest(final PlacementRequest placementRequest,
                                             final long startTimesSinceEpoch,
                                             final WaterfallAuditResult waterfallAudit,
                                             final AuctionResult auctionResult,
                                             final SettableFuture<PlacementRequestResult> responseFuture,
                                             final NetworkResult networkResult,
                                             final Throwable throwable) {
        // Taken once as the end time for the direct-winner and test-suite results; the fallback
        // path uses the timestamp returned by resolveFallback instead.
        long requestEnd = System.currentTimeMillis();
        // Stays null on every path except the fallback path, where it is set when an exchange
        // fallback was a candidate, is still not loaded and nothing filled.
        RequestWinnerState.ExchangeFallbackWinner auctionResultSource = null;
        PlacementLoadState placementLoadState;
        // A successful network result wins outright. Its source depends only on the auction result
        // type: TmnFill marks a mediation winner and any other type an auction winner. Because
        // handleAuctionResult resolves a TmnFill to the audit winner, that case reports
        // MediationWinner.
        if (networkResult != null && networkResult.getFetchResult().isSuccess()) {
            RequestWinnerState winnerState = auctionResult instanceof TmnFill
                    ? RequestWinnerState.MediationWinner.INSTANCE
                    : RequestWinnerState.AuctionWinner.INSTANCE;
            placementLoadState = new PlacementLoadState(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    startTimesSinceEpoch,
                    requestEnd,
                    waterfallAudit,
                    auctionResult,
                    placementRequest.exchangeFallback,
                    networkResult,
                    winnerState,
                    1024);
        } else if (auctionResult instanceof TmnFill) {
            // In case we still have the marketplace, just use the winner fill from the waterfall audit
            NetworkResult tmnWinner = waterfallAudit.winner;
            // Reached when the network result is missing or failed although the auction returned
            // TmnFill; the audit winner is reused if there is one, otherwise no load state is
            // built and the fallback path below decides.
            if (tmnWinner != null) {
                placementLoadState = new PlacementLoadState(
                        placementRequest.placement,
                        placementRequest.adUnit,
                        placementRequest.mediationRequest,
                        startTimesSinceEpoch,
                        requestEnd,
                        waterfallAudit,
                        auctionResult,
                        placementRequest.exchangeFallback,
                        tmnWinner,
                        RequestWinnerState.MediationWinner.INSTANCE,
                        1024);
            } else {
                Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available");
                placementLoadState = null;
            }
        } else {
            placementLoadState = null;
        }

        SettableFuture<PlacementRequestResult> resultFuture;
        // Three outcomes: a winner found above is returned as is, test-suite requests end without
        // a winner, and every other request runs the fallback chain.
        if (placementLoadState != null) {
            resultFuture = SettableFuture.create();
            resultFuture.set(placementLoadState);
        } else if (placementRequest.mediationRequest.isTestSuiteRequest()) {
            // Don't execute fallbacks for TestSuite requests
            resultFuture = SettableFuture.create();
            // Test-suite requests stop here with null winner and null source, using requestEnd as
            // end time, so no fallback is attempted for them.
            resultFuture.set(new PlacementLoadState(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    startTimesSinceEpoch,
                    requestEnd,
                    waterfallAudit,
                    auctionResult,
                    placementRequest.exchangeFallback,
                    null,
                    null,
                    1792));
        } else {
            // Resolve what is the error in order to trigger the correct fallback
            Throwable triggeringError;
            // A failed network result takes precedence over the listener's throwable. Its failure
            // message, or "Unknown error" when there is none, is wrapped in ValidationError when
            // the network type is 3 and in AdapterError otherwise. Example: a failed type-3
            // network with a null message gives ValidationError("Unknown error").
            NetworkResult failedResult = networkResult != null && !networkResult.getFetchResult().isSuccess()
                    ? networkResult : null;
            if (failedResult != null) {
                int networkType = failedResult.getNetworkModel().networkType;
                String failureMessage = "Unknown error";
                FetchFailure fetchFailure = failedResult.getFetchResult().getFetchFailure();
                if (fetchFailure != null) {
                    String message = fetchFailure.getMessage();
                    if (message != null) {
                        failureMessage = message;
                    }
                }
                if (networkType == 3) {
                    triggeringError = new RequestError.ValidationError(failureMessage);
                } else {
                    triggeringError = new RequestError.AdapterError(failureMessage);
                }
            } else {
                triggeringError = throwable;
            }

            ExchangeFallbackLoader exchangeFallback = placementRequest.exchangeFallback;
            // RequestError.from converts the triggering error into a request error; only its
            // fallbackReason is used below, as the trigger handed to resolveFallback and stored on
            // any fallback winner.
            RequestError requestError = RequestError.Companion.from(triggeringError);
            resultFuture = SettableFuture.create();

            // Gather all the available fallbacks for the specific error
            Constants.AdType adType = placementRequest.placement.getAdType();
            AdUnit adUnit = placementRequest.adUnit;
            Iterable<FallbackMode> fallbackModes;
            // Banners get only the waterfall fallback, whatever the ad unit's fallback mode. Other
            // ad types choose by the fallback mode's ordinal: 0 gives waterfall then exchange, 1
            // exchange then waterfall, 3 an order decided by price, and any other ordinal no
            // fallback at all, so resolveFallback returns no winner.
            if (adType == Constants.AdType.BANNER) {
                fallbackModes = CollectionsKt.listOf(FallbackMode.WATERFALL);
            } else {
                switch (adUnit.fallbackMode.ordinal()) {
                    case 0: {
                        fallbackModes = CollectionsKt.listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE);
                        break;
                    }
                    case 1: {
                        fallbackModes = CollectionsKt.listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL);
                        break;
                    }
                    case 3: {
                        // The exchange goes first when its pricing value is at least the audit
                        // winner's pricing value, with a missing audit winner counting as 0.0.
                        // Example: exchange 1.5 against winner 1.2 gives 0.3, so exchange leads;
                        // 1.0 against 1.2 gives -0.2, so waterfall leads. Without an exchange
                        // pricing value only the waterfall is tried.
                        Number exchangePricingValue = exchangeFallback.getPricingValue();
                        if (exchangePricingValue != null) {
                            double exchangeDifference = exchangePricingValue.doubleValue() -
                                    (waterfallAudit.winner != null ? waterfallAudit.winner.getPricingValue() : 0.0);
                            List<FallbackMode> list = (exchangeDifference >= 0.0)
                                    ? CollectionsKt.listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
                                    : CollectionsKt.listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE);
                            if (list == null) {
                                fallbackModes = CollectionsKt.listOf(FallbackMode.WATERFALL);
                            } else {
                                fallbackModes = list;
                            }
                        } else {
                            fallbackModes = CollectionsKt.listOf(FallbackMode.WATERFALL);
                        }
                        break;
                    }
                    default: {
                        fallbackModes = CollectionsKt.emptyList();
                        break;
                    }
                }
            }

            // A waterfall fallback that is not the first one comes after the exchange
            ArrayList<FallbackMode> fallbackModeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackModes, 10));
            // Any WATERFALL entry that is not first becomes WATERFALL_AFTER_EXCHANGE, so
            // resolveFallback can tell a waterfall fallback that follows the exchange. Example:
            // [EXCHANGE, WATERFALL] becomes [EXCHANGE, WATERFALL_AFTER_EXCHANGE], while
            // [WATERFALL, EXCHANGE] and a banner's [WATERFALL] stay unchanged.
            int index = 0;
            for (FallbackMode mode : fallbackModes) {
                if (index > 0 && mode == FallbackMode.WATERFALL) {
                    mode = FallbackMode.WATERFALL_AFTER_EXCHANGE;
                }
                fallbackModeList.add(mode);
                index++;
            }

            // Tries the modes in list order and returns the first fill with its source, or a null
            // winner; either way it carries the time the resolution finished.
            FallbackResult fallbackCheck = placementRequest.resolveFallback(
                    fallbackModeList,
                    waterfallAudit,
                    exchangeFallback,
                    requestError.fallbackReason);

            // This check uses the list after the renaming above, where EXCHANGE keeps its name.
            // The resulting ExchangeFallbackWinner with AUCTION reason is passed as the last
            // PlacementLoadState argument, next to the null winner and source.
            boolean exchangeNotLoaded =
                    placementRequest.exchangeFallback.getLoadState() == ExchangeFallbackLoader.LoadState.NOT_LOADED;
            if (fallbackModeList.contains(FallbackMode.EXCHANGE) && exchangeNotLoaded && fallbackCheck.winner == null) {
                auctionResultSource = new RequestWinnerState.ExchangeFallbackWinner(FallbackReason.AUCTION);
            }

            // The end time here is the fallback resolution timestamp, so the fallback time is
            // counted in the request's total time.
            resultFuture.set(new PlacementLoadState(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    startTimesSinceEpoch,
                    fallbackCheck.timestamp,
                    waterfallAudit,
                    auctionResult,
                    placementRequest.exchangeFallback,
                    fallbackCheck.winner,
                    fallbackCheck.resultSource,
                    auctionResultSource));
        }
        // Every branch above has already set resultFuture; it is handed to FutureUtils.forward
        // together with the caller's responseFuture and the executor.
        FutureUtils.forward(resultFuture, responseFuture, placementRequest.executorService);
    }

    /**
     * Evaluates {@code auctionResult} type to resolve in which path the request
     * should proceed, then completes the request once the winning fill is known.
     *
     * @param placementRequest the {@link PlacementRequest}
     * @param waterfallAudit   the waterfall audit to use if necessary
     * @param timestamp        the request start timestamp
     * @param responseFuture   the final response future to complete at the end of the logic
     * @param auctionResult    the auction response
     * @param e                the error that happened while running the auction
     */
    public static final void handleAuctionResult(
            final PlacementRequest placementRequest,
            final WaterfallAuditResult waterfallAudit,
            final long timestamp,
            final SettableFuture<PlacementRequestResult> responseFuture,
            final AuctionResult auctionResult,
            final Throwable e) {

        // Each branch assigns a future that resolves to a winning NetworkResult or fails with an
        // error; completeRequest receives either one through the listener at the end.
        SettableFuture<NetworkResult> auctionResultFuture;

        // TmnFill reuses the winner already chosen by the waterfall audit; with no audit winner
        // the future fails with NoWinnerError, which completeRequest treats as a failure and
        // passes to the fallback chain.
        if (auctionResult instanceof TmnFill) {
            auctionResultFuture = SettableFuture.create();
            NetworkResult tmnWinner = waterfallAudit.winner;
            if (tmnWinner != null) {
                auctionResultFuture.set(tmnWinner);
            } else {
                auctionResultFuture.setException(new RequestError.NoWinnerError());
            }
        } else if (auctionResult instanceof AuctionRequiredResult) {
            // An AuctionRequiredResult is handed to AuctionResponseHandler, logged through a
            // ProgrammaticAuctionCallback, and the handler's future becomes the auction result
            // future.
            AuctionRequiredResult auctionResponse = (AuctionRequiredResult) auctionResult;
            auctionResultFuture = new AuctionResponseHandler(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    placementRequest.adapterPool,
                    placementRequest.screenUtils,
                    placementRequest.fetchResultFactory,
                    placementRequest.analyticsReporter,
                    placementRequest.clockHelper,
                    placementRequest.executorService,
                    false,
                    new AuctionLogger("AuctionAgent", placementRequest, new ProgrammaticAuctionCallback(placementRequest))
            ).handleAuctionRequired(auctionResponse);
        } else if (auctionResult instanceof DtxAuctionResponse) {
            // The "disable_marketplace" ad type setting defaults to false. When it is true, an
            // AUCTION_FAILURE_MARKETPLACE_DISABLED event is sent and the future fails with
            // MarketplaceDisabledError; otherwise the response goes to handleMarketplaceResponse,
            // logged through a TmnAuctionCallback.
            DtxAuctionResponse auctionResponse = (DtxAuctionResponse) auctionResult;
            SdkConfiguration sdkConfiguration = placementRequest.mediationConfig.getSdkConfiguration();
            if (AdTypeConfigs.forAdType(placementRequest.placement.getAdType(), sdkConfiguration)
                    .get$velvato_sdk_release("disable_marketplace", Boolean.FALSE).booleanValue()) {
                MediationEventTracker analyticsReporter = placementRequest.analyticsReporter;
                Placement placement = placementRequest.placement;
                AdUnit adUnit = placementRequest.adUnit;
                MediationRequest mediationRequest = placementRequest.mediationRequest;
                AnalyticsEvent event = analyticsReporter.forPlacement(
                        analyticsReporter.eventFactory.create(EventType.AUCTION_FAILURE_MARKETPLACE_DISABLED),
                        placement.getAdType(), placement.getId());
                event.requestParams = MediationEventTracker.toMediationRequestParams(mediationRequest);
                event.adUnitParams = new AdUnitIdParam(adUnit.id);
                event.sessionParams = analyticsReporter.sessionParamsFactory.create();
                analyticsReporter.eventSender.send(event, false);
                auctionResultFuture = SettableFuture.create();
                auctionResultFuture.setException(new RequestError.MarketplaceDisabledError());
            } else {
                auctionResultFuture = new AuctionResponseHandler(
                        placementRequest.placement,
                        placementRequest.adUnit,
                        placementRequest.mediationRequest,
                        placementRequest.adapterPool,
                        placementRequest.screenUtils,
                        placementRequest.fetchResultFactory,
                        placementRequest.analyticsReporter,
                        placementRequest.clockHelper,
                        placementRequest.executorService,
                        false,
                        new AuctionLogger("AuctionAgent", placementRequest, new TmnAuctionCallback(placementRequest))
                ).handleMarketplaceResponse(auctionResponse);
            }
        } else if (auctionResult instanceof NoFillAuctionResult) {
            // An auction that returned no fill becomes NoFillError, which RequestError.from later
            // maps to a fallback reason.
            auctionResultFuture = SettableFuture.create();
            auctionResultFuture.setException(new RequestError.NoFillError());
        } else if (auctionResult instanceof NoAuctionResult) {
            // NoAuctionResult is what onWaterfallAuditComplete produces when the ad unit has no
            // auction URL; it is reported as an auction failure so the fallback chain can still
            // pick the waterfall winner.
            auctionResultFuture = SettableFuture.create();
            auctionResultFuture.setException(new RequestError.AuctionFailedError(
                    new Exception("No auction run - there was no url")));
        } else {
            // Reached for any other result type, including a null result when the auction future
            // failed. A present error is logged with its localized message, or "Unknown error",
            // and passed on unchanged; with no error either, a generic AuctionFailedError is used.
            auctionResultFuture = SettableFuture.create();
            Throwable failure;
            if (e != null) {
                String errorMessage = "Unknown error";
                String localizedMessage = e.getLocalizedMessage();
                if (localizedMessage != null) {
                    errorMessage = localizedMessage;
                }
                Logger.debug("PlacementRequest - Auction failed - ".concat(errorMessage));
                failure = e;
            } else {
                failure = new RequestError.AuctionFailedError(new Exception("Unknown error"));
            }
            auctionResultFuture.setException(failure);
        }

        // Evaluate Auction Result
        ScheduledExecutorService executorService = placementRequest.executorService;
        // The listener captures the original auctionResult, not the network result, so
        // completeRequest can test for TmnFill again when choosing the winner source.
        SettableFuture.Listener<NetworkResult> listener = (networkResult, throwable) -> completeRequest(
                placementRequest,
                timestamp,
                waterfallAudit,
                auctionResult,
                responseFuture,
                networkResult,
                throwable);
        auctionResultFuture.addListener(listener, executorService);
    }

    /**
     * Builds the waterfall audit out of the mediation results and uses it to trigger
     * the auction call for the placement.
     *
     * @param placementRequest              the {@link PlacementRequest}
     * @param nonTraditionalNetworksRequest the non traditional networks request to process
     * @param startTimesSinceEpoch          the request start timestamp
     * @param groupedNetworks               the network models list grouped by network group
     * @param responseFuture                the final result future to complete at the end of the logic
     * @param mediationResults              the waterfall results, if any
     * @param e                             the error of the waterfall, if any
     */
    public static final void onWaterfallAuditComplete(final PlacementRequest placementRequest,
                                                      final NonTraditionalRequest nonTraditionalNetworksRequest,
                                                      final long startTimesSinceEpoch,
                                                      final Map groupedNetworks,
                                                      final SettableFuture<PlacementRequestResult> responseFuture,
                                                      final List<NetworkResult> mediationResults,
                                                      final Throwable e) {

        // The audit is built even when the waterfall failed: mediationResults is then null, so
        // only non-traditional results can win, and the error is logged inside
        // buildWaterfallAudit.
        WaterfallAuditResult waterfallAudit = placementRequest.buildWaterfallAudit(
                nonTraditionalNetworksRequest, mediationResults, startTimesSinceEpoch, e);

        // Null when the ad unit has no programmatic model with a programmatic adapter; the auction
        // agent then receives an empty list.
        List<NetworkModel> programmaticNetworks = (List<NetworkModel>) groupedNetworks.get(NetworkGroup.PROGRAMMATIC);

        // Let's run the auction now
        UserSessionTracker userSessionTracker = placementRequest.userSessionTracker;
        TrackingIDsUtils trackingIDsUtils = placementRequest.trackingIDsUtils;
        PrivacyStore lastPrivacyState = placementRequest.privacyStore;
        SettableFuture<AuctionResult> auctionResultSettableFuture;
        // An empty auction URL skips the auction. The NoAuctionResult gets the same start and end
        // time, and handleAuctionResult turns it into an AuctionFailedError.
        if (placementRequest.adUnit.auctionUrl.length() == 0) {
            Logger.debug("PlacementRequest - Cannot run auction - returning mediation result right away");
            long currentTimeSystemMillis = System.currentTimeMillis();
            auctionResultSettableFuture = SettableFuture.create();
            auctionResultSettableFuture.set(new NoAuctionResult(currentTimeSystemMillis, currentTimeSystemMillis));
        } else {
            // This future is handed to the AuctionAgent constructor; the future that drives the
            // next step is the one returned by requestAuction below.
            SettableFuture auctionFuture = SettableFuture.create();
            AuctionAgent auctionAgent = new AuctionAgent(
                    placementRequest.mediationRequest,
                    programmaticNetworks == null ? CollectionsKt.<NetworkModel>emptyList() : programmaticNetworks,
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationConfig.getExchangeData(),
                    placementRequest.adapterPool,
                    placementRequest.executorService,
                    placementRequest.clockHelper,
                    placementRequest.idUtils,
                    placementRequest.analyticsReporter,
                    false,
                    false,
                    null,
                    auctionFuture);

            Logger.debug("PlacementRequest - AuctionAgent (" + auctionAgent + ")  created for placement - "
                    + placementRequest.placement.getName() + "(id: " + placementRequest.placement.getId() + ")");

            SdkConfiguration sdkConfiguration = placementRequest.mediationConfig.getSdkConfiguration();
            AdTypeConfig adTypeConfig = AdTypeConfigs.forAdType(placementRequest.placement.getAdType(), sdkConfiguration);
            AdvertisingInfo advertisingInfo = ServiceLocator.components.getAdvertisingInfo();
            AdUnit adUnit = placementRequest.adUnit;

            // The timeout comes from the ad unit's "auction_request_timeout" setting, defaulting
            // to 5, and the marketplace flag from the ad type's "disable_marketplace" setting,
            // defaulting to false. The session, tracking and privacy state plus the advertising-id
            // setting go along with the waterfall audit.
            auctionResultSettableFuture = auctionAgent.requestAuction(
                    adUnit.auctionUrl,
                    ((Number) adUnit.config.get$velvato_sdk_release("auction_request_timeout", Integer.valueOf(5))).intValue(),
                    waterfallAudit,
                    adTypeConfig.get$velvato_sdk_release("disable_marketplace", Boolean.FALSE).booleanValue(),
                    userSessionTracker,
                    trackingIDsUtils,
                    lastPrivacyState,
                    advertisingInfo.isAdvertisingIdDisabled());
        }

        ScheduledExecutorService executorService = placementRequest.executorService;
        // The waterfall start timestamp is passed on as the request start, so total request time
        // covers waterfall, auction and fallbacks.
        SettableFuture.Listener<AuctionResult> listener = (auctionResponse, error) -> handleAuctionResult(
                placementRequest,
                waterfallAudit,
                startTimesSinceEpoch,
                responseFuture,
                auctionResponse,
                error);
        auctionResultSettableFuture.addListener(listener, executorService);
    }

    /**
     * Reports the outcome of this request to the analytics and logs it.
     *
     * @param placementRequest       the {@link PlacementRequest}
     * @param placementRequestResult the final result as the outcome of the request
     * @param throwable              the error if there happened to be one
     */
    public static final void logRequestResult(final PlacementRequest placementRequest,
                                              final PlacementRequestResult placementRequestResult,
                                              final Throwable throwable) {
        // Only a non-null result is reported and logged; when the response future fails, no
        // analytics event or debug text is produced here.
        if (placementRequestResult != null) {
            // Fill and no-fill events share latency, tta, time since the last fullscreen close and
            // the fast-first flag; they differ in network params and in where the fallback fields
            // come from.
            if (placementRequestResult.hasFill()) {
                MediationEventTracker analyticsReporter = placementRequest.analyticsReporter;
                long currentTimeMillis = System.currentTimeMillis();
                // Latency is measured from the mediation request's start time, not from the
                // timestamp taken in request(). Example: started at 1000 and reported at 1450
                // gives 450.
                long latency = currentTimeMillis - placementRequestResult.getMediationRequest().getTimeStartedAt();
                AnalyticsEvent event = analyticsReporter.forPlacement(
                        analyticsReporter.eventFactory.create(EventType.AD_REQUEST_FILL),
                        placementRequestResult.getAdType(), placementRequestResult.getPlacementId());
                MediationEventTracker.addRequestResultParams(event, placementRequestResult);
                event.networkParams = MediationEventTracker.toNetworkParams(placementRequestResult.getWinningNetwork());
                event.sessionParams = analyticsReporter.sessionParamsFactory.create();
                event.customParams.put("latency", Long.valueOf(latency));
                // tta is read from the ad unit config with a default of 60 and reported as an
                // integer.
                Integer tta = ((Number) placementRequestResult.getAdUnit().config
                        .get$velvato_sdk_release("tta", Integer.valueOf(60))).intValue();
                event.customParams.put("tta", tta);
                // For non-banners the close timestamp is removed as it is read, so each one is
                // reported once. A missing entry reports null, the stored value -123 reports 0,
                // and any other value reports elapsed time. Example: closed at 5000 and reported
                // at 8000 gives 3000.
                if (placementRequestResult.getAdType() != Constants.AdType.BANNER) {
                    FullscreenAdCloseTimestampTracker tracker = analyticsReporter.fullscreenAdCloseTimestampTracker;
                    int placementId = placementRequestResult.getPlacementId();
                    Long closeTimestamp = (Long) tracker.closeTimestamps.remove(Integer.valueOf(placementId));
                    Long timeSinceAdClosed = closeTimestamp == null ? null
                            : closeTimestamp.longValue() == -123L ? Long.valueOf(0L)
                            : Long.valueOf(currentTimeMillis - closeTimestamp.longValue());
                    event.customParams.put("time_since_ad_closed", timeSinceAdClosed);
                }
                Boolean fastFirstRequest = placementRequestResult.getMediationRequest().isFastFirstRequest();
                event.customParams.put("fast_first_request", fastFirstRequest);
                RequestWinnerState winnerSource = placementRequestResult.getWinnerSource();
                // Fallback fields and ecpm are added only when the result carries a winner source;
                // a null fallback reason is reported as null.
                if (winnerSource != null) {
                    Double ecpm = MediationEventTracker.getEcpm(placementRequestResult.getWinner());
                    event.customParams.put("ecpm", ecpm);
                    event.customParams.put("fallback", winnerSource.isFallback);
                    event.customParams.put("fallback_name", winnerSource.fallbackName);
                    FallbackReason fallbackReason = winnerSource.fallbackReason;
                    event.customParams.put("fallback_reason", fallbackReason != null ? fallbackReason.value : null);
                }
                analyticsReporter.eventSender.send(event, false);
            } else {
                // No-fill branch: the same shared fields as the fill event, without network
                // params.
                MediationEventTracker analyticsReporter = placementRequest.analyticsReporter;
                long currentTimeMillis = System.currentTimeMillis();
                long latency = currentTimeMillis - placementRequestResult.getMediationRequest().getTimeStartedAt();
                AnalyticsEvent event = analyticsReporter.forPlacement(
                        analyticsReporter.eventFactory.create(EventType.AD_REQUEST_NO_FILL),
                        placementRequestResult.getAdType(), placementRequestResult.getPlacementId());
                MediationEventTracker.addRequestResultParams(event, placementRequestResult);
                event.sessionParams = analyticsReporter.sessionParamsFactory.create();
                event.customParams.put("latency", Long.valueOf(latency));
                Integer tta = ((Number) placementRequestResult.getAdUnit().config
                        .get$velvato_sdk_release("tta", Integer.valueOf(60))).intValue();
                event.customParams.put("tta", tta);
                if (placementRequestResult.getAdType() != Constants.AdType.BANNER) {
                    FullscreenAdCloseTimestampTracker tracker = analyticsReporter.fullscreenAdCloseTimestampTracker;
                    int placementId = placementRequestResult.getPlacementId();
                    Long closeTimestamp = (Long) tracker.closeTimestamps.remove(Integer.valueOf(placementId));
                    Long timeSinceAdClosed = closeTimestamp == null ? null
                            : closeTimestamp.longValue() == -123L ? Long.valueOf(0L)
                            : Long.valueOf(currentTimeMillis - closeTimestamp.longValue());
                    event.customParams.put("time_since_ad_closed", timeSinceAdClosed);
                }
                Boolean fastFirstRequest = placementRequestResult.getMediationRequest().isFastFirstRequest();
                event.customParams.put("fast_first_request", fastFirstRequest);
                RequestWinnerState winnerSource = placementRequestResult.getWinnerSource();
                // With no winner source the no-fill source is used. When both are null, fallback
                // is reported as false and the name and reason as null, so these keys are always
                // present in no-fill events.
                if (winnerSource == null) {
                    winnerSource = placementRequestResult.getNoFillSource();
                }
                Boolean isFallback = winnerSource != null ? winnerSource.isFallback : false;
                event.customParams.put("fallback", isFallback);
                String fallbackName = winnerSource != null ? winnerSource.fallbackName : null;
                event.customParams.put("fallback_name", fallbackName);
                FallbackReason fallbackReason;
                String fallbackReasonValue;
                if (winnerSource != null && (fallbackReason = winnerSource.fallbackReason) != null) {
                    fallbackReasonValue = fallbackReason.value;
                } else {
                    fallbackReasonValue = null;
                }
                event.customParams.put("fallback_reason", fallbackReasonValue);
                analyticsReporter.eventSender.send(event, false);
            }
            // The description is passed as a lambda, so the text is built through the Logger call
            // rather than on every request.
            Logger.debug(() -> describePlacementRequestResult(placementRequestResult));
        }
    }

    /**
     * Requests an ad fill for this placement, going through the whole request flow to try to obtain
     * a winning fill. It'll only perform the necessary operations (cache checks, audit, auction) as
     * far as needed to obtain a valid fill (or error back).
     *
     * @param onRequestStarted  callback to perform before the request is started
     * @param requestedAdType   the ad type being requested
     * @param placementsHandler the {@link PlacementsHandler}
     * @return a future with a {@link PlacementRequestResult} containing the result of the request
     */
    public final SettableFuture<PlacementRequestResult> request(
            final SimpleFunction<Integer, Void> onRequestStarted,
            final Constants.AdType requestedAdType,
            final PlacementsHandler placementsHandler) {

        // Return this future immediately so the caller can get notified on success or failure
        SettableFuture<PlacementRequestResult> placementRequestFuture = SettableFuture.create();

        // Start time of the whole request; it is carried through every later stage and ends up as
        // the result's request start.
        long timestamp = System.currentTimeMillis();

        // Registered before any completion, so even an immediate empty result is logged. The
        // cooldown path returns a different future, so this listener does not run for it.
        SettableFuture.Listener<PlacementRequestResult> obj = (result, throwable) -> logRequestResult(this, result, throwable);
        placementRequestFuture.addListener(obj, this.executorService);

        // Check if the placement is actually valid to perform a request
        Constants.AdType adType = placement.getAdType();
        boolean passedPrevalidation;
        // Checks run in order and the first failure logs its reason: dummy placement, capped
        // placement, ad type mismatch, dummy ad unit, then any capped ad unit filter.
        if (Intrinsics.areEqual(placement, Placement.DUMMY_PLACEMENT)) {
            Logger.debug("PlacementRequest - The requested placement does not exist");
            passedPrevalidation = false;
        } else if (placement.isCapped(impressionsStore)) {
            Logger.debug("PlacementRequest - Ad fetch not allowed for placement: \"" + placement.getName() + "\" - id: \""
                    + placement.getId() + "\"");
            passedPrevalidation = false;
        } else if (requestedAdType != adType) {
            Logger.debug("PlacementRequest - The placement type \"" + adType
                    + "\" does not match the requested ad type \"" + requestedAdType + "\"");
            passedPrevalidation = false;
        } else if (Intrinsics.areEqual(adUnit, AdUnit.DUMMY_AD_UNIT)) {
            Logger.debug("PlacementRequest - There are no ad units configured within the requested placement");
            passedPrevalidation = false;
        } else {
            boolean adUnitCapped = false;
            // A single capped filter is enough to block the fetch for the whole ad unit.
            for (AdUnitFilter filter : adUnit.filters) {
                if (filter.isCapped(adUnit.id, impressionsStore)) {
                    adUnitCapped = true;
                    break;
                }
            }
            if (!adUnitCapped) {
                passedPrevalidation = true;
            } else {
                Logger.debug("PlacementRequest - Ad fetch not allowed for ad unit: \"" + adUnit.name + "\"");
                passedPrevalidation = false;
            }
        }

        if (passedPrevalidation) {
            Constants.AdType placementAdType = placement.getAdType();
            int placementId = placement.getId();
            // Non-banner placements reuse an earlier fill while its cooldown period is still valid
            if (placementAdType != Constants.AdType.BANNER && !mediationRequest.isTestSuiteRequest()) {
                SettableFuture<PlacementRequestResult> fillResultFuture =
                        placementsHandler.getAuditResultFuture(placementId, placementAdType);
                if (fillResultFuture != null) {
                    PlacementRequestResult fillResult;
                    // Only an already completed future is read. A pending future, a failed get or
                    // a result without fill clears fillResultFuture, so the request proceeds
                    // normally.
                    if (fillResultFuture.isDone()) {
                        try {
                            fillResult = fillResultFuture.get();
                        } catch (Exception ex) {
                            Logger.debug("Error getting the result - " + ex);
                            fillResult = null;
                        }
                    } else {
                        fillResult = null;
                    }

                    if (fillResult != null && fillResult.hasFill()) {
                        String s = String.format(Locale.ENGLISH,
                                "Placement %d for ad type %s has been requested before and has a fill.\n|Checking for cooldown period...",
                                Integer.valueOf(placementId), placementAdType);
                        Logger.debug(s);
                        // While still in cooldown the existing future is returned unchanged after
                        // a FILL_COOLDOWN event with the fill's age and its "fill_cooldown_time"
                        // setting (default 120). onRequestStarted is not called and no exchange
                        // load or waterfall starts.
                        if (fillResult.isInCooldown(System.currentTimeMillis())) {
                            Logger.debug("Cooldown period is still valid - returning existing fill.");
                            MediationEventTracker reporter = analyticsReporter;
                            long age = System.currentTimeMillis() - fillResult.getRequestEnd();
                            AnalyticsEvent event = reporter.forPlacement(
                                    reporter.eventFactory.create(EventType.FILL_COOLDOWN),
                                    fillResult.getAdType(), fillResult.getPlacementId());
                            MediationEventTracker.addRequestResultParams(event, fillResult);
                            event.customParams.put("age", Long.valueOf(age));
                            Long fillCooldownTime = (long) ((Number) fillResult.getAdUnit().config
                                    .get$velvato_sdk_release("fill_cooldown_time", Integer.valueOf(120))).intValue();
                            event.customParams.put("fill_cooldown_time", fillCooldownTime);
                            event.sessionParams = reporter.sessionParamsFactory.create();
                            reporter.eventSender.send(event, false);
                        } else {
                            Logger.debug("Cooldown period has expired - proceeding with the request.");
                            // An expired cooldown drops the placement's close timestamp before the
                            // new request starts.
                            fullscreenAdCloseTimestampTracker.closeTimestamps.remove(Integer.valueOf(placementId));
                            fillResultFuture = null;
                        }
                    } else {
                        fillResultFuture = null;
                    }
                }
                if (fillResultFuture != null) {
                    return fillResultFuture;
                }
            }

            // Always try to obtain a pricing value for the exchange fallback
            exchangeFallback.load();

            // Called with the placement id only after validation and cooldown checks passed and
            // the exchange fallback load was started.
            onRequestStarted.apply(placementId);

            // Group the networks by their type
            LinkedHashMap<NetworkGroup, List<NetworkModel>> groupedNetworks = new LinkedHashMap<>();
            // A programmatic model goes into PROGRAMMATIC only when the adapter pool returns a
            // ProgrammaticNetworkAdapter for its name; otherwise it is kept in
            // UNSUPPORTED_PROGRAMMATIC, a group that the waterfall, non-traditional request and
            // auction do not read.
            for (NetworkModel networkModel : adUnit.networkModels) {
                NetworkGroup key;
                if (networkModel.isProgrammatic()) {
                    if (adapterPool.getAdapter(networkModel.getName(), false) instanceof ProgrammaticNetworkAdapter) {
                        key = NetworkGroup.PROGRAMMATIC;
                    } else {
                        Logger.debug("Programmatic implementation for \"" + networkModel.getName()
                                + "\" missing - filtering it from the programmatic bucket...");
                        key = NetworkGroup.UNSUPPORTED_PROGRAMMATIC;
                    }
                } else if (networkModel.networkType == 4) {
                    key = NetworkGroup.NON_TRADITIONAL;
                } else {
                    key = NetworkGroup.TRADITIONAL;
                }
                List<NetworkModel> group = groupedNetworks.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groupedNetworks.put(key, group);
                }
                group.add(networkModel);
            }

            List<NetworkModel> traditionalNetworks = groupedNetworks.get(NetworkGroup.TRADITIONAL);
            // The "tta" setting, default 60, is multiplied by 1000 for the waterfall's ttaMillis.
            // Example: the default gives 60000.
            int waterfallTimeout = ((Number) adUnit.config.get$velvato_sdk_release("tta", Integer.valueOf(60))).intValue() * 1000;
            MediationWaterfall.Builder builder = new MediationWaterfall.Builder(
                    placement,
                    adapterPool,
                    impressionsStore,
                    screenUtils,
                    traditionalNetworks == null ? CollectionsKt.<NetworkModel>emptyList() : traditionalNetworks,
                    analyticsReporter,
                    fetchResultFactory);
            builder.ttaMillis = waterfallTimeout;
            builder.mediationRequest = mediationRequest;
            builder.clockHelper = clockHelper;
            MediationWaterfall waterfall = new MediationWaterfall(builder);

            List<NetworkModel> nonTraditionalNetworks = groupedNetworks.get(NetworkGroup.NON_TRADITIONAL);
            // The non-traditional networks get their own request, started before the waterfall so
            // both run in parallel; its results are only collected in buildWaterfallAudit.
            NonTraditionalRequest nonTraditionalNetworksRequest = new NonTraditionalRequest(
                    mediationRequest,
                    placement,
                    nonTraditionalNetworks == null ? CollectionsKt.<NetworkModel>emptyList() : nonTraditionalNetworks,
                    adapterPool,
                    impressionsStore,
                    screenUtils,
                    fetchResultFactory,
                    analyticsReporter,
                    clockHelper,
                    executorService);

            // The waterfall description is built lazily through a lambda, the same as the other
            // debug texts.
            Logger.debug(() -> describeWaterfall(this, waterfall, groupedNetworks));

            nonTraditionalNetworksRequest.start();

            // Fast first requests send WATERFALL_AUDIT_SKIPPED and complete the audit future at
            // once with an empty list, so the audit relies only on non-traditional results.
            if (waterfall.mediationRequest.isFastFirstRequest()) {
                // Fast first requests skip the waterfall audit
                MediationEventTracker reporter = waterfall.analyticsReporter;
                MediationRequest waterfallRequest = waterfall.mediationRequest;
                int adUnitId = waterfall.placement.getDefaultAdUnit().id;
                AnalyticsEvent event = reporter.eventFactory.create(EventType.WATERFALL_AUDIT_SKIPPED);
                Constants.AdType requestAdType = waterfallRequest.getAdType();
                AnalyticsEvent placementEvent = EventOutlines.prepareEvent(requestAdType, "mediationRequest.adType",
                        waterfallRequest, reporter, event, requestAdType);
                placementEvent.requestParams = MediationEventTracker.toMediationRequestParams(waterfallRequest);
                placementEvent.adUnitParams = new AdUnitIdParam(adUnitId);
                placementEvent.sessionParams = reporter.sessionParamsFactory.create();
                reporter.eventSender.send(placementEvent, false);
                waterfall.waterfallAuditFuture.set(new ArrayList<>(0));
            } else {
                // Otherwise WATERFALL_AUDIT_STARTED is sent and, when the event bus has receivers
                // for message 20, the placement id is posted to its main-thread handler.
                MediationEventTracker reporter = waterfall.analyticsReporter;
                MediationRequest waterfallRequest = waterfall.mediationRequest;
                int adUnitId = waterfall.placement.getDefaultAdUnit().id;
                AnalyticsEvent event = reporter.eventFactory.create(EventType.WATERFALL_AUDIT_STARTED);
                Constants.AdType requestAdType = waterfallRequest.getAdType();
                AnalyticsEvent placementEvent = EventOutlines.prepareEvent(requestAdType, "mediationRequest.adType",
                        waterfallRequest, reporter, event, requestAdType);
                placementEvent.requestParams = MediationEventTracker.toMediationRequestParams(waterfallRequest);
                placementEvent.adUnitParams = new AdUnitIdParam(adUnitId);
                placementEvent.sessionParams = reporter.sessionParamsFactory.create();
                reporter.eventSender.send(placementEvent, false);
                if (EventBus.hasReceivers(20)) {
                    Handler eventBusMainThread = EventBus.eventBusMainThread;
                    Message message = eventBusMainThread.obtainMessage(20);
                    message.obj = waterfall.placement.getId();
                    eventBusMainThread.sendMessage(message);
                }
                // Only the first network is fetched here, after onNextNetwork. With no traditional
                // networks the audit is finished at once, and a NO_FILL state is posted as message
                // 17 when that message has receivers.
                if (waterfall.networkIterator.hasNext()) {
                    waterfall.onNextNetwork();
                    waterfall.fetchNetwork(waterfall.networkIterator.next(), false);
                } else {
                    waterfall.onAuditFinished();
                    MediationWaterfall.WaterfallState state = MediationWaterfall.WaterfallState.NO_FILL;
                    if (EventBus.hasReceivers(17)) {
                        Handler eventBusMainThread = EventBus.eventBusMainThread;
                        Message message = eventBusMainThread.obtainMessage(17);
                        message.arg1 = waterfall.placement.getId();
                        message.obj = state;
                        eventBusMainThread.sendMessage(message);
                    }
                }
            }

            // Once the audit future completes, with results or an error, the chain continues with
            // the same start timestamp and the same placementRequestFuture.
            SettableFuture<List<NetworkResult>> completion = waterfall.waterfallAuditFuture;
            SettableFuture.Listener<List<NetworkResult>> obj2 = (results, e) -> onWaterfallAuditComplete(
                    this,
                    nonTraditionalNetworksRequest,
                    timestamp,
                    groupedNetworks,
                    placementRequestFuture,
                    results,
                    e);
            completion.addListener(obj2, this.executorService);
        } else {
            // Create and set an empty result
            long requestEnd = System.currentTimeMillis();
            // Failed prevalidation completes the future synchronously with no audit, auction,
            // exchange fallback or winner; start and end differ only by the time the checks took.
            placementRequestFuture.set(new PlacementLoadState(placement, adUnit, mediationRequest, timestamp,
                    requestEnd, null, null, null, null, null, 2016));
        }

        return placementRequestFuture;
    }

    /**
     * Collects the non traditional networks results (once), merges them with the waterfall
     * results sorted by descending cpm and builds the resulting {@link WaterfallAuditResult}.
     */
    public final WaterfallAuditResult buildWaterfallAudit(NonTraditionalRequest nonTraditionalNetworksRequest,
                                                          List<NetworkResult> mediationResults,
                                                          long startTimesSinceEpoch,
                                                          Throwable e) {
        // Taken before the non-traditional results are collected, and used as the audit's end
        // time.
        long currentTimeMillis = System.currentTimeMillis();
        // compareAndSet lets only the first call turn the pending fetches into results; later
        // calls reuse the results list already filled, so networks are not checked or reported
        // twice.
        if (nonTraditionalNetworksRequest.resultsCollected.compareAndSet(false, true)) {
            ArrayList<NetworkResult> results = nonTraditionalNetworksRequest.results;
            LinkedHashMap pendingFetches = nonTraditionalNetworksRequest.pendingFetches;
            ArrayList<NetworkResult> collectedResults = new ArrayList<>();
            for (Object item : pendingFetches.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                NetworkModel networkModel = (NetworkModel) entry.getKey();
                PendingFetch pendingFetch = (PendingFetch) entry.getValue();
                // The adapter is fetched while holding the pool's lock. A network whose adapter
                // lookup returns null produces no result and is left out of the audit.
                AdapterPool requestAdapterPool = nonTraditionalNetworksRequest.adapterPool;
                String name = networkModel.getName();
                NetworkAdapter adapter;
                synchronized (requestAdapterPool) {
                    adapter = requestAdapterPool.getAdapter(name, true);
                }
                NonTraditionalAdapter nonTraditionalAdapter = (NonTraditionalAdapter) adapter;
                NetworkResult networkResult;
                if (nonTraditionalAdapter != null) {
                    long checkTime = System.currentTimeMillis();
                    Logger.debug("NonTraditionalNetworksRequest - checking fetch result for " + networkModel.getName()
                            + " instance id " + networkModel.getInstanceId());
                    long timeoutTime = System.currentTimeMillis();
                    // Starts as a TIMEOUT result and is replaced only when the fetch future is
                    // done and get succeeds, so a still-running or failed fetch counts as a
                    // timeout.
                    Object fetchResultObject = new FetchResult(timeoutTime, FetchFailure.TIMEOUT);
                    Future future = pendingFetch.future;
                    if (future.isDone()) {
                        try {
                            fetchResultObject = future.get();
                        } catch (Exception ex) {
                            Logger.debug("NonTraditionalNetworksRequest - error when getting the fetch result - " + ex);
                        }
                    }
                    FetchResult fetchResult = (FetchResult) fetchResultObject;
                    FetchFailure fetchFailure = fetchResult.getFetchFailure();
                    // A timeout is tracked with its latency from the fetch start to the check
                    // time. Example: fetch started at 2000 and checked at 2600 gives 600.
                    if ((fetchFailure != null ? fetchFailure.getErrorType() : null) == RequestFailure.TIMEOUT) {
                        long latency = checkTime - pendingFetch.startTime;
                        nonTraditionalNetworksRequest.analyticsReporter.trackNonTraditionalTimeout(
                                nonTraditionalNetworksRequest.mediationRequest, networkModel, latency, pendingFetch.fetchOptions);
                    }
                    // A missing predicted ecpm or pricing value from the adapter is treated as
                    // 0.0.
                    Double predictedEcpmValue = nonTraditionalAdapter.getPredictedEcpm(networkModel.adType, networkModel.getInstanceId());
                    double pricingValue = 0.0;
                    double predictedEcpm;
                    if (predictedEcpmValue != null) {
                        predictedEcpm = predictedEcpmValue;
                    } else {
                        predictedEcpm = 0.0;
                    }
                    Double pricingValueResult = nonTraditionalAdapter.getPricingValue(networkModel.adType, networkModel.getInstanceId());
                    if (pricingValueResult != null) {
                        pricingValue = pricingValueResult;
                    }
                    // The network state is reported only when the fetch result maps to one.
                    MediationWaterfall.NetworkState networkState = FetchResultStates.toNetworkState(fetchResult);
                    if (networkState != null) {
                        NonTraditionalRequest.reportNetworkState(networkModel, networkState, pricingValue);
                    }
                    String requestId = nonTraditionalNetworksRequest.mediationRequest.getRequestId();
                    // The predicted ecpm becomes the result's cpm, which decides its place in the
                    // sort below, and is also stored as two extra instance data entries; the
                    // pricing value is kept separately.
                    networkResult = new NetworkResult.Builder(fetchResult, networkModel, nonTraditionalAdapter, requestId)
                            .setPricingValue(pricingValue)
                            .setCpm(predictedEcpm)
                            .setExtraInstanceData(MapsKt.mapOf(
                                    TuplesKt.to("predicted_ecpm", predictedEcpm),
                                    TuplesKt.to("ecpm_override", predictedEcpm)))
                            .setDemandSource(nonTraditionalAdapter.getMarketingName())
                            .build();
                } else {
                    networkResult = null;
                }
                if (networkResult != null) {
                    collectedResults.add(networkResult);
                }
            }
            CollectionsKt.addAll(results, collectedResults);
        }
        ArrayList<NetworkResult> nonTraditionalResults = nonTraditionalNetworksRequest.results;
        // A failed waterfall leaves mediationResults null, which is treated as no results.
        List<NetworkResult> waterfallResults = mediationResults == null
                ? CollectionsKt.<NetworkResult>emptyList() : mediationResults;
        // Waterfall and non-traditional results are merged and sorted by descending cpm;
        // sortedWith is stable, so equal cpms keep waterfall results first. The winner is the
        // first successful entry. Example: cpms 2.0 failed, 1.5 filled and 1.0 filled give the 1.5
        // result as winner.
        List<NetworkResult> sortedResults = CollectionsKt.sortedWith(
                CollectionsKt.plus(waterfallResults, nonTraditionalResults), new CpmComparator<>());
        NetworkResult winner = null;
        for (NetworkResult candidate : sortedResults) {
            if (candidate.getFetchResult().isSuccess()) {
                winner = candidate;
                break;
            }
        }
        WaterfallAuditResult waterfallAuditResult = new WaterfallAuditResult(placement, adUnit, mediationRequest,
                winner, startTimesSinceEpoch, currentTimeMillis, sortedResults);
        // The waterfall's error is logged only when it left no results.
        if (mediationResults == null) {
            Logger.error("PlacementRequest - Error while evaluating the networks within the waterfall", e);
        }
        Logger.debug(() -> describeAudit(waterfallAuditResult));
        return waterfallAuditResult;
    }

    /**
     * Resolves fallbacks according to the given parameters, going through the modes in order
     * until one of them provides a fill.
     *
     * @param fallbackModes    the fallback modes to circle through if necessary
     * @param waterfallAudit   the waterfall audit result to evaluate
     * @param exchangeFallback the exchange fallback to use
     * @param trigger          the fallback reason to evaluate
     * @return a single result of the fallback resolution
     */
    public final FallbackResult resolveFallback(List<? extends FallbackMode> fallbackModes,
                                                WaterfallAuditResult waterfallAudit,
                                                ExchangeFallbackLoader exchangeFallback,
                                                FallbackReason trigger) {
        // Tries the first mode and, if it gives no fill, calls itself with the rest of the list;
        // an empty list ends with a null winner and source.
        FallbackMode mode = CollectionsKt.firstOrNull(fallbackModes);
        Winner fallback = null;
        if (mode != null) {
            int ordinal = mode.ordinal();
            // Ordinal 1 runs the exchange fallback and ordinals 0 and 2 the waterfall fallback;
            // any other ordinal gives no fill and moves on to the next mode.
            if (ordinal == 1) {
                // Used only to choose the wording of the log line when exchange fallback is not
                // allowed for the placement.
                boolean hasPendingMarkup = exchangeFallback.hasPendingMarkup();
                if (placement.canFallbackToExchange()) {
                    NetworkResult exchangeResult = exchangeFallback.consumeFallback(mediationRequest,
                            new ExchangeFallbackCallback(this, trigger));
                    // The consumed exchange result counts only if it has a successful fetch
                    // result; it is marked as an exchange fallback winner with the trigger reason.
                    if (exchangeResult != null && exchangeResult.getFetchResult().isSuccess()) {
                        RequestWinnerState.ExchangeFallbackWinner winnerState =
                                new RequestWinnerState.ExchangeFallbackWinner(trigger);
                        fallback = new Winner(exchangeResult, winnerState);
                    }
                } else {
                    Logger.info("PlacementRequest - Exchange fallback - 'exchange_fallback' flag is false: "
                            .concat(hasPendingMarkup ? "not using the exchange fallback markup"
                                    : "no exchange fallback markup to be discarded"));
                }
            } else if (ordinal == 0 || ordinal == 2) {
                // A waterfall fallback needs the placement's mediation fallback to be allowed and
                // a successful audit winner.
                boolean mediationFallbackEnabled = placement.canFallbackToMediation();
                if (mediationFallbackEnabled) {
                    NetworkResult waterfallWinner = waterfallAudit.winner;
                    FetchResult fetchResult;
                    boolean waterfallFallbackAvailable = waterfallWinner != null
                            && (fetchResult = waterfallWinner.getFetchResult()) != null && fetchResult.isSuccess();
                    NetworkResult tmnWinner;
                    if (waterfallFallbackAvailable) {
                        Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.");
                        tmnWinner = waterfallAudit.winner;
                    } else {
                        Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to");
                        tmnWinner = null;
                    }
                    if (tmnWinner != null) {
                        RequestWinnerState waterfallResultSource;
                        // A waterfall step that follows the exchange, while the exchange is still
                        // not loaded or loading, is marked WaterfallAfterExchangeWinner; any other
                        // waterfall fill is marked WaterfallFallbackWinner with the trigger.
                        // Example: [EXCHANGE, WATERFALL_AFTER_EXCHANGE] with the exchange still
                        // loading and an audit winner yields WaterfallAfterExchangeWinner.
                        if (mode == FallbackMode.WATERFALL_AFTER_EXCHANGE
                                && (exchangeFallback.getLoadState() == ExchangeFallbackLoader.LoadState.NOT_LOADED
                                || exchangeFallback.getLoadState() == ExchangeFallbackLoader.LoadState.LOADING)) {
                            waterfallResultSource = new RequestWinnerState.WaterfallAfterExchangeWinner();
                        } else {
                            waterfallResultSource = new RequestWinnerState.WaterfallFallbackWinner(trigger);
                        }
                        // Only waterfall fallback winners are tracked here, with the winning
                        // network's model and the chosen source.
                        analyticsReporter.trackFallbackWinner(tmnWinner.getNetworkModel(), adUnit, mediationRequest,
                                waterfallResultSource);
                        fallback = new Winner(tmnWinner, waterfallResultSource);
                    }
                } else {
                    // With mediation fallback disabled nothing is returned; the log only says
                    // whether a successful audit winner is being discarded.
                    boolean waterfallFallbackAvailable = false;
                    NetworkResult networkResult = waterfallAudit.winner;
                    if (networkResult != null) {
                        FetchResult fetchResult = networkResult.getFetchResult();
                        if (fetchResult != null && fetchResult.isSuccess()) {
                            waterfallFallbackAvailable = true;
                        }
                    }
                    Logger.info("PlacementRequest - Waterfall fallback - 'mediation_fallback' flag is false: "
                            .concat(waterfallFallbackAvailable ? "discarding TMN fill" : "no TMN fill to be discarded"));
                }
            }

            // The first fill stops the chain, so later modes are never tried once one has won.
            if (fallback != null) {
                // Found a fill with the current fallback. Bypassing other ones.
                long currentTimeSystemMillis = System.currentTimeMillis();
                return new FallbackResult(currentTimeSystemMillis, fallback.winner, fallback.resultSource);
            }
            // drop returns a new, shorter list, so the recursion is at most as deep as the list is
            // long, which is one or two modes for the lists built in completeRequest.
            return resolveFallback(CollectionsKt.drop(fallbackModes, 1), waterfallAudit, exchangeFallback, trigger);
        }
        // All the fallbacks have already been attempted
        long currentTimeSystemMillis = System.currentTimeMillis();
        return new FallbackResult(currentTimeSystemMillis, null, null);
    }

    /**
     * The outcome of resolving the fallback chain: the winning fill, if any, and the origin of it.
     */
    @VisibleForTesting
    public static final class FallbackResult {
        /**
         * Moment the fallback chain finished; completeRequest uses it as the request end time.
         */
        public final long timestamp;
        public final NetworkResult winner;
        public final RequestWinnerState resultSource;

        public FallbackResult(long timestamp, NetworkResult winner, RequestWinnerState resultSource) {
            this.timestamp = timestamp;
            this.winner = winner;
            this.resultSource = resultSource;
        }
    }

    /**
     * A winning fill along with metadata about how and from where it was obtained.
     */
    public static final class Winner {
        /**
         * Holds a fill found by one fallback step together with its source, before resolveFallback
         * turns it into a FallbackResult.
         */
        public final NetworkResult winner;
        public final RequestWinnerState resultSource;

        public Winner(NetworkResult winner, RequestWinnerState resultSource) {
            this.winner = winner;
            this.resultSource = resultSource;
        }
    }
}
