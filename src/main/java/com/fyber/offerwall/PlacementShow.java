/*
 * Drives the showing of one placement's ad and the recovery when the request winner cannot be
 * shown. showWinner asks the winner's network adapter to show and returns its display, and
 * listenForDisplay then watches that display for a display event, a started activity or a timeout.
 * When the request winner fails, fallback walks an ordered list of fallback modes and may run on
 * the executor through onExchangeFallbackChecked. Each step that picks a new ad overwrites the
 * shared winnerNetworkResult, winnerTimestamp and showSource. Whichever network display starts
 * first has its listeners and event streams forwarded once, guarded by displayStarted, into
 * fallbackDisplay so callers see one display.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import ads.display.AuctionResult;
import ads.display.DtxAuctionResponse;
import ads.display.ObservableTimestamp;
import ads.display.WillShowFallbackAction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlacementShow {

    /**
     * Holds the property reference for showSuccessTimestamp at index 0, which is passed as the
     * KProperty argument whenever ObservableTimestamp.setValue records a show time.
     */
    public static final KProperty<?>[] propertyDelegates = {
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(PlacementShow.class, "showSuccessTimestamp",
            "getShowSuccessTimestamp()J", 0))
    };

    /**
     * Determines the source from where a successful show was initiated.
     */
    public enum ShowSource {

        /**
         * The winner of the original placement request.
         */
        REQUEST_WINNER("request winner"),

        /**
         * Signals that the show action came from an exchange fall back attempt after
         * the {@link PlacementShow#fallback(List, MediationRequest, Function3, Function1)} method was called.
         */
        EXCHANGE_FALLBACK("exchange"),

        /**
         * Signals that the show action came from a waterfall fall back attempt after
         * the {@link PlacementShow#fallback(List, MediationRequest, Function3, Function1)} method was called.
         */
        WATERFALL_FALLBACK("waterfall");

        /**
         * Human-readable text for the source, fixed per constant when the enum is created.
         */
        public final String label;

        ShowSource(final String label) {
            this.label = label;
        }
    }

    /**
     * Every listener callback registered here runs on this executor, as do the display timeout and
     * the exchange fallback check. Callbacks therefore run off the caller's thread and may
     * interleave.
     */
    public final ScheduledExecutorService executor;

    /**
     * An opaque display to which the events of whatever winner or fallback display gets shown are forwarded
     */
    public final ShowAdDisplay fallbackDisplay;

    public final long createdAtMillis;

    public final Utils.ClockHelper clockHelper;

    public final ShowOptions showOptions;

    /**
     * Fallback order chosen once at construction by comparing exchange and waterfall prices. Used
     * when the configured mode is PRICE.
     */
    public final List<FallbackMode> primaryFallbackModes;

    /**
     * Sequence of modes derived from the configured fallback mode, handed to fallback whenever the
     * request winner fails to display.
     */
    public final List<FallbackMode> exchangeFallbackModes;

    public final PlacementRequestResult placementRequest;

    /**
     * Starts as the request winner and is replaced by the waterfall or exchange result when a
     * fallback proceeds, so getWinnerNetworkModel reflects the ad actually being shown.
     */
    public NetworkResult winnerNetworkResult;

    /**
     * REQUEST_WINNER until a fallback succeeds. listenForDisplay only triggers fallbacks for
     * REQUEST_WINNER, which keeps a failing fallback ad from starting another fallback chain.
     */
    public ShowSource showSource;

    /**
     * Mirrors winnerNetworkResult: taken from the request result, then replaced by the fallback's
     * timestamp.
     */
    public FallbackTimestamp winnerTimestamp;

    /**
     * Flipped to true by the first bindDisplayListeners call. Later calls from the activity,
     * display-event or banner paths are then ignored, so a display's events are forwarded only
     * once.
     */
    public final AtomicBoolean displayStarted;

    /**
     * Keeps track of the epoch milliseconds time at which the ad has started to show.
     */
    public final ObservableTimestamp showSuccessTimestamp;

    public Constants.AdType getAdType() {
        return placementRequest.getAdType();
    }

    public int getPlacementId() {
        return placementRequest.getPlacementId();
    }

    public PlacementRequestResult getPlacementRequestResult() {
        return placementRequest;
    }

    public NetworkModel getWinnerNetworkModel() {
        NetworkResult winnerNetworkResult = this.winnerNetworkResult;
        // Returns null when the request had no winner and no fallback has set one.
        return winnerNetworkResult != null ? winnerNetworkResult.getNetworkModel() : null;
    }

    /**
     * Only the request result, clock helper and executor are null-checked; showOptions may be null
     * and is stored as given.
     */
    public PlacementShow(PlacementRequestResult placementRequestResult,
                         long createdAtMillis,
                         Utils.ClockHelper clockHelper,
                         ScheduledThreadPoolExecutor executorService,
                         ShowOptions showOptions) {
        Intrinsics.checkNotNullParameter(placementRequestResult, "placementRequestResult");
        Intrinsics.checkNotNullParameter(clockHelper, "clockHelper");
        Intrinsics.checkNotNullParameter(executorService, "executorService");

        this.placementRequest = placementRequestResult;
        this.createdAtMillis = createdAtMillis;
        this.clockHelper = clockHelper;
        this.executor = executorService;
        this.showOptions = showOptions;

        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        this.fallbackDisplay = new ShowAdDisplay();

        // Begins at -1 and is only set once an adDisplayedListener reports TRUE, either on
        // fallbackDisplay or on the network display watched in listenForDisplay.
        this.showSuccessTimestamp = new ObservableTimestamp(-1L, this);
        this.showSource = ShowSource.REQUEST_WINNER;
        this.winnerNetworkResult = placementRequestResult.getWinnerNetworkResult();
        this.winnerTimestamp = placementRequestResult.getWinnerTimestamp();
        this.displayStarted = new AtomicBoolean(false);
        // Runs after placementRequest is assigned because both helpers read it;
        // determineExchangeFallbackModes reaches it through getFallbackMode.
        this.primaryFallbackModes = determinePrimaryFallbackModes(placementRequestResult);
        this.exchangeFallbackModes = determineExchangeFallbackModes();
    }

    /**
     * Tries the exchange first when its price is at least the waterfall winner's price
     */
    private List<FallbackMode> determinePrimaryFallbackModes(final PlacementRequestResult placementRequestResult) {
        // Without an exchange loader or an exchange price, only WATERFALL is tried. Otherwise the
        // higher bid goes first, and ties favour the exchange. For example, exchange 1.2 against
        // waterfall winner 1.0 gives a difference of 0.2, so the order is EXCHANGE then WATERFALL.
        // With no waterfall winner, its price counts as 0.0, so any non-negative exchange price
        // leads.
        final ExchangeFallbackLoader exchangeFallbackLoader = placementRequestResult.getExchangeFallback();
        if (exchangeFallbackLoader != null) {
            final Number exchangePrice = exchangeFallbackLoader.getPricingValue();
            if (exchangePrice != null) {
                final double exchangePricingValue = exchangePrice.doubleValue();
                final WaterfallAuditResult waterfallAuditResult = placementRequestResult.getWaterfallAuditResult();
                final NetworkResult waterfallWinner;
                final double waterfallPricingValue;
                if (waterfallAuditResult != null && (waterfallWinner = waterfallAuditResult.getWinnerResult()) != null) {
                    waterfallPricingValue = waterfallWinner.getPricingValue();
                } else {
                    waterfallPricingValue = 0.0;
                }
                return (exchangePricingValue - waterfallPricingValue) >= 0.0
                    ? CollectionsKt.listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
                    : CollectionsKt.listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE);
            }
        }

        return CollectionsKt.listOf(FallbackMode.WATERFALL);
    }

    /**
     * Takes into consideration the initial fallback mode to propose the next fallback modes in the sequence
     */
    private List<FallbackMode> determineExchangeFallbackModes() {
        // WATERFALL and EXCHANGE each try their own mode first and then the other. PRICE is left
        // as a single entry that fallback expands into primaryFallbackModes. Any other configured
        // mode yields an empty list, so fallback reports no fallback right away.
        final List<FallbackMode> result;
        switch (getFallbackMode()) {
            case WATERFALL:
                result = CollectionsKt.listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE);
                break;
            case EXCHANGE:
                result = CollectionsKt.listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL);
                break;
            case PRICE:
                result = CollectionsKt.listOf(FallbackMode.PRICE);
                break;
            default:
                result = CollectionsKt.emptyList();
                break;
        }

        return result;
    }

    public final void bindDisplayListeners(AdDisplay networkAdDisplay) {
        // compareAndSet lets only the first caller bind; concurrent callbacks on the executor can
        // race here safely for this flag.
        if (this.displayStarted.compareAndSet(false, true)) {
            // Copied so fallbackDisplay answers supportsBillableImpressionCallback the same way as
            // the network display that actually started.
            this.fallbackDisplay.billableImpressionSupported = networkAdDisplay.supportsBillableImpressionCallback();

            Intrinsics.checkNotNullExpressionValue(networkAdDisplay.adDisplayedListener, "networkAdDisplay.adDisplayedListener");
            Intrinsics.checkNotNullExpressionValue(fallbackDisplay.adDisplayedListener, "adDisplay.adDisplayedListener");
            // Each network future is forwarded into the matching fallbackDisplay future and each
            // event stream is bound to its counterpart, all on the executor. Consumers of
            // fallbackDisplay thus receive the events of whichever network display was bound.
            FutureUtils.forward(networkAdDisplay.adDisplayedListener, fallbackDisplay.adDisplayedListener, executor);
            EventStream.bind(networkAdDisplay.displayEventStream, fallbackDisplay.displayEventStream, executor);
            EventStream.bind(networkAdDisplay.clickEventStream, fallbackDisplay.clickEventStream, executor);
            Intrinsics.checkNotNullExpressionValue(networkAdDisplay.closeListener, "networkAdDisplay.closeListener");
            Intrinsics.checkNotNullExpressionValue(fallbackDisplay.closeListener, "adDisplay.closeListener");
            FutureUtils.forward(networkAdDisplay.closeListener, fallbackDisplay.closeListener, executor);
            Intrinsics.checkNotNullExpressionValue(networkAdDisplay.rewardListener, "networkAdDisplay.rewardListener");
            Intrinsics.checkNotNullExpressionValue(fallbackDisplay.rewardListener, "adDisplay.rewardListener");
            FutureUtils.forward(networkAdDisplay.rewardListener, fallbackDisplay.rewardListener, executor);
            Intrinsics.checkNotNullExpressionValue(networkAdDisplay.reportAdMetadataListener, "networkAdDisplay.reportAdMetadataListener");
            Intrinsics.checkNotNullExpressionValue(fallbackDisplay.reportAdMetadataListener, "adDisplay.reportAdMetadataListener");
            FutureUtils.forward(networkAdDisplay.reportAdMetadataListener, fallbackDisplay.reportAdMetadataListener, executor);
            Intrinsics.checkNotNullExpressionValue(networkAdDisplay.billableImpressionListener, "networkAdDisplay.billableImpressionListener");
            Intrinsics.checkNotNullExpressionValue(fallbackDisplay.billableImpressionListener, "adDisplay.billableImpressionListener");
            FutureUtils.forward(networkAdDisplay.billableImpressionListener, fallbackDisplay.billableImpressionListener, executor);

            // Watches the forwarded displayed result. TRUE stamps the show time, while FALSE, null
            // or an error completes fallbackDisplay's closeListener with FALSE.
            fallbackDisplay.adDisplayedListener.addListener((success, error) -> {
                if (Intrinsics.areEqual(success, Boolean.TRUE)) {
                    /* Record the time at which the ad show was confirmed */
                    clockHelper.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    showSuccessTimestamp.setValue(this, propertyDelegates[0], currentTimeMillis);
                } else {
                    this.fallbackDisplay.closeListener.set(Boolean.FALSE);
                }
            }, executor);
        }
    }

    /**
     * The fallback logic after a failure on any steps on a result show
     *
     * @param fallbackModes           The fallback modes to try, in order
     * @param mediationRequest        The mediation request of the show
     * @param onFallbackAttemptAction Action taken to notify about a fallback attempt
     * @param onWillShowAction        Invoked with the network result to show, or with null when no fallback is available
     */
    public final void fallback(final List<? extends FallbackMode> fallbackModes,
                               final MediationRequest mediationRequest,
                               final Function3<? super NetworkModel, ? super FallbackTimestamp, ? super ShowSource, Unit> onFallbackAttemptAction,
                               final Function1<? super NetworkResult, Unit> onWillShowAction) {

        // Works recursively through the list: each skipped or unusable mode recurses with the head
        // dropped. For example, [EXCHANGE, WATERFALL] with exchange disabled continues with
        // [WATERFALL], then with an empty list. An empty list ends the chain by calling
        // onWillShowAction with null.
        final FallbackMode fallbackMode = CollectionsKt.firstOrNull(fallbackModes);

        if (fallbackMode == null) {
            Logger.debug("PlacementShow - Fallback on show is not available, not proceeding");
            onWillShowAction.invoke(null);
            return;
        }

        boolean canFallback = false;
        // Banners never get a fallback. canFallback stays false for every mode, so the recursion
        // drains the list and ends with null.
        if (this.placementRequest.getAdType() != Constants.AdType.BANNER) {
            switch (fallbackMode) {
                case WATERFALL:
                    // A waterfall fallback needs the placement to allow mediation fallback and a
                    // stored fallback result whose fetch succeeded. A missing audit, result or
                    // fetch result counts as unavailable.
                    if (this.placementRequest.getPlacement().canFallbackToMediation()) {
                        final WaterfallAuditResult waterfallAuditResult = this.placementRequest.getWaterfallAuditResult();
                        if (waterfallAuditResult != null) {
                            final NetworkResult waterfallFallbackResult = waterfallAuditResult.fallbackNetworkResult;
                            final FetchResult fetchResult;
                            canFallback = waterfallFallbackResult != null
                                && (fetchResult = waterfallFallbackResult.getFetchResult()) != null
                                && fetchResult.isSuccess();
                        }
                    }
                    break;
                case EXCHANGE:
                    if (this.placementRequest.getPlacement().canFallbackToExchange()) {
                        final ExchangeFallbackLoader exchangeFallbackLoader = this.placementRequest.getExchangeFallback();
                        // The exchange mode needs the placement to allow exchange fallback and a
                        // loader reporting that a fallback is available.
                        canFallback = exchangeFallbackLoader != null && exchangeFallbackLoader.isFallbackAvailable();
                    }
                    break;
                case PRICE:
                    // PRICE is always accepted here because it only redirects to
                    // primaryFallbackModes below.
                    canFallback = true;
                    break;
                default:
                    break;
            }
        }

        if (canFallback) {
            Logger.debug("PlacementShow - Fallback on show is possible, proceeding with fallback mode " + fallbackMode + "...");
        } else {
            Logger.debug("PlacementShow - Fallback on show is disabled for " + fallbackMode +
                ", proceeding with the next mode...");
            fallback(CollectionsKt.drop(fallbackModes, 1), mediationRequest, onFallbackAttemptAction, onWillShowAction);
            return;
        }

        switch (fallbackMode) {
            case WATERFALL: {
                Logger.debug("PlacementShow - Checking waterfall fallback");

                final PlacementRequestResult.WinnerSource winnerSource = placementRequest.getWinnerSource();
                // A waterfall fallback is refused when the winner source is any of these three
                // kinds, and the chain moves to the next mode.
                boolean isRequestWinnerBetweenExchangeOrUnavailable =
                    winnerSource instanceof PlacementRequestResult.WinnerSource.RequestWinnerExchange
                    || winnerSource instanceof PlacementRequestResult.WinnerSource.RequestWinnerWaterfall
                    || winnerSource instanceof PlacementRequestResult.WinnerSource.RequestWinnerUnavailable;

                if (isRequestWinnerBetweenExchangeOrUnavailable) {
                    Logger.debug("PlacementShow - Can't use a waterfall fallback when the request winner was " +
                        winnerSource.label);
                    fallback(CollectionsKt.drop(fallbackModes, 1), mediationRequest, onFallbackAttemptAction, onWillShowAction);
                    return;
                }

                final FallbackTimestamp fallbackTimestamp;
                final NetworkResult fallbackResult;
                WaterfallAuditResult waterfallAuditResult = placementRequest.getWaterfallAuditResult();
                // Shared state is updated before the callbacks so that listeners reading
                // winnerNetworkResult, winnerTimestamp or showSource see the fallback. The attempt
                // is reported before the result is handed over to be shown.
                if (waterfallAuditResult != null && (fallbackResult = waterfallAuditResult.fallbackNetworkResult) != null) {
                    showSource = ShowSource.WATERFALL_FALLBACK;
                    clockHelper.getClass();
                    // The fallback timestamp is the current clock time, since the waterfall result
                    // carries none here.
                    fallbackTimestamp = new FallbackTimestamp.ClockTimestamp(System.currentTimeMillis());
                    this.winnerNetworkResult = fallbackResult;
                    this.winnerTimestamp = fallbackTimestamp;

                    Logger.debug("PlacementShow - Waterfall fallback is available, proceeding...");

                    /* Notify about the attempt first, then hand the result over to be shown */
                    onFallbackAttemptAction.invoke(
                        fallbackResult.getNetworkModel(),
                        fallbackTimestamp,
                        showSource
                    );
                    onWillShowAction.invoke(fallbackResult);
                } else {
                    class FallbackRetryAction extends Lambda implements Function0 {
                        FallbackRetryAction() {
                            super(0);
                        }

                        @Override
                        public final Object invoke() {
                            fallback(CollectionsKt.drop(fallbackModes, 1), mediationRequest, onFallbackAttemptAction, onWillShowAction);
                            return Unit.INSTANCE;
                        }
                    }

                    new FallbackRetryAction();
                }

                break;
            }
            case EXCHANGE: {
                final ExchangeFallbackLoader exchangeFallbackLoader = this.placementRequest.getExchangeFallback();

                final Unit exchangeFallbackChecked;
                if (exchangeFallbackLoader != null) {
                    // The exchange check is handed to the executor, so this call returns before
                    // the outcome is known. The result reaches onWillShowAction, or the next mode,
                    // from onExchangeFallbackChecked on the executor thread.
                    executor.execute(() ->
                        onExchangeFallbackChecked(
                            exchangeFallbackLoader,
                            this,
                            onFallbackAttemptAction,
                            onWillShowAction,
                            fallbackModes,
                            mediationRequest
                        )
                    );

                    exchangeFallbackChecked = Unit.INSTANCE;
                } else {
                    exchangeFallbackChecked = null;
                }

                // No loader means there is nothing to check, so the next mode is tried
                // synchronously.
                if (exchangeFallbackChecked == null) {
                    fallback(CollectionsKt.drop(fallbackModes, 1), mediationRequest, onFallbackAttemptAction, onWillShowAction);
                }
                break;
            }
            case PRICE: {
                Logger.debug("PlacementShow - Comparing pricing for fallbacks");

                // Restarts with the price-ordered modes instead of continuing the current list.
                // primaryFallbackModes only ever holds WATERFALL and EXCHANGE, so this cannot loop
                // back into PRICE.
                fallback(
                    primaryFallbackModes,
                    mediationRequest,
                    onFallbackAttemptAction,
                    onWillShowAction
                );
                break;
            }
            default:
                // Any mode not handled above ends the chain with no result.
                onWillShowAction.invoke(null);
                break;
        }
    }

    public final FallbackMode getFallbackMode() {
        // The configured mode from the placement request's fallback config; read by
        // determineExchangeFallbackModes at construction.
        return this.placementRequest.getFallbackConfig().fallbackMode;
    }

    public final void listenForDisplay(final AdDisplay networkAdDisplay,
                                       final int showImpressionTimeoutSeconds,
                                       final MediationRequest mediationRequest,
                                       final ShowSource showSource,
                                       final Function0<Unit> onWillShowAction,
                                       final Function2<? super PlacementShow, ? super DisplayResult, Unit> onFailToShowAction,
                                       final Function3<? super NetworkModel, ? super FallbackTimestamp, ? super ShowSource, Unit> onFallbackAttemptAction) {

        // Banners are bound at once, with no timeout and no fallback. Other ad types wait for a
        // display event or a started activity before binding, and only the request winner falls
        // back on failure.
        if (this.placementRequest.getAdType() == Constants.AdType.BANNER) {
            /* Banners are bound right away */
            bindDisplayListeners(networkAdDisplay);
        } else {
            /* Time out the display when neither a display event nor a started activity arrives in time */
            final SettableFuture<DisplayResult> displayResultFuture = networkAdDisplay.displayEventStream.getFirstEventFuture();
            final SettableFuture<String> activityStartedFuture = networkAdDisplay.activityStarted;
            final ScheduledExecutorService executor = this.executor;

            // Completes when either the first display event or the activity-started future
            // completes. If neither completes within showImpressionTimeoutSeconds, a DisplayResult
            // built from those seconds is pushed into the display event stream. With a 5-second
            // timeout and no event or activity by then, that injected result becomes the first
            // event seen by the listener below. Any other outcome only logs that the timeout was
            // cancelled.
            FutureUtils.withTimeout(
                FutureUtils.firstOf(
                    executor,
                    new SettableFuture[]{displayResultFuture, activityStartedFuture}
                ),
                executor,
                showImpressionTimeoutSeconds,
                TimeUnit.SECONDS
            ).addListener(
                (SettableFuture.Listener<Boolean>) (result, error) -> {
                    if (error != null && FutureUtils.isTimeout(error)) {
                        networkAdDisplay.displayEventStream.sendEvent(new DisplayResult(showImpressionTimeoutSeconds));
                    } else {
                        Logger.debug("PlacementShow - Display timeout has been canceled");
                    }
                },
                this.executor
            );

            /* A missing or blank activity name means the ad could not be shown */
            networkAdDisplay.activityStarted.addListener(
                (value, error) -> {
                    // Null, empty or whitespace-only activity names count as a failed start. A
                    // failed start falls back only for the request winner; for fallback sources it
                    // does nothing.
                    final boolean validActivity = value != null && !StringsKt.isBlank(value);

                    /* We bind the display as soon as an activity has started */
                    if (validActivity) {
                        bindDisplayListeners(networkAdDisplay);
                        Logger.debug("PlacementShow - Activity [" + value + "] has been detected, canceling display timeout...");
                    } else if (showSource == ShowSource.REQUEST_WINNER) {
                        Logger.debug("PlacementShow - The placement request winner cannot be shown, trying to fallback...");
                        fallback(
                            exchangeFallbackModes,
                            mediationRequest,
                            onFallbackAttemptAction,
                            new WillShowFallbackAction(this, onWillShowAction, networkAdDisplay)
                        );
                    }
                },
                this.executor
            );

            /* The first display event decides whether the display is bound or a fallback is tried */
            networkAdDisplay.displayEventStream.getFirstEventFuture().addListener(
                (displayResult, throwable) -> {

                    // Binding happens on success and also on a TIMEOUT error. Any other outcome,
                    // including a null result, is a failed start. For the request winner, a
                    // non-null failed result is reported through onFailToShowAction before the
                    // exchange fallback modes are tried.
                    final boolean isResultSuccess = displayResult != null && displayResult.isSuccess();
                    final DisplayResult.Error displayError = displayResult != null ? displayResult.getError() : null;
                    final boolean isTimeout = !isResultSuccess &&
                        displayError != null &&
                        displayError.getErrorType() == DisplayResult.ErrorType.TIMEOUT;

                    /* Anything but a success or a timeout is considered a failed start */
                    if (isResultSuccess || isTimeout) {
                        bindDisplayListeners(networkAdDisplay);
                    } else if (showSource == ShowSource.REQUEST_WINNER) {

                        if (displayResult != null && !displayResult.isSuccess()) {
                            onFailToShowAction.invoke(this, displayResult);
                        }

                        Logger.debug("PlacementShow - The placement request winner cannot be shown, trying to fallback...");
                        fallback(
                            exchangeFallbackModes,
                            mediationRequest,
                            onFallbackAttemptAction,
                            new WillShowFallbackAction(this, onWillShowAction, networkAdDisplay)
                        );
                    }
                },
                this.executor
            );

            // Stamps the show time straight from the network display, independent of whether
            // bindDisplayListeners has forwarded it yet.
            networkAdDisplay.adDisplayedListener.addListener((success, throwable) -> {
                if (Intrinsics.areEqual(success, Boolean.TRUE)) {
                    /* Record the time at which the ad show was confirmed */
                    clockHelper.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    showSuccessTimestamp.setValue(this, propertyDelegates[0], currentTimeMillis);
                }
            }, this.executor);
        }
    }

    /**
     * Shows the given result through its network adapter and returns the adapter's display, which
     * the caller then passes to listenForDisplay. A result whose adapter is null throws
     * IllegalStateException before any callback runs.
     */
    public final AdDisplay showWinner(final NetworkResult networkResult,
                                      final Function0<Unit> onShowAction) {

        final NetworkAdapter networkAdapter = networkResult.getNetworkAdapter();

        if (networkAdapter == null) {
            throw new IllegalStateException("PlacementShow - attempting to show an ad on a network that was not started successfully");
        }

        /* Notify before calling the network show */
        onShowAction.invoke();

        Logger.info("Winner - Network: " + networkAdapter.getMarketingName());
        Logger.info("PlacementShow - calling network show on adapter: " + networkResult.getNetworkAdapter().getMarketingName());
        NetworkModel networkModel = networkResult.getNetworkModel();
        // The network name and instance id come from the result's model, and this PlacementShow is
        // handed to the adapter along with them.
        AdDisplay networkAdDisplay = networkAdapter.show(
            networkModel.networkName,
            networkModel.getInstanceId(),
            this
        );
        Intrinsics.checkNotNullExpressionValue(networkAdDisplay, "networkAdapter.show(\n   \u2026           this\n        )");

        return networkAdDisplay;
    }

    /**
     * Callback given to the exchange loader. It turns an AuctionResult into a synthetic
     * marketplace NetworkModel with EXCHANGE_FALLBACK origin and reports it as a fallback attempt
     * with source EXCHANGE_FALLBACK.
     */
    public static final class ExchangeFallbackCallback extends Lambda implements Function1 {

        public final PlacementShow placementShow;

        public final Function3<NetworkModel, FallbackTimestamp, ShowSource, Unit> fallbackAttempt;

        public ExchangeFallbackCallback(final PlacementShow placementShow,
                                        final Function3<? super NetworkModel, ? super FallbackTimestamp, ? super ShowSource, Unit> fallbackAttempt) {
            super(1);
            this.placementShow = placementShow;
            // Narrows the wildcard type so invoke can pass concrete arguments.
            this.fallbackAttempt = (Function3<NetworkModel, FallbackTimestamp, ShowSource, Unit>) fallbackAttempt;
        }

        @Override
        public final Object invoke(final Object argument) {
            final AuctionResult auctionResult = (AuctionResult) argument;
            Intrinsics.checkNotNullParameter(auctionResult, "it");
            Logger.debug("PlacementShow - Loading the exchange fallback fill");
            // Uses the auction's own timestamp when present and otherwise the current clock time.
            FallbackTimestamp fallbackTimestamp = auctionResult.getFallbackTimestamp();
            if (fallbackTimestamp == null) {
                placementShow.clockHelper.getClass();
                fallbackTimestamp = new FallbackTimestamp.ClockTimestamp(System.currentTimeMillis());
            }

            final Constants.AdType adType = placementShow.placementRequest.getAdType();
            final int placementId = placementShow.placementRequest.getPlacementId();
            final String placementName = placementShow.placementRequest.getPlacement().getName();
            final FallbackTimestamp auctionTimestamp = auctionResult.getFallbackTimestamp();
            // The model's price comes from the auction timestamp; a missing timestamp gives 0.0
            // instead of failing.
            final double pricingValue = auctionTimestamp != null ? auctionTimestamp.getPricingValue() : 0.0;

            final NetworkModel memoryNetworkModelSource = new NetworkModel(
                Network.FYBERMARKETPLACE.getCanonicalName(),
                -1,
                adType,
                3,
                placementId,
                placementName,
                CollectionsKt.emptyList(),
                MapsKt.emptyMap(),
                0.0,
                pricingValue,
                0.0,
                0.0,
                NetworkModelOrigin.EXCHANGE_FALLBACK,
                0
            );
            this.fallbackAttempt.invoke(
                memoryNetworkModelSource,
                fallbackTimestamp,
                ShowSource.EXCHANGE_FALLBACK
            );

            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on the executor from fallback's EXCHANGE branch. It asks the loader for a fallback
     * using the request context, with ExchangeFallbackCallback reporting the attempt. A null
     * result or a failed fetch continues with the remaining modes. A successful result becomes the
     * shared winner before onWillShowAction receives it.
     */
    private void onExchangeFallbackChecked(
        ExchangeFallbackLoader exchangeFallbackLoader,
        PlacementShow placementShow,
        Function3<? super NetworkModel, ? super FallbackTimestamp, ? super ShowSource, Unit> onFallbackAttemptAction,
        Function1<? super NetworkResult, Unit> onWillShowAction,
        List<? extends FallbackMode> fallbackModes,
        MediationRequest mediationRequest) {

        Logger.debug("PlacementShow - Checking exchange fallback");

        final NetworkResult exchangeNetworkResult = exchangeFallbackLoader.loadFallback(
            placementShow.placementRequest.getRequestContext(),
            new ExchangeFallbackCallback(placementShow, onFallbackAttemptAction)
        );
        if (exchangeNetworkResult != null) {
            if (!exchangeNetworkResult.getFetchResult().isSuccess()) {
                placementShow.fallback(
                    CollectionsKt.drop(fallbackModes, 1),
                    mediationRequest,
                    onFallbackAttemptAction,
                    onWillShowAction
                );
            } else {
                // The source is set first so it is already EXCHANGE_FALLBACK when onWillShowAction
                // runs and any later display failure is ignored for fallback purposes.
                placementShow.showSource = ShowSource.EXCHANGE_FALLBACK;

                FallbackTimestamp fallbackTimestamp;
                final DtxAuctionResponse auctionResponse = exchangeFallbackLoader.getAuctionResponse();
                // Prefers the auction response's timestamp and falls back to the current clock
                // time when the response or its timestamp is missing.
                if (auctionResponse == null || (fallbackTimestamp = auctionResponse.fallbackTimestamp) == null) {
                    placementShow.clockHelper.getClass();
                    fallbackTimestamp = new FallbackTimestamp.ClockTimestamp(System.currentTimeMillis());
                }

                placementShow.winnerNetworkResult = exchangeNetworkResult;
                placementShow.winnerTimestamp = fallbackTimestamp;

                Logger.debug("PlacementShow - Exchange fallback is available, proceeding...");

                /* Return the result to let it be shown */
                onWillShowAction.invoke(exchangeNetworkResult);
            }
        } else {
            placementShow.fallback(
                CollectionsKt.drop(fallbackModes, 1),
                mediationRequest,
                onFallbackAttemptAction,
                onWillShowAction
            );
        }
    }

    /**
     * The single display exposed to consumers; it only receives events once a network display is
     * bound into it.
     */
    public static final class ShowAdDisplay extends AdDisplay {

        /**
         * False until bindDisplayListeners copies the bound network display's capability.
         */
        public boolean billableImpressionSupported;

        public ShowAdDisplay() {
            super(AdDisplay.newBuilder());
        }

        @Override
        public final boolean supportsBillableImpressionCallback() {
            return billableImpressionSupported;
        }
    }
}
