/*
 * Records the outcome of loading one placement: the placement, ad unit, request, start and request
 * times, and optional waterfall, auction, exchange-fallback and network results, all exposed
 * read-only through PlacementRequestResult. Two values are derived rather than stored. The
 * cooldown end comes from requestTime plus the ad unit's fill_cooldown_time setting, and
 * isInCooldown compares a timestamp against it. resolveLoadState picks a FallbackTimestamp from
 * the source that matches the kind of request trigger, and uses a clock timestamp at requestTime
 * when that source has none.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

import ads.display.AdUnit;
import ads.display.AuctionResult;
import ads.display.DtxAuctionResponse;

import functions.NoArgFunction;
import reflection.Checks;
import reflection.LambdaBase;
import runtime.LazyFactory;
import runtime.LazyValue;
import runtime.UnmatchedBranchException;

public final class PlacementLoadState implements PlacementRequestResult {
    public final AdUnit adUnit;
    public final ExchangeFallbackLoader adRequestState;
    /**
     * Built from CooldownEndCalculator through LazyFactory.of; isInCooldown reads it with
     * getValue() and unboxes it as a long.
     */
    public final LazyValue cooldownEnd;
    public final RequestWinnerState fallbackTrigger;
    public final MediationRequest mediationRequest;
    public final NetworkResult networkResult;
    public final Placement placement;
    /**
     * Unlike startTime, which is only returned by getStartTime, this value is the base for both
     * the cooldown end and the default FallbackTimestamp.
     */
    public final long requestTime;
    public final RequestWinnerState requestTrigger;
    public final long startTime;
    public final AuctionResult waterfallStep;
    public final WaterfallAuditResult waterfallAuditResult;

    public PlacementLoadState(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, long startTime, long requestTime, WaterfallAuditResult waterfallAuditResult, AuctionResult waterfallStep, ExchangeFallbackLoader adRequestState, NetworkResult networkResult, RequestWinnerState requestTrigger, RequestWinnerState fallbackTrigger) {
        // Only these three arguments are checked; every other reference may be null,
        // hasSuccessfulResult and resolveLoadState test for null where they read, and the plain
        // getters return null as is.
        Checks.checkNotNullParameter(placement, "placement");
        Checks.checkNotNullParameter(adUnit, "adUnit");
        Checks.checkNotNullParameter(mediationRequest, "mediationRequest");
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationRequest = mediationRequest;
        this.startTime = startTime;
        this.requestTime = requestTime;
        this.waterfallAuditResult = waterfallAuditResult;
        this.waterfallStep = waterfallStep;
        this.adRequestState = adRequestState;
        this.networkResult = networkResult;
        this.requestTrigger = requestTrigger;
        this.fallbackTrigger = fallbackTrigger;
        this.cooldownEnd = LazyFactory.of(new CooldownEndCalculator());
    }

    // Request time plus the ad unit's fill cooldown (given in seconds, 120 by default), in milliseconds.
    final class CooldownEndCalculator extends LambdaBase implements NoArgFunction {
        public CooldownEndCalculator() {
            super(0);
        }

        @Override
        public final Object invoke() {
            PlacementLoadState placementLoadState = PlacementLoadState.this;
            long requestTime = placementLoadState.requestTime;
            // The cast applies to the int before the multiply, so the arithmetic is done in long
            // and cannot overflow int. Example: requestTime 1,000,000 with fill_cooldown_time 30
            // gives 30 * 1000 + 1,000,000 = 1,030,000; with the default 120 it gives 1,120,000.
            return (long) ((Number) placementLoadState.adUnit.settings.get$velvato_sdk_release("fill_cooldown_time", Integer.valueOf(120))).intValue() * 1000 + requestTime;
        }
    }

    @Override
    public final com.fyber.fairbid.sdk.placements.WaterfallAuditResult getWaterfallAuditResult() {
        return this.waterfallAuditResult;
    }

    @Override
    public final AuctionResult getWaterfallStep() {
        return this.waterfallStep;
    }

    @Override
    public final int getAdUnitIndex() {
        return this.adUnit.index;
    }

    @Override
    public final Constants.AdType getAdType() {
        return this.placement.getAdType();
    }

    @Override
    public final ExchangeFallbackLoader getAdRequestState() {
        return this.adRequestState;
    }

    @Override
    public final int getPlacementId() {
        return this.placement.getId();
    }

    @Override
    public final RequestWinnerState getFallbackTrigger() {
        return this.fallbackTrigger;
    }

    @Override
    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final boolean hasSuccessfulResult() {
        // True only when a network result is present and its fetch result reports success; a null
        // networkResult counts as not successful.
        NetworkResult actionResult = this.networkResult;
        if (actionResult == null || !actionResult.getFetchResult().isSuccess()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean isInCooldown(long timestamp) {
        AdUnitSettings settings = this.adUnit.settings;
        Integer defaultCooldownTime = 120;
        // Reads the setting again, twice, only to log it; the logged number is in seconds, while
        // the comparison below uses the millisecond end.
        Logger.debug("Cooldown time = " + (long) ((Number) settings.get$velvato_sdk_release("fill_cooldown_time", defaultCooldownTime)).intValue() + " s",
                Long.valueOf(((Number) this.adUnit.settings.get$velvato_sdk_release("fill_cooldown_time", defaultCooldownTime)).intValue()));
        // The end is inclusive: with an end of 1,120,000, a timestamp of 1,120,000 is still in
        // cooldown and 1,120,001 is not.
        if (timestamp <= ((Number)this.cooldownEnd.getValue()).longValue()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final long getRequestTime() { return this.requestTime; }

    @Override
    public final MediationRequest getMediationRequest() {
        return this.mediationRequest;
    }

    @Override
    public final NetworkResult getNetworkResult() {
        return this.networkResult;
    }

    @Override
    public final Placement getPlacement() { return this.placement; }

    @Override
    public final AdUnit getAdUnit() { return this.adUnit; }

    @Override
    public final RequestWinnerState getRequestTrigger() { return this.requestTrigger; }

    @Override
    public final FallbackTimestamp resolveLoadState() {
        FallbackTimestamp requestTimestamp;
        RequestWinnerState requestWinnerState = this.requestTrigger;
        // For a fallback winner the timestamp comes from the exchange loader's auction response,
        // and only when both the loader and the response are present.
        if (requestWinnerState instanceof RequestWinnerState.RequestWinnerFallback) {
            ExchangeFallbackLoader state = this.adRequestState;
            requestTimestamp = null;
            if(state != null) {
                DtxAuctionResponse dtxAuctionResponse = state.getAuctionResponse();
                if (dtxAuctionResponse != null) {
                    requestTimestamp = dtxAuctionResponse.fallbackTimestamp;
                }
            }
        } else {
            // Exchange and auction winners take the timestamp from the waterfall step instead, if
            // one was recorded.
            if (!(requestWinnerState instanceof RequestWinnerState.RequestWinnerExchange ? true : requestWinnerState instanceof RequestWinnerState.RequestWinnerAuction)) {
                // Waterfall and unavailable winners, and a null trigger, supply no timestamp; any
                // other RequestWinnerState subtype throws UnmatchedBranchException.
                if (!(requestWinnerState instanceof RequestWinnerState.RequestWinnerWaterfall ? true : requestWinnerState instanceof RequestWinnerState.RequestWinnerUnavailable) && requestWinnerState != null) {
                    throw new UnmatchedBranchException();
                }
                requestTimestamp = null;
            } else {
                AuctionResult auctionResult = this.waterfallStep;
                if (auctionResult != null) {
                    requestTimestamp = auctionResult.getFallbackTimestamp();
                } else {
                    requestTimestamp = null;
                }
            }
        }
        // Every path that found no timestamp, including a null one read from the response or step,
        // ends here, so the method never returns null.
        if (requestTimestamp == null) {
            requestTimestamp = new FallbackTimestamp.ClockTimestamp(this.requestTime);
        }
        return requestTimestamp;
    }

    // Each bit set in mask replaces the matching optional argument with null; the fallback trigger is always null.
    public PlacementLoadState(Placement placement, AdUnit adUnit, MediationRequest mediationRequest, long startTime, long requestTime, WaterfallAuditResult waterfallAuditResult, AuctionResult waterfallStep, ExchangeFallbackLoader adRequestState, NetworkResult networkResult, RequestWinnerState requestWinnerState, int mask) {
        // Example: mask 0x120 (0x100 | 0x20) drops networkResult and waterfallAuditResult and
        // keeps the others; only bits 0x20 to 0x200 are tested, so other bits have no effect.
        this(placement, adUnit, mediationRequest, startTime, requestTime, (mask & 0x20) != 0 ? null : waterfallAuditResult, (mask & 0x40) != 0?null:waterfallStep, (mask & 0x80) != 0?null:adRequestState, (mask & 0x100) !=0?null:networkResult, (mask & 0x200) !=0?null:requestWinnerState, null);
    }
}
