/*
 * Turns the mediation network adapters into report entries and provides helpers that build JSON
 * values from maps and collections. For each adapter that has a status, buildAdapterInfos collects
 * its supported format codes, its transparency settings and its status flags into a full or a
 * short info object. Ad types are reported as short codes through the code and codes extensions.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.getOrDefault
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import ads.display.AdTransparencyConfiguration
import ads.display.AdapterInfo
import ads.display.AdapterInfoFull
import ads.display.AdapterStatusRepository
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.EnumSet

/** Converts scalars and [Map]/[Collection] containers to JSON-safe values. */
@Throws(JSONException::class)
fun Any?.toJsonValue(): Any = when (this) {
    // Mapping null to JSONObject.NULL keeps the key present in the resulting object rather than
    // dropping it.
    null -> JSONObject.NULL
    is Map<*, *> -> @Suppress("UNCHECKED_CAST") (this as Map<String, Any?>).toJson()
    is Collection<*> -> JSONArray().also { array ->
        forEach { array.put(it.toJsonValue()) }
    }
    else -> this
}

/** Converts a map to a [JSONObject], recursively converting nested containers. */
@Throws(JSONException::class)
fun Map<String, Any?>.toJson(): JSONObject = JSONObject().apply {
    forEach { (key, value) -> put(key, value.toJsonValue()) }
}

/** Short wire-format name for an [Constants.AdType] used in the report payload. */
val Constants.AdType.code: String
    get() = when (this) {
        // Only these three formats have codes. Any other type throws IllegalArgumentException,
        // which propagates through codes and buildAdapterInfos.
        Constants.AdType.BANNER -> "BAN"
        Constants.AdType.REWARDED -> "RW"
        Constants.AdType.INTERSTITIAL -> "INT"
        else -> throw IllegalArgumentException("Unsupported ad format to report: $this")
    }

/**
 * Codes follow the iteration order of the EnumSet, which is the declaration order of the enum.
 */
val EnumSet<Constants.AdType>.codes: ArrayList<String> get() = mapTo(arrayListOf()) { it.code }

fun List<NetworkAdapter>?.buildAdapterInfos(
    adapterStatusRepository: AdapterStatusRepository,
    isFullReporting: Boolean
): List<Any> {
    if (this == null) {
        return emptyList()
    }
    // Computed once for the whole list, for the loopback host, and copied into every entry.
    val cleartextPermitted = FairBidHttpUtils.isCleartextPermitted("127.0.0.1")

    return mapNotNull { networkAdapter ->
        val adapterStatus = adapterStatusRepository.forName(networkAdapter.marketingName)

        // This order fixes the order of the codes: an adapter with metadata for rewarded and
        // interstitial reports ["INT", "RW"].
        val adTypes = arrayOf(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.BANNER,
            Constants.AdType.REWARDED,
        )

        val metadataAdTypes = adTypes.filter {
            AdTransparencyConfiguration.instance.getMetadata().forNetworkAndFormat(networkAdapter.network, it)
        }.map { it.code }
        val screenshotAdTypes = adTypes.filter {
            AdTransparencyConfiguration.instance.getScreenshots().forNetworkAndFormat(networkAdapter.network, it).enabled
        }.map { it.code }

        // An adapter without a status is dropped by mapNotNull, after its transparency lists have
        // already been computed.
        if (adapterStatus == null) return@mapNotNull null
        val isProgrammatic = networkAdapter is ProgrammaticNetworkAdapter

        when {
            isFullReporting -> {
                // An adapter that is not initialized reports not started. Otherwise the value of
                // adapterStarted is used, defaulting to false.
                val isStarted = if (networkAdapter.isInitialized)
                    networkAdapter.adapterStarted.getOrDefault(false)
                else false

                // The full variant adds the started flag. Both variants report true for the issues
                // field when the status has no issues, invert isUpToDate, and replace "?" in the
                // version with "n/a".
                AdapterInfoFull(
                    networkAdapter.getAllAdTypeCapabilities().codes,
                    if (isProgrammatic) (networkAdapter as ProgrammaticNetworkAdapter).allProgrammaticAdTypeCapabilities.codes else null,
                    adapterStatus.issues.isEmpty(),
                    adapterStatus.isPmnBlacklisted,
                    adapterStatus.isTestMode,
                    adapterStatus.hasPmnPublisherError,
                    networkAdapter.getCanonicalName(),
                    !adapterStatus.isUpToDate(),
                    cleartextPermitted,
                    networkAdapter.marketingVersionSafely.replace("?", "n/a"),
                    isStarted,
                    metadataAdTypes,
                    screenshotAdTypes,
                    adapterStatus.demoIntegration,
                    adapterStatus.screenshotStatusProvider().isEnabled,
                )
            }
            else -> AdapterInfo(
                networkAdapter.getAllAdTypeCapabilities().codes,
                if (isProgrammatic) (networkAdapter as ProgrammaticNetworkAdapter).allProgrammaticAdTypeCapabilities.codes else null,
                adapterStatus.issues.isEmpty(),
                adapterStatus.isPmnBlacklisted,
                adapterStatus.isTestMode,
                adapterStatus.hasPmnPublisherError,
                networkAdapter.getCanonicalName(),
                !adapterStatus.isUpToDate(),
                cleartextPermitted,
                networkAdapter.marketingVersionSafely.replace("?", "n/a"),
                metadataAdTypes,
                screenshotAdTypes,
                adapterStatus.demoIntegration,
                adapterStatus.screenshotStatusProvider().isEnabled,
            )
        }
    }
}
