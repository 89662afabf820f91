/*
 * Tracks one banner view per placement and keeps each screen location (a container, or a position
 * when there is no container) claimed by at most one placement through a shared map. Loading
 * builds a mediation request, and showing then either swaps an existing view to a new location,
 * recreates it, or refuses because the location is taken. Destroy and hide free the location
 * again. A listener on the lifecycle event stream stores the last successful banner display per
 * placement, and a later view swap reuses it as the impression payload. Load, refresh and destroy
 * are synchronized on this instance.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FailedDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import ads.display.BannerController
import ads.display.ContainerDisplayStrategy
import ads.display.DisplayStrategy
import ads.display.MainThreadExecutorService
import ads.display.PositionDisplayStrategy
import ads.display.ScreenUtils
import ads.display.UnityDisplayStrategy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Acts as the BannerController that each created BannerView receives as its controller, and as the
 * owner passed to the display strategy that takes it.
 */
class BannerManager(
    private val adLifecycleEventStream: AdEvents,
    private val analyticsReporter: MediationEventTracker,
    executorService: ScheduledThreadPoolExecutor,
    mainThreadExecutorService: MainThreadExecutorService,
    private val screenUtils: ScreenUtils,
    private val displayManager: DisplayManager,
    activityProvider: ContextReference
) : BannerController {

    /**
     * Runs the lifecycle and display listeners registered here, and is handed to every BannerView
     * created.
     */
    private val scheduledExecutor: ScheduledExecutorService = executorService
    private val mainThreadExecutor: ExecutorService = mainThreadExecutorService

    /**
     * Provides the current activity to the banner views created here.
     */
    private val activityProvider: ActivityProvider = activityProvider

    /**
     * Holds one view per placement id. Destroy removes the entry, hide keeps it, and
     * showBannerView replaces or reassigns it.
     */
    private val bannerViews = ConcurrentHashMap<Int, BannerView>()

    /**
     * Maps a container's hash code, or a banner position when there is no container,
     * to the placement id of the banner shown there.
     */
    private val placementIdsByContainer: ConcurrentHashMap<Int, Int> =
        ConcurrentHashMap()
    /**
     * Holds the last successfully displayed show event per placement id. It is written only by
     * rememberShownEvent and read when views are swapped.
     */
    private val adShowEvents =
        ConcurrentHashMap<Int, AdEvents.DisplayEvent>()

    /**
     * Subscribing at construction means show events are tracked before the first banner is loaded.
     */
    init {
        subscribeToEvents()
    }

    @Synchronized
    override fun destroy(placementId: Int) {
        // The entry is removed from bannerViews in every case. The location is released and the
        // view destroyed only when prepareForDestroy returns true.
        bannerViews.remove(placementId)?.takeIf { it.prepareForDestroy() }?.let { view ->
            val internalOptions = view.internalBannerOptions

            if (internalOptions.container != null) {
                val container = internalOptions.container
                // The key is derived the same way showBannerView stores it: the container's hash
                // code, or else the position.
                placementIdsByContainer.remove(container?.hashCode() ?: 0)
            } else {
                placementIdsByContainer.remove(internalOptions.position)
            }

            view.destroy()
        }
    }

    @Synchronized
    override fun refresh(placementId: Int) {
        bannerViews[placementId]?.let { bannerView ->
            val options = bannerView.mediationRequest.internalBannerOptions
            val refreshMode = options?.refreshMode
            // The rate stays 0 unless the mode is AUTO. For example, AUTO with an interval of 30
            // passes 30, while MANUAL passes 0.
            var refreshRate = 0
            if (refreshMode == BannerOptions.RefreshMode.AUTO) {
                refreshRate = bannerView.mediationRequest.bannerRefreshInterval
            }

            // The listener hears of every manual refresh request before the mode is checked, so an
            // ignored request is reported twice: here and again through onManualRefreshIgnored.
            bannerView.refreshListener.onManualRefresh(bannerView.mediationRequest, refreshRate)

            when (refreshMode) {
                BannerOptions.RefreshMode.MANUAL -> {
                    // Only a RetryingBannerTask retry manager can start a refresh. Any other
                    // manager only logs.
                    when (val retryingTask = bannerView.retryManager) {
                        is RetryingBannerTask -> {
                            Logger.debug("BannerView - Banner manual refresh called, let's proceed with the refresh.")

                            retryingTask.tryStart()
                        }
                        else -> {
                            Logger.debug("BannerView - Banner manual refresh called now but for some " +
                                    "unknown reason, the retry manager is not set to be manual, " +
                                    "not proceeding with the refresh now. \uD83E\uDD84")
                        }
                    }
                }
                else -> {
                    Logger.debug("BannerView - Banner manual refresh called now but " +
                            "the banner is on refresh mode [$refreshMode], not performing " +
                            "a refresh now.")

                    // In AUTO or any other non-MANUAL mode the refresh does not run, and the
                    // listener is told it was ignored, with the same rate.
                    bannerView.refreshListener.onManualRefreshIgnored(bannerView.mediationRequest, refreshRate)
                }
            }
        }
    }

    /**
     * Not synchronized. It acts only on a view that is not GONE, frees its location, and keeps the
     * view in bannerViews so a later refresh, destroy or show still finds it.
     */
    override fun hide(placementId: Int) {
        bannerViews[placementId]?.takeIf { it.visibility != View.GONE }?.let { view ->
            val internalOptions = view.internalBannerOptions

            if (internalOptions.container != null) {
                val container = internalOptions.container
                placementIdsByContainer.remove(container?.hashCode() ?: 0)
            } else {
                placementIdsByContainer.remove(internalOptions.position)
            }

            view.hide()
        }
    }

    @Synchronized
    override fun load(
        options: BannerOptions, activity: Activity, placementId: Int
    ) {
        // Every load builds a fresh request, so the options passed here replace whatever the
        // earlier request for this placement carried.
        val mediationRequest = MediationRequest(
            Constants.AdType.BANNER,
            placementId
        )
        mediationRequest.internalBannerOptions = options.internalOptions

        showBannerView(activity, mediationRequest)
    }

    override fun showBannerView(
        activity: Activity, mediationRequest: MediationRequest
    ) {
        val current : BannerView?
        val placementId = mediationRequest.placementId

        current = bannerViews[placementId]

        // Missing options are defaulted and written back onto the request, so the view built from
        // this request sees the same object.
        var internalOptions = mediationRequest.internalBannerOptions
        if (internalOptions == null) {
            internalOptions = InternalBannerOptions()
            mediationRequest.internalBannerOptions = internalOptions
        }

        // Decides whether the target location is claimed and by which placement. A current view
        // that is pending destroy counts as free without consulting the map. The
        // occupant can be this same placement: showing placement 5 at BOTTOM while it is visible
        // at BOTTOM yields (true, 5).
        val (bannerInUse, existingPlacementId) = when {
            current != null && current.waitingDestroy.get() -> {
                // Waiting to be destroyed, so it does not occupy its location.
                false to null
            }
            internalOptions.container != null -> {
                val containerId = internalOptions.container;

                // Containers are keyed by hash code in the same map as positions. Either kind of
                // key marks the location as taken.
                if (placementIdsByContainer.containsKey(containerId.hashCode())) {
                    val id = placementIdsByContainer[containerId.hashCode()]!!
                    true to id
                } else {
                    false to null
                }
            }
            else -> {
                if (placementIdsByContainer.containsKey(internalOptions.position)) {
                    val id = placementIdsByContainer[internalOptions.position]!!
                    true to id
                } else {
                    false to null
                }
            }
        }

        // A live current view is reused or replaced. With no view, or one waiting to be destroyed,
        // the location check alone decides between creating a new view and reporting an error.
        if (current != null && !current.waitingDestroy.get()) {
            // Only a change of location can be handled by swapping. Any other difference in
            // options destroys the view and builds a new one.
            if (current.internalBannerOptions.equalsExceptPositionOrContainer(internalOptions)) {

                // Any occupant blocks the swap, including this same placement already at the
                // target location, and the call then only logs.
                if (bannerInUse) {
                    Logger.debug("BannerController - can't swap views now, banner (placement id - $existingPlacementId) is currently using it")
                } else {

                    // A view whose load has not finished is left where it is.
                    if (!current.loadedFuture.isDone) {
                        Logger.warn("BannerController - can't swap views now, banner (placement id - $existingPlacementId) is not yet loaded")
                    } else {
                        Logger.debug("BannerController - swapping views")

                        val oldOptions = current.internalBannerOptions

                        // A container always wins. Otherwise the Framework.framework check picks
                        // the framework-specific strategy, and everything else is placed by
                        // position. For example, options with a container and a position still use
                        // ContainerDisplayStrategy.
                        val displayStrategy: DisplayStrategy = when {
                            internalOptions.container != null -> {
                                ContainerDisplayStrategy(internalOptions.container)
                            }
                            Framework.framework == "unity3d" -> {
                                UnityDisplayStrategy(internalOptions, screenUtils, this)
                            }
                            else -> {
                                PositionDisplayStrategy(internalOptions)
                            }
                        }

                        // The location map changes only when swapViews reports success: the old
                        // key is removed, and the key read from the view's options afterwards is
                        // bound to this placement.
                        if (current.swapViews(internalOptions, displayStrategy)) {
                            if (oldOptions.container != null) {
                                val container = oldOptions.container
                                placementIdsByContainer.remove(container?.hashCode() ?: 0)
                            } else {
                                placementIdsByContainer.remove(oldOptions.position)
                            }

                            bannerViews[placementId] = current

                            val currentOptions = current.internalBannerOptions
                            if (currentOptions.container != null) {
                                val container = currentOptions.container
                                placementIdsByContainer[container?.hashCode() ?: 0] = placementId
                            } else {
                                placementIdsByContainer[currentOptions.position] = placementId
                            }
                        }

                        // onViewsSwapped and the impression event run whether or not the swap
                        // succeeded.
                        current.onViewsSwapped()

                        // The impression carries the stored show event for this placement. It is
                        // null if no successful display has been remembered yet.
                        adLifecycleEventStream.events.sendEvent(
                            AdEvents.ImpressionEvent(
                                mediationRequest.placementId,
                                adShowEvents[placementId]
                            )
                        )
                    }
                }
            }
            else {
                // Runs the same release path as a public destroy call, so the old location is
                // freed only if the view agrees to be destroyed. The new view is then built
                // whatever the result.
                destroy(placementId)

                Logger.debug("BannerController - Creating a new banner ad")

                BannerView(
                    activity,
                    placementId,
                    mediationRequest,
                    this,
                    scheduledExecutor,
                    mainThreadExecutor,
                    displayManager,
                    analyticsReporter,
                    activityProvider
                ).apply {
                    // The view and its location are registered before show is called, so calls
                    // made during or after showing already see the location as claimed.
                    bannerViews[placementId] = this

                    val currentOptions = this.internalBannerOptions

                    if (currentOptions.container != null) {
                        val container = currentOptions.container
                        placementIdsByContainer[container?.hashCode() ?: 0] = placementId
                    } else {
                        placementIdsByContainer[currentOptions.position] = placementId
                    }

                    val showInternalOptions = this.internalBannerOptions

                    val displayStrategy: DisplayStrategy = when {
                        showInternalOptions.container != null -> {
                            ContainerDisplayStrategy(showInternalOptions.container)
                        }
                        Framework.framework == "unity3d" -> {
                            UnityDisplayStrategy(showInternalOptions, screenUtils, this@BannerManager)
                        }
                        else -> {
                            PositionDisplayStrategy(showInternalOptions)
                        }
                    }

                    show(activity, displayStrategy)
                }
            }
        }
        else {
            // With no live view for this placement, a claimed location makes the show fail with a
            // canceled display event, and no view is created.
            if (bannerInUse) {
                val errorLifecycleEvent = AdEvents.DisplayEvent(
                    placementId,
                    FailedDisplay(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            "There's already a banner (placement id - $existingPlacementId) at this location. Please destroy it first.",
                            RequestFailure.CANCELED
                        )
                    ),
                    Constants.AdType.BANNER
                )

                adLifecycleEventStream.events.sendEvent(errorLifecycleEvent)
            }
            else {
                // A free location with no live view: a new view is built, registered and shown, as
                // in the recreate branch.
                Logger.debug("BannerController - Creating a new banner ad")

                BannerView(
                    activity,
                    placementId,
                    mediationRequest,
                    this,
                    scheduledExecutor,
                    mainThreadExecutor,
                    displayManager,
                    analyticsReporter,
                    activityProvider
                ).apply {

                    bannerViews[placementId] = this

                    val currentOptions = this.internalBannerOptions

                    if (currentOptions.container != null) {
                        val container = currentOptions.container
                        placementIdsByContainer[container?.hashCode() ?: 0] = placementId
                    } else {
                        placementIdsByContainer[currentOptions.position] = placementId
                    }

                    val showInternalOptions = this.internalBannerOptions

                    val displayStrategy: DisplayStrategy = when {
                        showInternalOptions.container != null -> {
                            ContainerDisplayStrategy(showInternalOptions.container)
                        }
                        Framework.framework == "unity3d" -> {
                            UnityDisplayStrategy(showInternalOptions, screenUtils, this@BannerManager)
                        }
                        else -> {
                            PositionDisplayStrategy(showInternalOptions)
                        }
                    }

                    show(activity, displayStrategy)
                }
            }
        }
    }

    /**
     * Remembers the banner's show event once its ad has been displayed.
     */
    fun listenForDisplayed(
        adShowLifecycleEvent: AdEvents.DisplayEvent,
        adLifecycleEvent: AdEvents.DisplayEvent
    ) {
        // A display without an adDisplayedListener, or a missing display, is never remembered. The
        // callback runs on the scheduled executor.
        adShowLifecycleEvent.display?.adDisplayedListener?.addListener({ show, error ->
            rememberShownEvent(adShowLifecycleEvent, adLifecycleEvent, show, error)
        }, scheduledExecutor)
    }

    fun subscribeToEvents() {
        adLifecycleEventStream.events.addListener({ event ->
            onLifecycleEvent(event)
        }, scheduledExecutor)
    }

    private fun onLifecycleEvent(adLifecycleEvent: AdEvents.AdEvent) {
        // event type 1 is a show event
        if (adLifecycleEvent.eventType == 1) {
            // An event type of 1 is assumed to always be a DisplayEvent. Any other class would
            // make this cast throw.
            val lifecycleEvent = adLifecycleEvent as AdEvents.DisplayEvent

            // consider only successful banner show requests here
            val adDisplayedEvent = lifecycleEvent.takeIf {
                // A failed show, or a show of another ad type, is dropped here.
                it.mediationRequest.adType == Constants.AdType.BANNER && !it.isFailed
            }

            if (adDisplayedEvent != null) {
                // onLifecycleEvent passes the same event as both arguments, so the stored value is
                // the show event itself.
                listenForDisplayed(adDisplayedEvent, lifecycleEvent)
            }
        }
    }

    private fun rememberShownEvent(
        adShowLifecycleEvent: AdEvents.DisplayEvent,
        adLifecycleEvent: AdEvents.DisplayEvent,
        success: Boolean?,
        error: Throwable?
    ) {
        // Only an explicit true result is stored. A false or null result leaves any earlier event
        // for the placement in place.
        if (success == true) {
            adShowEvents[adShowLifecycleEvent.mediationRequest.placementId] =
                adLifecycleEvent
        }
    }
}
