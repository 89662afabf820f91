/*
 * Builds one auction request, posts it, and turns the reply into an AuctionResult on the
 * auctionResult future that the constructor receives. start stamps auctionStartTimeMillis and
 * calls sendRequest. sendRequest blocks until the programmatic adapters finish starting, then
 * collects their session info. It builds the JSON body section by section from the marketplace
 * adapter's auction parameters, UserInfo, the PrivacyStore and the waterfall audit, and triggers
 * an HTTP POST on the executor under a timeout. handleAuctionResponse then sorts the outcome by
 * status code, ad type header and validation, completes auctionResult, and sends event bus
 * messages and analytics reports. Timings are measured from auctionStartTimeMillis, so start
 * should run before sendRequest.
 */
package com.fyber.offerwall

import android.text.TextUtils
import android.util.Pair
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.DefaultUserAgentProvider
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.user.Gender
import com.fyber.fairbid.user.UserInfo
import ads.display.AuctionLogger
import ads.display.AuctionRequestResponse
import ads.display.TrackingUrls
import ads.display.AuctionAgentListener
import ads.display.AdUnit
import ads.display.AuctionBodyParseException
import ads.display.DtxAuctionResult
import ads.display.DtxAuctionResponse
import ads.display.AuctionResponseException
import ads.display.AuctionResult
import ads.display.NoContentAuctionResponse
import ads.display.PlacementAdType
import ads.display.PrivacyStore
import ads.display.ProgrammaticAuctionResponse
import ads.display.TrackingOnlyAuctionResponse
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each requester drives one auction for one mediation request and placement. Callers read the
 * outcome from auctionResult, the future passed in here and later returned by start.
 */
