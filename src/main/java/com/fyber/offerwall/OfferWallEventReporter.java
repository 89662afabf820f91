/*
 * Turns offer wall lifecycle callbacks into analytics events. Each report method asks eventFactory
 * for a QueuedEvent of one EventType, fills its parameters map and sometimes its showInfo, and
 * hands it to EventTracker.send with blockingEventSender; SDK start is the exception and is
 * delegated to sdkStartReporter. Methods that take a start time report latency as wall-clock
 * milliseconds elapsed since that time.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.OfferWallError;
import com.fyber.fairbid.ads.offerwall.ShowOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.sdk.privacy.OfferWallPrivacyConsent;
import com.fyber.fairbid.sdk.privacy.OfferWallPrivacyStandard;

import ads.display.BlockingEventSender;
import ads.display.EventTracker;
import ads.display.OfferWallEventListener;
import ads.display.OfferWallShowInfo;
import reflection.Checks;

import java.util.Map;

public final class OfferWallEventReporter implements OfferWallEventListener {
    public final SdkStartReporter sdkStartReporter;
    public final QueuedEvent.EventFactory eventFactory;
    public final BlockingEventSender blockingEventSender;
    public final Utils.ClockHelper clockHelper;

    /**
     * Each collaborator passes a not-null parameter check before the fields are assigned.
     */
    public OfferWallEventReporter(SdkStartReporter sdkStartReporter, QueuedEvent.EventFactory eventFactory, BlockingEventSender blockingEventSender, Utils.ClockHelper clockHelper) {
        Checks.checkNotNullParameter(sdkStartReporter, "sdkStartReporter");
        Checks.checkNotNullParameter(eventFactory, "eventFactory");
        Checks.checkNotNullParameter(blockingEventSender, "blockingEventSender");
        Checks.checkNotNullParameter(clockHelper, "clockHelper");
        this.sdkStartReporter = sdkStartReporter;
        this.eventFactory = eventFactory;
        this.blockingEventSender = blockingEventSender;
        this.clockHelper = clockHelper;
    }

    @Override
    public final void reportSdkStart() {
        this.sdkStartReporter.reportSdkStart();
    }

    @Override
    public final void reportPrivacyConsent(OfferWallPrivacyConsent privacyConsent) {
        Checks.checkNotNullParameter(privacyConsent, "privacyConsent");
        // Only the privacy standard of the consent is reported, not the consent object itself.
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_PRIVACY_CONSENT);
        OfferWallPrivacyStandard privacyStandard = privacyConsent.getPrivacyStandard$velvato_sdk_release();
        event.parameters.put("privacy_standard", privacyStandard);
        // The same event object is passed twice along with the "event" key and false; every report
        // in this class sends with this call shape.
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportVcsRequestFailure(long startTimeMillis, VirtualCurrencyErrorResponse error) {
        Checks.checkNotNullParameter(error, "error");
        // Latency uses System.currentTimeMillis against the caller's start time, so
        // startTimeMillis must come from the same clock; a start of 1000 and a current time of
        // 1450 give a latency of 450.
        long requestDurationMillis = System.currentTimeMillis() - startTimeMillis;
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_VCS_REQUEST_FAILURE);
        // The currency id and the server's error message both come from the error response, and
        // ofw_error holds its error value.
        event.parameters.put("currency_id", error.getCurrencyId());
        event.parameters.put("error_message", error.getServerErrorMessage());
        event.parameters.put("latency", Long.valueOf(requestDurationMillis));
        event.parameters.put("ofw_error", error.getError());
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportVcsRequest(VirtualCurrencyRequestOptions vcsRequestParams) {
        Checks.checkNotNullParameter(vcsRequestParams, "vcsRequestParams");
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_VCS_REQUEST);
        // Only the currency id and toast flag of the request options are reported.
        String currencyId = vcsRequestParams.getCurrencyId$velvato_sdk_release();
        event.parameters.put("currency_id", currencyId);
        Boolean toastOnReward = vcsRequestParams.getToastOnReward$velvato_sdk_release();
        event.parameters.put("toast_on_reward", toastOnReward);
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportShowFailure(long startTimeMillis, ShowOptions showOptions, String placement, String requestId, OfferWallError error) {
        Checks.checkNotNullParameter(showOptions, "showOptions");
        // requestId is checked but placement is not, so a show failure may be reported with a null
        // placement inside its OfferWallShowInfo.
        Checks.checkNotNullParameter(requestId, "requestId");
        Checks.checkNotNullParameter(error, "error");
        long requestDurationInMillis = System.currentTimeMillis() - startTimeMillis;
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_SHOW_FAILURE);
        // showInfo ties this failure to the request id and placement of the show attempt.
        event.showInfo = new OfferWallShowInfo(requestId, placement);
        event.parameters.put("latency", Long.valueOf(requestDurationInMillis));
        // Unlike the VCS failure report, the whole OfferWallError is stored under ofw_error.
        event.parameters.put("ofw_error", error);
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportVcsRequestSuccess(long startTimeMillis, VirtualCurrencySuccessfulResponse response) {
        Checks.checkNotNullParameter(response, "response");
        long requestDurationInMillis = System.currentTimeMillis() - startTimeMillis;
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_VCS_REQUEST_SUCCESSFUL);
        // A success event records currency, latest transaction id, coin delta as amount, latency
        // and the is_default flag.
        event.parameters.put("currency_id", response.getCurrencyId());
        event.parameters.put("transaction_id", response.getLatestTransactionId());
        Double amount = response.getDeltaOfCoins();
        event.parameters.put("amount", amount);
        event.parameters.put("latency", Long.valueOf(requestDurationInMillis));
        Boolean isDefault = response.isDefault();
        event.parameters.put("is_default", isDefault);
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportShowSuccess(long startTimeMillis, ShowOptions showOptions, String placement, String requestId) {
        Checks.checkNotNullParameter(showOptions, "showOptions");
        Checks.checkNotNullParameter(requestId, "requestId");
        long requestDurationInMillis = System.currentTimeMillis() - startTimeMillis;
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_SHOW_SUCCESS);
        event.showInfo = new OfferWallShowInfo(requestId, placement);
        event.parameters.put("latency", Long.valueOf(requestDurationInMillis));
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportOfferWallClosed(long startTimeMillis, ShowOptions showOptions, String placement, String requestId) {
        Checks.checkNotNullParameter(showOptions, "showOptions");
        Checks.checkNotNullParameter(requestId, "requestId");
        // A close reports the time from the caller's start time to the close, keyed by request id
        // and placement like the show success and failure events.
        long requestDurationInMillis = System.currentTimeMillis() - startTimeMillis;
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_CLOSE);
        event.showInfo = new OfferWallShowInfo(requestId, placement);
        event.parameters.put("latency", Long.valueOf(requestDurationInMillis));
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }

    @Override
    public final void reportShow(ShowOptions showOptions, String placement) {
        Checks.checkNotNullParameter(showOptions, "showOptions");
        QueuedEvent event = this.eventFactory.create(EventType.OFFER_WALL_SHOW);
        // The show event carries no latency; it reports the close-on-redirect option and whether
        // custom parameters exist.
        Boolean closeOnRedirect = showOptions.getCloseOnRedirect$velvato_sdk_release();
        event.parameters.put("close_on_redirect", closeOnRedirect);
        Map<String, String> customParams = showOptions.getCustomParams$velvato_sdk_release();
        // Only presence is reported: a null or empty map gives false, a map with one entry gives
        // true; the parameter values themselves are never sent.
        Boolean hasCustomParams = !(customParams == null || customParams.isEmpty());
        event.parameters.put("custom_parameters", hasCustomParams);
        // The request id is left null here, whereas the success, failure and close events pass
        // one.
        event.showInfo = new OfferWallShowInfo(null, placement);
        EventTracker.send(this.blockingEventSender, event, "event", event, false);
    }
}