class AuctionRequester(
    val mediationRequest: MediationRequest,
    val programmaticNetworks: List<NetworkModel>,
    val placement: Placement,
    val adUnit: AdUnit,
    val exchangeData: Map<String, Any>,
    val adapterPool: AdapterPool,
    val scheduledExecutorService: ScheduledExecutorService,
    val clockHelper: Utils.ClockHelper,
    idUtils: SessionIdProvider,
    analyticsReporter: MediationEventTracker,
    val mFallback: Boolean,
    val mDemandTestMode: Boolean,
    logger: AuctionLogger?,
    val auctionResult: SettableFuture<AuctionResult>,
) {

    /**
     * Stores the SessionIdProvider argument under the IdUtils type. The request body only calls
     * getAdvertisingIdInfo and getAppSetIdInfo on it.
     */
    val idUtils: IdUtils = idUtils

    /**
     * Stores the MediationEventTracker argument under the AuctionAnalyticsReporter type. Every
     * analytics call in handleAuctionResponse goes through this property.
     */
    val analyticsReporter: AuctionAnalyticsReporter = analyticsReporter

    /**
     * When no logger is passed in, a default logger is built with the tag "AuctionAgent", this
     * requester and an AuctionAgentListener that wraps it.
     */
    val logger: AuctionLogger = logger ?: AuctionLogger(
        "AuctionAgent",
        this,
        AuctionAgentListener(this)
    )

    /**
     * Stays 0 until start sets it. Both the request-time figure in sendRequest and every duration
     * in handleAuctionResponse subtract from this value, so calling sendRequest without start
     * gives durations measured from the epoch.
     */
    var auctionStartTimeMillis: Long = 0

    /**
     * Entry point. It returns the same future the constructor received, which is completed later
     * on the executor, not before this call returns.
     */
    fun start(
        auctionUrl: String,
        timeoutSeconds: Int,
        waterfallAuditResult: WaterfallAuditResult,
        disableMarketplace: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
        isChild: Boolean
    ): SettableFuture<AuctionResult> {
        // The stamp is taken before any adapter waiting, so the adapter start-up time counts
        // towards every duration reported later.
        auctionStartTimeMillis = clockHelper.currentTimeMillis
        logger.log("go")
        // Runs synchronously on the caller's thread, including the blocking wait for programmatic
        // adapters.
        sendRequest(
            auctionUrl,
            timeoutSeconds,
            waterfallAuditResult,
            disableMarketplace,
            userSessionTracker,
            trackingIDsUtils,
            privacyStore,
            isChild
        )
        // Returns auctionResult. Its result is set only from the response listener that
        // sendRequest registers.
        return auctionResult
    }

    /**
     * Works in four steps: it finds the programmatic adapters, waits for them, assembles the
     * request body and triggers the HTTP call. Each body section sits in its own runCatching, so a
     * failure in one section drops only that section's key while the rest of the body is still
     * sent.
     */
    fun sendRequest(
        auctionUrl: String,
        timeoutSeconds: Int,
        waterfallAuditResult: WaterfallAuditResult,
        disableMarketplace: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
        isChild: Boolean
    ) {
        // The HTTP result future is created here and wrapped with a timeout. Only the wrapped
        // responseFuture is handed to the response handler and the listener below.
        val httpAuctionFuture = SettableFuture.create<AuctionRequestResponse>()
        // the response future fails with a timeout once timeoutSeconds have passed
        val responseFuture =
            FutureUtils.withTimeout(httpAuctionFuture, scheduledExecutorService, timeoutSeconds, TimeUnit.SECONDS)
        // Filled only after the wait below succeeds. It becomes the pmn_bids entry in the body and
        // is also passed to PMNAd.create when the response is a PMN bid.
        val programmaticNetworkInfoList = ArrayList<ProgrammaticNetworkInfo>()
        // Holds one started-future per qualifying adapter, in the same order as
        // programmaticAdaptersAvailable. FutureUtils.allOf waits on all of them.
        val programmaticTimeoutFutures = ArrayList<SettableFuture<Boolean>>()
        val programmaticAdaptersAvailable = ArrayList<Pair<NetworkAdapter, NetworkModel>>()
        val adType = mediationRequest.adType
        // For each network model, the adapter is looked up by name. Models with no adapter are
        // skipped without a log line.
        for (networkModel in programmaticNetworks) {
            val networkCanonicalName = networkModel.name
            // The pool lookup runs while holding the pool's monitor, so it is serialised with any
            // other code that synchronises on the same adapterPool.
            val programmaticNetworkAdapter: NetworkAdapter? = synchronized(adapterPool) {
                adapterPool.getAdapter(networkCanonicalName, true)
            }
            if (programmaticNetworkAdapter != null) {
                // An adapter qualifies only if it is a ProgrammaticNetworkAdapter and reports
                // support for this instance id and this request. Every other adapter is logged and
                // left out.
                if (programmaticNetworkAdapter is ProgrammaticNetworkAdapter &&
                    programmaticNetworkAdapter.supportsProgrammatic(networkModel.instanceId, mediationRequest)
                ) {
                    programmaticAdaptersAvailable.add(
                        Pair<NetworkAdapter, NetworkModel>(
                            programmaticNetworkAdapter,
                            networkModel
                        )
                    )
                    // The timeout-constrained started future is collected now, so the wait below
                    // covers every qualifying adapter at once rather than one adapter at a time.
                    programmaticTimeoutFutures.add(programmaticNetworkAdapter.getTimeoutConstrainedAdapterStartedFuture())
                } else {
                    logger.logFormat(
                        "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but does not support it!",
                        networkModel.name,
                        programmaticNetworkAdapter.instanceNameResource,
                        networkModel.instanceId,
                        adType
                    )
                }
            }
        }
        // wait for the programmatic adapters to start, then collect the session info of the usable ones
        try {
            // Blocks the calling thread until the combined future completes. If get throws, the
            // catch at the end runs instead of the loop, and programmaticNetworkInfoList stays
            // empty, so pmn_bids is built from an empty list.
            FutureUtils.allOf(programmaticTimeoutFutures, scheduledExecutorService).get()
            // Each adapter gets its own try block, so one failing adapter is logged and the
            // remaining adapters are still examined.
            for (adapterAndModel in programmaticAdaptersAvailable) {
                val networkModel = adapterAndModel.second
                val programmaticAdapter = adapterAndModel.first
                try {
                    // This cast matches the is-check made when the pair was added, so it only
                    // restates that the adapter is a ProgrammaticNetworkAdapter.
                    programmaticAdapter as ProgrammaticNetworkAdapter
                    // The future was already covered by the allOf wait, so this get reads a
                    // completed result. A false result means the adapter did not finish starting
                    // within its constraint.
                    val adapterStarted: Boolean =
                        programmaticAdapter.getTimeoutConstrainedAdapterStartedFuture().get()
                    if (!adapterStarted) {
                        logger.logFormat(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started!",
                            networkModel.name,
                            programmaticAdapter.instanceNameResource,
                            networkModel.instanceId,
                            adType
                        )
                        continue
                    }

                    val programmaticFetchConstraintsWhileShowing =
                        programmaticAdapter.programmaticFetchConstraintsWhileShowing()
                    val onScreenAdTrackerClassName =
                        programmaticAdapter.onScreenAdTracker
                    val adPrefixPackageName = programmaticAdapter.marketingName
                    val pmnAdNetworkInstanceId =
                        networkModel.instanceId

                    // This checks whether a request may be made while an ad is on screen. It uses
                    // the adapter's fetch constraints, on-screen tracker, marketing name, the
                    // instance id and the model's ad type.
                    val isAdAllowedToShowOnScreen = PlacementAdType.canRequestWhileShowing(
                        programmaticFetchConstraintsWhileShowing,
                        onScreenAdTrackerClassName,
                        pmnAdNetworkInstanceId,
                        networkModel.networkAdType,
                        adPrefixPackageName
                    )
                    if (isAdAllowedToShowOnScreen) {
                        // A null session info drops the network silently, without the log line
                        // that the other skip paths write.
                        val programmaticSessionInfo =
                            programmaticAdapter.getProgrammaticSessionInfo(
                                networkModel,
                                mediationRequest
                            )
                        if (programmaticSessionInfo != null) {
                            // The instance id for this entry may be replaced by a test-mode id;
                            // see buildProgrammaticNetworkInfo below.
                            val pmnNetworkInfo = buildProgrammaticNetworkInfo(
                                networkModel,
                                programmaticSessionInfo,
                                programmaticAdapter,
                                adType
                            )
                            programmaticNetworkInfoList.add(pmnNetworkInfo)
                        }
                    } else {
                        logger.logFormat(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter does not support requesting while showing!",
                            networkModel.name,
                            programmaticAdapter.instanceNameResource,
                            networkModel.instanceId,
                            adType
                        )
                    }
                } catch (e: Exception) {
                    // A timeout inside the per-adapter block appends "yet" to the log line. Any
                    // other exception appends its message.
                    logger.logFormat(
                        "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started %s!",
                        networkModel.name,
                        programmaticAdapter.instanceNameResource,
                        networkModel.instanceId,
                        adType,
                        if (FutureUtils.isTimeout(
                                e
                            )
                        ) "yet" else "- error message ->${e.message}"
                    )
                }
            }
        } catch (e: Exception) {
            // Adapter start failures are only logged here, and the auction carries on without
            // programmatic bids.
            logger.log("Something wrong happened while waiting for the adapters to start")
        }

        // The body depends on the marketplace adapter's auction parameters provider. The !! makes
        // a missing marketplace adapter throw out of sendRequest before any request is built.
        val marketplaceAdapter =
            (adapterPool.findAdapter(Network.FYBERMARKETPLACE.canonicalName) as MarketplaceAdapter?)!!

        val placementId = placement.id
        // Auction parameters are looked up by the placement id converted to a string.
        val marketplaceAuctionParameters =
            marketplaceAdapter.auctionParametersProvider.getAuctionParameters(placementId.toString())
        // The user session tracker records the auction before the body is built. The user_sessions
        // data added later is read from this same tracker.
        userSessionTracker.trackAuction()
        // The !! makes a null parameters object throw here. After this line the compiler treats
        // marketplaceAuctionParameters as non-null in all the sections below.
        marketplaceAuctionParameters!!

        val auctionRequestBody = JSONObject()

        val clientParams = JSONObject()
        // client_params is added to the body only as the last step of this block. An exception at
        // any earlier put therefore leaves the key out of the body entirely, not half-filled.
        runCatching {
            // Age is sent only when it is known and not negative. For example, a birthdate that
            // gives -1 or null adds no age key.
            UserInfo.getAgeFromBirthdate()?.takeIf { it >= 0 }?.let { clientParams.put("age", it) }
            // Gender is sent as its code, and only for MALE or FEMALE. Any other value leaves the
            // key out.
            UserInfo.getGender()?.takeIf { it == Gender.MALE || it == Gender.FEMALE }
                ?.let { clientParams.put("gender", it.code) }
            // coppa_applies is true if either the stored user info or the caller's flag marks a
            // child. For example, isChild() false with isChild true gives coppa_applies true and
            // is_child true, while the reverse gives coppa_applies true and is_child false.
            clientParams.put("coppa_applies", UserInfo.isChild() || isChild)
            clientParams.put("is_child", isChild)
            // A non-empty system property, when present, adds distributor_id. Otherwise the key is
            // omitted.
            val portal = System.getProperty("velvato.exchange.testEnvironmentConfiguration.portal")
            if (!portal.isNullOrEmpty()) {
                clientParams.put("distributor_id", portal)
            }
            // Each of the two id lookups is given 500 ms. A missing advertising id is sent as an
            // explicit JSON null rather than being left out.
            val advertisingIdInfo = idUtils.getAdvertisingIdInfo(500L)
            clientParams.put("bundle_id", marketplaceAuctionParameters.bundleId)
            clientParams.put("android_advertising_id", advertisingIdInfo?.advertisingId ?: JSONObject.NULL)
            // app_set_id and its scope are sent only together, and only when the id string is
            // non-empty.
            val appSetIdInfo = idUtils.getAppSetIdInfo(500L)
            if (appSetIdInfo != null) {
                val appSetId = appSetIdInfo.id
                if (appSetId.isNotEmpty()) {
                    clientParams.put("app_set_id", appSetId)
                    clientParams.put("app_set_id_scope", appSetIdInfo.scope)
                }
            }
            clientParams.put("publisher_supplied_user_id", UserInfo.getRawUserId())
            clientParams.put("install_id", trackingIDsUtils.installId)
            clientParams.put("sdk_session_id", trackingIDsUtils.sdkSessionId)
            clientParams.put("disable_marketplace", disableMarketplace)
            // The privacy object is nested inside client_params, so it is sent only if the whole
            // client block succeeds.
            val privacy = JSONObject()
            // consent values: -1 unknown, 1 granted
            val gdprConsent = PrivacyStore.toConsentValue(privacyStore.gdprConsent)
            // A consent value of -1 leaves the key out. Any value other than -1 is sent as a
            // boolean that is true only for 1.
            if (gdprConsent != -1) {
                privacy.put("gdpr_privacy_consent", gdprConsent == 1)
            }
            // Both consent strings are read from shared preferences with a null default.
            // JSONObject.put with a null value removes the key, so a missing string is simply left
            // out.
            privacy.put(
                "gdpr_consent_string",
                privacyStore.privacyPreferences.getString("gdpr_consent_string", null)
            )
            privacy.put("us_privacy", privacyStore.defaultPreferences.getString("IABUSPrivacy_String", null))
            val lgpdConsent = PrivacyStore.toConsentValue(privacyStore.lgpdConsent)
            if (lgpdConsent != -1) {
                privacy.put("lgpd_privacy_consent", lgpdConsent == 1)
            }
            // With advertising id info available, do_not_track follows its limitAdTracking flag.
            // Otherwise it falls back to the marketplace parameters' doNotTrack.
            val dnt: Boolean = if (advertisingIdInfo != null) {
                advertisingIdInfo.limitAdTracking
            } else {
                marketplaceAuctionParameters.doNotTrack
            }
            privacy.put("do_not_track", dnt)
            clientParams.put("privacy", privacy)
            auctionRequestBody.put("client_params", clientParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val sdkParams = JSONObject()
        runCatching {
            // Each of the three lists becomes a JSON array only when it is non-null. A null list
            // leaves that key out of sdk_params.
            marketplaceAuctionParameters.supportedApis?.let { supportedApis ->
                sdkParams.put("api", JSONArray(supportedApis))
            }
            marketplaceAuctionParameters.supportedProtocols?.let { supportedProtocols ->
                sdkParams.put("protocols", JSONArray(supportedProtocols))
            }
            marketplaceAuctionParameters.supportedMimes?.let { supportedMimes ->
                sdkParams.put("mimes", JSONArray(supportedMimes))
            }
            auctionRequestBody.put("sdk_params", sdkParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting sdk params to json", it)
        }

        val deviceParams = JSONObject()
        runCatching {
            // height, width, language, device model and framework name are always attempted.
            // input_languages is added only when the list is non-null.
            deviceParams.put("height", marketplaceAuctionParameters.height)
            deviceParams.put("width", marketplaceAuctionParameters.width)
            deviceParams.put("language", marketplaceAuctionParameters.language)
            deviceParams.put("device_model", marketplaceAuctionParameters.deviceModel)
            deviceParams.put("framework_name", Framework.framework)
            marketplaceAuctionParameters.inputLanguages?.let { inputLanguages ->
                deviceParams.put("input_languages", JSONArray(inputLanguages))
            }
            auctionRequestBody.put("device_params", deviceParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting device params to json", it)
        }

        val locationParams = JSONObject()
        runCatching {
            // Every location field is put unconditionally. Any that are null are dropped by
            // JSONObject.put, while the others stay.
            locationParams.put("mobile_country_code", marketplaceAuctionParameters.mobileCountryCode)
            locationParams.put("mobile_network_code", marketplaceAuctionParameters.mobileNetworkCode)
            locationParams.put("network", marketplaceAuctionParameters.network)
            locationParams.put("latitude_longitude", marketplaceAuctionParameters.latitudeLongitude)
            locationParams.put("vertical_accuracy", marketplaceAuctionParameters.verticalAccuracy)
            locationParams.put("horizontal_accuracy", marketplaceAuctionParameters.horizontalAccuracy)
            locationParams.put("time_accuracy", marketplaceAuctionParameters.timeAccuracy)
            locationParams.put("carrier", marketplaceAuctionParameters.carrier)
            auctionRequestBody.put("location_params", locationParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting location params to json", it)
        }

        val requestParams = JSONObject()
        runCatching {
            // The demand_test_ad flag is set when the test-mode system property equals
            // "PMN_ENABLED". mDemandTestMode below can also set it.
            if (System.getProperty("velvato.exchange.testEnvironmentConfiguration.pmnTestMode") == "PMN_ENABLED") {
                requestParams.put("demand_test_ad", true)
            }
            // A fixed version string goes with every request.
            requestParams.put("version", "2.2.0-velvato-android-3.43.0")
            // secure is 1 when cleartext traffic is not permitted and 0 when it is. For example,
            // an app that blocks cleartext sends secure 1.
            requestParams.put("secure", if (!FairBidHttpUtils.isCleartextPermitted()) 1 else 0)
            requestParams.put("supported_types_bitwise", marketplaceAuctionParameters.supportedTypesBitwise)
            // The mediation request id lets the response be matched to this request.
            requestParams.put("ad_request_id", mediationRequest.requestId)
            auctionRequestBody.put("request_params", requestParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        // placement_id and unit_id come from the constructor's placement and adUnit, and
        // app_version comes from the marketplace parameters.
        val unitPlacementId = placement.id
        val unitId = adUnit.id
        val unitParams = JSONObject()
        runCatching {
            unitParams.put("app_version", marketplaceAuctionParameters.appVersion)
            unitParams.put("placement_id", unitPlacementId)
            unitParams.put("unit_id", unitId)
            auctionRequestBody.put("unit_params", unitParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting unit params to json", it)
        }

        val mediationAuctionData = JSONObject()
        runCatching {
            // The mediation bids come from the waterfall audit. The PMN bids come from the list
            // built above, which is empty if the adapter wait failed.
            mediationAuctionData.put("mediation_bids", AuctionRequestBodyUtils.mediationBidsToJson(waterfallAuditResult))
            mediationAuctionData.put("pmn_bids", AuctionRequestBodyUtils.pmnBidsToJson(programmaticNetworkInfoList))
            // exchangeData is converted with the JSONObject map constructor and sent under
            // exchange_data.
            mediationAuctionData.put("exchange_data", JSONObject(exchangeData))
            auctionRequestBody.put("mediation_auction_data", mediationAuctionData)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting mediation auction data to json", it)
        }

        val placementAdType = placement.adType
        // One timestamp is taken here and used as the reference time for the user session data.
        // This is separate from auctionStartTimeMillis.
        val requestMillis = clockHelper.currentTimeMillis
        val contextualData = JSONObject()
        runCatching {
            contextualData.put(
                "user_sessions",
                AuctionRequestBodyUtils.userSessionsToJson(userSessionTracker, placementAdType, requestMillis)
            )
            auctionRequestBody.put("contextual_data", contextualData)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting contextual data to json", it)
        }

        // The marketplace entry object is added as a whole under marketplace_sdk_params. It sits
        // outside runCatching and catches only JSONException.
        val marketplaceSdkParams: JSONObject = marketplaceAuctionParameters.marketplaceEntry
        try {
            auctionRequestBody.put("marketplace_sdk_params", marketplaceSdkParams)
        } catch (e: JSONException) {
            Logger.error("AuctionRequestBody - Error when adding Marketplace SDK params to json", e)
        }

        // In demand test mode, the existing request_params object is reused when present, so its
        // other keys are kept. A new object holding only demand_test_ad is made when the section
        // above failed.
        if (mDemandTestMode) {
            try {
                val testRequestParams = auctionRequestBody.opt("request_params") as JSONObject? ?: JSONObject()
                testRequestParams.put("demand_test_ad", true)
                auctionRequestBody.put("request_params", testRequestParams)
            } catch (e: JSONException) {
                Logger.error("AuctionRequestBody - Error when converting request params to json", e)
            }
        }

        // A non-empty endpoint system property replaces the auctionUrl argument. A missing or
        // empty property keeps auctionUrl.
        var url = System.getProperty("velvato.exchange.endpoint")
        if (TextUtils.isEmpty(url)) {
            url = auctionUrl
        }

        val auctionRequestBodyProvider =
            JsonPostBodyProvider(auctionRequestBody)

        // The handler is given the timeout-wrapped future. Its responseCode and lastParseError are
        // read again in handleAuctionResponse.
        val auctionRequestResponseHandler =
            AuctionRequestResponseHandler(responseFuture)

        val adTypeInLowCase =
            placement.adType.toString()
                .lowercase()
        logger.log("Requesting $adTypeInLowCase from Fyber Marketplace - $url")

        // This measures the time between the waterfall start and the auction start. For example, a
        // waterfall start of 10,000 ms and an auction start of 10,250 ms give 250 ms.
        val auctionRequestTime = auctionStartTimeMillis - waterfallAuditResult.startTimeMillis

        analyticsReporter.reportAuctionRequest(
            mediationRequest,
            auctionRequestTime,
            placement,
            waterfallAuditResult,
            mFallback
        )

        // The user agent comes from the same auction parameters provider that supplied the body
        // data.
        val userAgentProvider = DefaultUserAgentProvider(marketplaceAdapter.auctionParametersProvider)

        // A fallback auction adds one extra header set to "true". A normal auction sends no extra
        // headers.
        val headers = if (mFallback)
            mapOf("X-VelvaTo-Fallback" to "true")
        else
            emptyMap()

        // The POST runs on the scheduled executor, so sendRequest returns once the request is
        // triggered and does not wait for the reply.
        HttpClient.createHttpConnectionBuilder(url)
            .withResponseHandler(auctionRequestResponseHandler)
            .withPostBodyProvider(auctionRequestBodyProvider)
            .withUserAgentProvider(userAgentProvider)
            .withHeaders(headers)
            .build()
            .trigger(scheduledExecutorService)

        // When the timeout-wrapped future completes, the listener passes on either the response or
        // the throwable, on the same executor. It also passes the PMN list built here, so the
        // response side can create the PMN ad.
        responseFuture.addListener(
            { response: AuctionRequestResponse?, t: Throwable? ->
                handleAuctionResponse(
                    this,
                    auctionRequestResponseHandler,
                    programmaticNetworkInfoList,
                    timeoutSeconds,
                    response,
                    t
                )
            },
            scheduledExecutorService
        )
    }

    companion object {
        /**
         * Builds the PMN entry for one network. The instance id is normally the model's id. When
         * the adapter's test mode info has second set to true, the adapter's test-mode instance id
         * is used, falling back to the model's id if that call returns null. The remaining fields
         * come from the network model and the session info.
         */
        @JvmStatic
        fun buildProgrammaticNetworkInfo(
            networkModel: NetworkModel, programmaticSessionInfo: ProgrammaticSessionInfo,
            programmaticAdapter: NetworkAdapter,
            adType: Constants.AdType
        ): ProgrammaticNetworkInfo {
            val testModeInfo = programmaticAdapter.testModeInfo
            val instanceId =
                if (testModeInfo?.second == true) {
                    programmaticAdapter.provideTestModePmnInstanceId(
                        adType,
                        networkModel.instanceId
                    ) ?: networkModel.instanceId
                } else {
                    networkModel.instanceId
                }

            return ProgrammaticNetworkInfo(
                networkModel.name,
                programmaticSessionInfo.programmaticName,
                programmaticSessionInfo.appId,
                instanceId,
                programmaticSessionInfo.sessionId,
                networkModel.instanceData
            )
        }

        /**
         * Posts the event to the main-thread event bus, with the placement id as arg1 and the
         * event as obj. Nothing is posted when the bus has no receivers for that id.
         */
        @JvmStatic
        fun sendAuctionEvent(placementId: Int, event: AuctionResponseEvent) {
            // 18 is the event bus id of the auction finished event
            if (EventBus.hasReceivers(18)) {
                val handler = EventBus.eventBusMainThread
                val message = handler.obtainMessage(18)
                message.arg1 = placementId
                message.obj = event
                handler.sendMessage(message)
            }
        }

        /**
         * Turns the outcome of the HTTP call into the final AuctionResult or exception on
         * requester.auctionResult. It also sends matching event bus messages and analytics
         * reports. The response and the throwable are handled in separate blocks, and the last
         * block covers the case where both are null.
         */
        @JvmStatic
        fun handleAuctionResponse(
            requester: AuctionRequester,
            auctionRequestResponseHandler: AuctionRequestResponseHandler,
            programmaticNetworkInfoList: List<ProgrammaticNetworkInfo>,
            timeoutSeconds: Int,
            response: AuctionRequestResponse?,
            throwable: Throwable?
        ) {
            val requestEndMillis = requester.clockHelper.currentTimeMillis
            // Request time runs from the auction start to now. For example, a start at 1,000 ms
            // and an end at 1,800 ms give 800 ms.
            val requestTime = requestEndMillis - requester.auctionStartTimeMillis
            if (response != null) {
                // Every non-null response is reported with its status code before it is
                // classified.
                requester.analyticsReporter.reportAuctionResponse(
                    requester.mediationRequest,
                    requester.adUnit,
                    requestTime,
                    response.status,
                    requester.mFallback
                )
                // A 204 status counts as a no-fill. It completes the future normally with a
                // NoContentAuctionResponse rather than an exception, and the body is not read.
                if (response.status == HttpURLConnection.HTTP_NO_CONTENT) {
                    sendAuctionEvent(
                        requester.placement.id,
                        AuctionResponseEvent.NO_FILL
                    )
                    requester.logger.log("Request success - returned `no fill` response - 204")
                    requester.analyticsReporter.reportNoFill(
                        requester.placement,
                        requester.adUnit,
                        requester.mediationRequest,
                        requester.mFallback
                    )
                    val noContent: AuctionResult = NoContentAuctionResponse(
                        requester.auctionStartTimeMillis,
                        requestEndMillis
                    )
                    requester.auctionResult.set(noContent)
                } else {
                    // A non-204 response with an empty JSON body falls through to the
                    // unusable-response branch at the end.
                    if (response.json.length() > 0) {
                        requester.logger.logFormat(
                            "Request success - returned status code -> %d - response -> %s",
                            response.status, response.json.toString()
                        )
                        val jsonObject = response.json
                        val headers = response.headers
                        // The ad type header is parsed as an integer. An empty or missing header
                        // gives a null code, and so does a non-numeric value such as "abc",
                        // because the NumberFormatException is swallowed. All of these map to
                        // UNKNOWN.
                        val adType = headers["X-IA-Ad-Type"]
                        var typeCode: Int? = null
                        if (adType != null && adType.isNotEmpty()) {
                            typeCode = try {
                                adType.toInt()
                            } catch (ignored: NumberFormatException) {
                                null
                            }
                        }

                        // X-IA-Ad-Type codes: 4, 6, 8 and 15 are DTX, 11 is PMN, 14 is TMN
                        val responseBid = when (typeCode) {
                            4, 6, 8, 15 -> FallbackTimestamp.ResponseType.DTX
                            11 -> FallbackTimestamp.ResponseType.PMN
                            14 -> FallbackTimestamp.ResponseType.TMN
                            else -> FallbackTimestamp.ResponseType.UNKNOWN
                        }
                        // The session timeout header is parsed with toLongOrNull. For example,
                        // "30000" gives 30000 and "x" gives null, so a bad value becomes null
                        // instead of throwing.
                        val sessionTimeout = headers["X-IA-SESSION-TIMEOUT"]
                        val sessionTimeoutMillis = sessionTimeout?.toLongOrNull()

                        // The impression, click and completion URLs come from top-level keys with
                        // optString. A missing key yields an empty string.
                        val trackingUrls = if (jsonObject == null) {
                            TrackingUrls.NO_TRACKING
                        } else {
                            TrackingUrls(
                                jsonObject.optString("impression"),
                                jsonObject.optString("click"),
                                jsonObject.optString("completion")
                            )
                        }
                        // pricing_value is read from the auction object and defaults to 0.0. For
                        // example, a body without an auction key prices the bid at 0.0.
                        val pricingValue =
                            Utils.getJSONEntryOrEmpty(jsonObject, "auction")
                                .optDouble("pricing_value", 0.0)

                        val timestamp: FallbackTimestamp
                        // A TMN response is built only from the tracking URLs, pricing, headers
                        // and session timeout. Its ad object and markup are never read.
                        if (responseBid == FallbackTimestamp.ResponseType.TMN) {
                            timestamp = FallbackTimestamp.Tmn(
                                trackingUrls,
                                pricingValue,
                                responseBid,
                                headers,
                                sessionTimeoutMillis,
                                requester.clockHelper.currentTimeMillis
                            )
                        } else {
                            // hasAd is true only when the body has an ad key. The markup defaults
                            // to an empty string when the ad object or its markup field is
                            // missing.
                            val hasAd = jsonObject.has("ad")
                            val auction = jsonObject.optJSONObject("auction")

                            val adObject = Utils.getJSONEntryOrEmpty(jsonObject, "ad")
                            val markup = adObject.optString("markup", "")

                            // DTX timestamps take the advertiser domain, creative, campaign and
                            // network values from response headers. PMN timestamps take the pmn
                            // object from the body.
                            timestamp = if (responseBid == FallbackTimestamp.ResponseType.DTX) {
                                FallbackTimestamp.Dtx(
                                    trackingUrls,
                                    headers["X-IA-Adomain"],
                                    headers["X-IA-Creative-ID"],
                                    headers["X-IA-Campaign-ID"],
                                    headers["X-IA-AdNetwork"],
                                    pricingValue,
                                    hasAd,
                                    auction,
                                    responseBid,
                                    markup,
                                    headers,
                                    sessionTimeoutMillis,
                                    requester.clockHelper.currentTimeMillis
                                )
                            } else if (responseBid == FallbackTimestamp.ResponseType.PMN) {
                                val pmn =
                                    Utils.getJSONEntryOrEmpty(jsonObject, "pmn")

                                FallbackTimestamp.Pmn(
                                    trackingUrls,
                                    pmn,
                                    pricingValue,
                                    hasAd,
                                    auction,
                                    responseBid,
                                    markup,
                                    headers,
                                    sessionTimeoutMillis,
                                    requester.clockHelper.currentTimeMillis
                                )
                            } else {
                                // An UNKNOWN type gets a timestamp that holds only the current
                                // clock time.
                                FallbackTimestamp.ClockTimestamp(requester.clockHelper.currentTimeMillis)
                            }
                        }

                        // Validation belongs to the timestamp object, and its result decides
                        // between the fill path and the error path.
                        val status = timestamp.validationResult
                        if (status.isValid()) {
                            // This second clock read marks the response time stored in the result
                            // objects. It comes after parsing, so it is not the same value as
                            // requestEndMillis.
                            val responseTimestampMillis = requester.clockHelper.currentTimeMillis
                            sendAuctionEvent(
                                requester.placement.id,
                                AuctionResponseEvent.FILL
                            )
                            val adNetwork = timestamp.type
                            if (adNetwork == FallbackTimestamp.ResponseType.TMN) {
                                // A TMN fill completes the future with a tracking-only result
                                // built from the timestamp's tracking URLs.
                                requester.analyticsReporter.reportTrackingResponse(
                                    requester.placement,
                                    requester.adUnit,
                                    requester.mediationRequest
                                )
                                requester.auctionResult.set(
                                    TrackingOnlyAuctionResponse(
                                        timestamp.trackingUrls,
                                        requester.auctionStartTimeMillis,
                                        responseTimestampMillis,
                                        timestamp
                                    )
                                )
                            } else if (adNetwork == FallbackTimestamp.ResponseType.PMN) {
                                // JSONException is caught before the general Exception because it
                                // is a subclass. Without that order, parse errors would be
                                // reported as ProgrammaticError instead of ProgrammaticParseError.
                                try {
                                    val pmnJson = timestamp.pmnJson
                                    val markup = timestamp.markup
                                    val resolvedPricingValue = timestamp.pricingValue

                                    // The PMN ad is built from the markup, the pmn JSON, the
                                    // pricing and the PMN list that sendRequest collected for this
                                    // request.
                                    val ad = PMNAd.create(
                                        markup,
                                        pmnJson,
                                        resolvedPricingValue,
                                        programmaticNetworkInfoList
                                    )

                                    requester.auctionResult.set(
                                        ProgrammaticAuctionResponse(
                                            ad,
                                            requester.programmaticNetworks,
                                            requester.auctionStartTimeMillis,
                                            responseTimestampMillis,
                                            timestamp
                                        )
                                    )
                                } catch (e: JSONException) {
                                    val errorMessage =
                                        "There was a problem parsing the json for a programmatic response"
                                    requester.analyticsReporter.reportInvalidResponse(
                                        requester.placement,
                                        requester.adUnit,
                                        requester.mediationRequest,
                                        timestamp,
                                        errorMessage
                                    )
                                    requester.auctionResult.setException(
                                        AuctionException.ProgrammaticParseError()
                                    )
                                } catch (e: Exception) {
                                    // An exception with no message is reported and wrapped with an
                                    // empty string.
                                    val message = e.message ?: ""
                                    requester.analyticsReporter.reportInvalidResponse(
                                        requester.placement,
                                        requester.adUnit, requester.mediationRequest, timestamp,
                                        message
                                    )
                                    requester.auctionResult.setException(
                                        AuctionException.ProgrammaticError(
                                            message
                                        )
                                    )
                                }
                            } else if (adNetwork == FallbackTimestamp.ResponseType.DTX) {
                                // The DTX result uses the raw response JSON and headers. Only the
                                // pricing value comes from the timestamp.
                                val responseJson = response.json
                                val responseHeaders = response.headers

                                val resolvedPricingValue = timestamp.pricingValue
                                val dtxRewardedAd = DtxAuctionResult(
                                    responseJson,
                                    responseHeaders,
                                    resolvedPricingValue
                                )
                                requester.auctionResult.set(
                                    DtxAuctionResponse(
                                        dtxRewardedAd,
                                        requester.auctionStartTimeMillis,
                                        responseTimestampMillis,
                                        timestamp
                                    )
                                )
                            }
                        } else {
                            // An invalid timestamp sends an ERROR event and fails the future with
                            // InvalidResponse, which carries the validation message.
                            sendAuctionEvent(
                                requester.placement.id,
                                AuctionResponseEvent.ERROR
                            )
                            val adNetwork = timestamp.type
                            val processTimestamp = timestamp.validationResult
                            // reporting depends on the declaration index of the response type
                            when (adNetwork.ordinal) {
                                0 -> requester.analyticsReporter.reportInvalidResponse(
                                    requester.placement,
                                    requester.adUnit,
                                    requester.mediationRequest,
                                    timestamp,
                                    processTimestamp.message
                                )
                                2 -> requester.analyticsReporter.reportInvalidResponseWithFallback(
                                    requester.placement,
                                    requester.adUnit,
                                    requester.mediationRequest, timestamp,
                                    processTimestamp.message, requester.mFallback
                                )
                                3 -> requester.analyticsReporter.reportUnusableResponse(
                                    requester.placement,
                                    requester.adUnit,
                                    requester.mediationRequest
                                )
                            }
                            requester.auctionResult.setException(
                                AuctionException.InvalidResponse(
                                    status.message
                                )
                            )
                        }
                    } else {
                        // An empty body is reported as unusable. It fails with EmptyResponse,
                        // which carries the handler's last parse error or an empty string.
                        requester.analyticsReporter.reportUnusableResponse(
                            requester.placement,
                            requester.adUnit,
                            requester.mediationRequest
                        )
                        requester.logger.logFormat(
                            "Request finish - returned status code -> %s - empty response",
                            response.status
                        )
                        val lastParseError =
                            auctionRequestResponseHandler.lastParseError ?: ""
                        requester.auctionResult.setException(
                            AuctionException.EmptyResponse(lastParseError)
                        )
                    }
                }
            }
            // A throwable is handled even if a response was handled above. The result-dependent
            // reporting below runs only when setException actually completes the future.
            if (throwable != null) {
                // A timeout reuses the throwable's cause as the TimeoutException when there is
                // one. Otherwise it builds a new TimeoutException from the throwable's message.
                if (FutureUtils.isTimeout(throwable)) {
                    requester.logger.log("Auction request timed out after $timeoutSeconds seconds")
                    val timeoutException =
                        if (throwable.cause != null) throwable.cause as TimeoutException else TimeoutException(
                            throwable.message
                        )
                    // The TIMEOUT event and the timeout report depend on setException returning
                    // true. If a result was already set, neither is sent.
                    if (requester.auctionResult.setException(
                            AuctionException.Timeout(timeoutException)
                        )
                    ) {
                        sendAuctionEvent(
                            requester.placement.id,
                            AuctionResponseEvent.TIMEOUT
                        )
                        requester.analyticsReporter.reportAuctionTimeout(
                            requester.mediationRequest,
                            requester.adUnit,
                            requestTime,
                            timeoutSeconds,
                            requester.mFallback
                        )
                    }
                } else {
                    requester.logger.logFormat(
                        "Auction - exception performing the request %s",
                        throwable.localizedMessage
                    )
                    // Any other throwable is converted with AuctionException.from. Its cause then
                    // decides which report is sent.
                    if (requester.auctionResult
                            .setException(AuctionException.from(throwable))
                    ) {
                        sendAuctionEvent(
                            requester.placement.id,
                            AuctionResponseEvent.ERROR
                        )
                        val cause = throwable.cause
                        // A response exception reports its own status code. A body parse exception
                        // is reported as a response with its status code and also as unusable. Any
                        // other cause reports the handler's last response code.
                        if (cause is AuctionResponseException) {
                            val message = cause.message ?: ""
                            requester.analyticsReporter.reportAuctionFailure(
                                requester.placement, requester.adUnit,
                                requester.mediationRequest,
                                requester.auctionStartTimeMillis,
                                cause.statusCode,
                                message, requester.mFallback
                            )
                        } else if (cause is AuctionBodyParseException) {
                            requester.analyticsReporter.reportAuctionResponse(
                                requester.mediationRequest,
                                requester.adUnit,
                                requestTime,
                                cause.statusCode,
                                requester.mFallback
                            )
                            requester.analyticsReporter.reportUnusableResponse(
                                requester.placement,
                                requester.adUnit,
                                requester.mediationRequest
                            )
                        } else {
                            val message = throwable.message ?: ""
                            requester.analyticsReporter.reportAuctionFailure(
                                requester.placement, requester.adUnit,
                                requester.mediationRequest,
                                requester.auctionStartTimeMillis,
                                auctionRequestResponseHandler.responseCode,
                                message, requester.mFallback
                            )
                        }
                    }
                }
            }

            // With neither a response nor a throwable, the handler's last parse error is reported,
            // or an empty string when there is none.
            if (response == null && throwable == null) {
                // The handler's last parse error and response code become the failure details. For
                // example, no parse error gives an empty message in both the report and the
                // EmptyResponse.
                val parseError =
                    auctionRequestResponseHandler.lastParseError ?: ""
                requester.analyticsReporter.reportAuctionFailure(
                    requester.placement, requester.adUnit,
                    requester.mediationRequest,
                    requester.auctionStartTimeMillis,
                    auctionRequestResponseHandler.responseCode,
                    parseError, requester.mFallback
                )
                // Unlike the throwable path, this report is sent before setException, and it is
                // sent whether or not the future was already complete.
                requester.auctionResult.setException(
                    AuctionException.EmptyResponse(parseError)
                )
            }
        }
    }
}
