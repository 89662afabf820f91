/*
 * Shows one ad placement's test screen: its waterfall, programmatic and non-traditional instances
 * in a single sectioned list, plus three status rows for the waterfall, PMN and ad-cache stages.
 * onCreate registers Handler.Callbacks on EventBus, and onDestroy removes them. onViewCreated
 * loads the placement named in the arguments from PlacementManager, or a dummy when it is missing,
 * and builds the list. Each incoming event replaces one instance list with an updated copy, pushes
 * it into its adapter and may scroll to the affected row. Subclasses supply initPlacementScreen,
 * refreshInstances and releaseResources, and FragmentFactory picks the banner or non-banner
 * subclass.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.SdkComponents
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.AuctionDisplayEvent.LoadState
import com.fyber.offerwall.NonTraditionalNetworksRequest.FetchStatusEvent
import com.fyber.offerwall.Waterfall.FetchStatus
import com.fyber.offerwall.Waterfall.WaterfallFinishState
import com.fyber.offerwall.Waterfall.WaterfallLineItemState
import ads.display.AdTypeMapper
import ads.display.AdUnit
import ads.display.AdapterSection
import ads.display.BannerPlacementFragment
import ads.display.EventTracker
import ads.display.InstanceData
import ads.display.InstancesListAdapter
import ads.display.NonBannerPlacementFragment
import ads.display.Placement
import ads.display.PlacementEvent
import ads.display.SectionedAdapter
import java.util.Locale

abstract class TestSuitePlacementFragment : Fragment() {

    companion object {

        /**
         * Bundle keys shared by FragmentFactory, which writes the arguments, and loadPlacementData
         * and onResume, which read them back.
         */
        private const val PLACEMENT_NAME = "PLACEMENT_NAME"
        private const val AD_UNIT_ID = "AD_UNIT_ID"
        private const val IS_MREC = "IS_MREC"

        /**
         * EventBus receiver keys; each one is paired with exactly one callback in onCreate and
         * removed again in onDestroy.
         */
        private const val EVENT_REFRESH = 6
        private const val EVENT_WATERFALL_LINE_ITEM = 16
        private const val EVENT_WATERFALL_FINISH = 17
        private const val EVENT_AUCTION_FINISH = 18
        private const val EVENT_PMN_LOAD_STATUS = 19
        private const val EVENT_AUCTION_START = 20
        private const val EVENT_NON_TRADITIONAL_LINE_ITEM = 36

        /**
         * Fallback used when the named placement cannot be found, so the lateinit fields are still
         * set; its single ad unit keeps adUnits.first() from failing.
         */
        private val DUMMY_PLACEMENT = Placement(
            "Dummy placement",
            -1,
            Constants.AdType.UNKNOWN,
            listOf(
                AdUnit(
                    -1,
                    "Dummy AdUnit",
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            ),
            false
        )

        /**
         * Builds a new list of the same size and order, copying every item. Only items whose id
         * and network name both match get the new status. A null ecpm keeps each item's old ecpm.
         * Example: with items (A, "1") and (B, "1"), a call for network B, id "1", FILL changes
         * only the second item. Every duplicate that matches is updated.
         */
        private fun updateInstanceStates(
            instances: List<InstanceData>,
            networkName: String,
            networkInstanceId: String,
            newState: InstanceStatus,
            ecpm: Double?
        ): ArrayList<InstanceData> =
            instances.mapTo(ArrayList(instances.size)) { item ->
                when {
                    // Both fields must match, because the same instance id can occur under
                    // different networks.
                    item.id == networkInstanceId && item.networkName == networkName ->
                        if (ecpm != null) {
                            item.copy(
                                ecpm = ecpm,
                                instanceStatus = newState
                            )
                        } else {
                            // Waterfall and PMN events pass a null ecpm, so only the status
                            // changes and the stored ecpm is kept.
                            item.copy(instanceStatus = newState)
                        }
                    else -> item.copy()
                }
            }

        /**
         * Handles one waterfall fetch step. The cast of message.obj throws ClassCastException if
         * the sender posts another type.
         */
        private fun TestSuitePlacementFragment.handleWaterfallLineItem(message: Message): Boolean {
            val lineItemState = message.obj as WaterfallLineItemState
            val networkName: String = lineItemState.networkName
            val networkInstanceId: String = lineItemState.networkInstanceId
            val fetchStatus: FetchStatus = lineItemState.fetchStatusDuringWaterfall

            // A one-to-one translation into the list's own status enum; the when has no else, so
            // it must cover every FetchStatus value.
            val newState = when (fetchStatus) {
                FetchStatus.REQUESTING -> InstanceStatus.REQUESTING
                FetchStatus.FILL -> InstanceStatus.FILL
                FetchStatus.NO_FILL -> InstanceStatus.NO_FILL
                FetchStatus.TIMEOUT -> InstanceStatus.TIMEOUT
                FetchStatus.SKIPPED -> InstanceStatus.SKIPPED
                FetchStatus.CAPPED -> InstanceStatus.CAPPED
                FetchStatus.ADAPTER_ERROR -> InstanceStatus.ADAPTER_ERROR
                FetchStatus.UNSUPPORTED_AD_TYPE -> InstanceStatus.UNSUPPORTED_AD_TYPE
            }

            // The field is reassigned rather than changed in place, so the adapter always gets a
            // whole new list.
            waterfallInstances = updateInstanceStates(
                instances = waterfallInstances,
                networkName = networkName,
                networkInstanceId = networkInstanceId,
                newState = newState,
                ecpm = null
            )

            // The adapter receives the replaced list; without this call the rows would keep
            // showing the old status.
            waterfallInstancesListAdapter.update(waterfallInstances)

            // Don't scroll to instances that were just skipped
            if (fetchStatus != FetchStatus.SKIPPED) {
                scrollToInstance(networkInstanceId)
            }

            // Returning true tells the Handler that the message was handled.
            return true
        }

        /**
         * Like the waterfall handler, but the event carries an ecpm, which is written into the
         * matching instance along with the status. Unlike the waterfall handler, it never scrolls
         * the list.
         */
        private fun TestSuitePlacementFragment.handleNonTraditionalLineItem(message: Message): Boolean {
            val lineItemState = message.obj as FetchStatusEvent
            val networkName = lineItemState.networkName
            val networkInstanceId = lineItemState.networkInstanceId
            val fetchStatus = lineItemState.fetchStatus
            val ecpm = lineItemState.ecpm

            val newState = when (fetchStatus) {
                FetchStatus.REQUESTING -> InstanceStatus.REQUESTING
                FetchStatus.FILL -> InstanceStatus.FILL
                FetchStatus.NO_FILL -> InstanceStatus.NO_FILL
                FetchStatus.TIMEOUT -> InstanceStatus.TIMEOUT
                FetchStatus.SKIPPED -> InstanceStatus.SKIPPED
                FetchStatus.CAPPED -> InstanceStatus.CAPPED
                FetchStatus.ADAPTER_ERROR -> InstanceStatus.ADAPTER_ERROR
                FetchStatus.UNSUPPORTED_AD_TYPE -> InstanceStatus.UNSUPPORTED_AD_TYPE
            }

            // Passing the event's ecpm updates the price shown for this non-traditional instance.
            nonTraditionalInstances = updateInstanceStates(
                instances = nonTraditionalInstances,
                networkName = networkName,
                networkInstanceId = networkInstanceId,
                newState = newState,
                ecpm = ecpm
            )

            nonTraditionalInstancesListAdapter.update(nonTraditionalInstances)

            return true
        }

        /**
         * Marks the end of the waterfall stage. The placement id comes from arg1 and the outcome
         * from obj. Events for other placements are ignored.
         */
        private fun TestSuitePlacementFragment.handleWaterfallFinish(message: Message): Boolean {
            val placementId = message.arg1
            val status = message.obj as WaterfallFinishState

            // EventBus events are not tied to one screen, so only events whose id matches this
            // placement change the rows.
            if (testSuitePlacement.id == placementId) {
                with(placementRequestStatus) {
                    waterfallStatusBullet.run {
                        visibility = View.VISIBLE
                        when (status) {
                            WaterfallFinishState.FILL ->
                                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_fill))
                            WaterfallFinishState.NO_FILL ->
                                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_no_fill))
                            WaterfallFinishState.TIMEOUT ->
                                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_timeout))
                        }
                    }
                    // When the waterfall finishes, the PMN row becomes active and shows as
                    // requesting, because the auction stage follows.
                    pmnNetworkLabel.visibility = View.VISIBLE
                    pmnNetworkNameLabel.setTextColor(activeLabelColor)
                    pmnStatusBullet.run {
                        visibility = View.VISIBLE
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_requesting))
                    }
                }
            }

            return true
        }

        /**
         * Sets the PMN bullet from the auction outcome, but only when arg1 matches this placement.
         */
        private fun TestSuitePlacementFragment.handleAuctionFinish(message: Message): Boolean {
            val placementId = message.arg1
            val auctionFinishState = message.obj as AuctionFinishState

            if (testSuitePlacement.id == placementId) {
                with(placementRequestStatus) {
                    pmnStatusBullet.run {
                        visibility = View.VISIBLE
                        when (auctionFinishState) {
                            AuctionFinishState.SUCCESS ->
                                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_fill))
                            AuctionFinishState.NO_FILL ->
                                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_no_fill))
                            // Both error outcomes share the failure icon.
                            AuctionFinishState.ERROR_TMAX, AuctionFinishState.ERROR_INVALID_ADS_FOUND ->
                                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_failure))
                        }
                    }
                }
            }
            return true
        }

        /**
         * Resets all three status rows when an auction begins for this placement, then marks the
         * waterfall row as requesting.
         */
        private fun TestSuitePlacementFragment.handleAuctionStart(message: Message): Boolean {
            // This event carries the placement id in obj, not in arg1 as the finish events do, so
            // it is cast to Int.
            val placementId = message.obj as Int

            if (testSuitePlacement.id == placementId) {
                // All three rows are first greyed and hidden, which clears the icons left by any
                // earlier run.
                with(placementRequestStatus) {
                    waterfallNetworkNameLabel.setTextColor(greyColor)
                    waterfallStatusBullet.visibility = View.GONE
                    waterfallNetworkLabel.visibility = View.GONE

                    pmnNetworkNameLabel.setTextColor(greyColor)
                    pmnStatusBullet.visibility = View.GONE
                    pmnNetworkLabel.visibility = View.GONE

                    adCacheNetworkNameLabel.setTextColor(greyColor)
                    adCacheStatusBullet.visibility = View.GONE
                    adCacheNetworkLabel.visibility = View.GONE

                    // After the reset, only the waterfall stage is shown as active, because it
                    // runs first.
                    waterfallNetworkLabel.visibility = View.VISIBLE
                    waterfallNetworkNameLabel.setTextColor(activeLabelColor)
                    waterfallStatusBullet.run {
                        visibility = View.VISIBLE
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_requesting))
                    }
                }
            }
            return true
        }

        /**
         * Pops the activity's fragment back stack, leaving this screen but not the activity.
         */
        private fun closeScreen(screen: TestSuitePlacementFragment) {
            screen.activity.fragmentManager.popBackStack()
        }

        /**
         * Leaves the reload to the subclass through refreshInstances.
         */
        private fun TestSuitePlacementFragment.handleRefresh(it: Message): Boolean {
            refreshInstances()
            return true
        }

        /**
         * Handles ad-cache load progress. It updates both the ad-cache status row and the
         * programmatic instance list, then scrolls to that instance.
         */
        private fun TestSuitePlacementFragment.handlePmnLoadStatus(message: Message): Boolean {
            val loadStatus = message.obj as AuctionDisplayEvent
            val networkName = loadStatus.networkName
            val networkInstanceId = loadStatus.networkInstanceId
            val loadState = loadStatus.loadState

            val newState = when (loadState) {
                LoadState.LOADING -> InstanceStatus.LOADING
                LoadState.LOAD_SUCCESS -> InstanceStatus.LOAD_SUCCESS
                LoadState.LOAD_FAILURE -> InstanceStatus.LOAD_FAILURE
                LoadState.LOAD_TIMEOUT -> InstanceStatus.LOAD_TIMEOUT
                LoadState.UNKNOWN_ERROR -> InstanceStatus.UNKNOWN_ERROR
            }

            // LOADING turns the ad-cache row on. Every later state only changes the bullet, so the
            // row must already have been shown by a LOADING event.
            when (loadState) {
                LoadState.LOADING -> with(placementRequestStatus) {
                    adCacheNetworkLabel.visibility = View.VISIBLE
                    adCacheNetworkNameLabel.setTextColor(activeLabelColor)
                    adCacheStatusBullet.run {
                        visibility = View.VISIBLE
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_requesting))
                    }
                }
                LoadState.LOAD_SUCCESS -> placementRequestStatus.adCacheStatusBullet.run {
                    visibility = View.VISIBLE
                    setImageDrawable(resources.getDrawable(R.drawable.fb_instance_fill))
                }
                LoadState.LOAD_FAILURE, LoadState.LOAD_TIMEOUT, LoadState.UNKNOWN_ERROR ->
                    placementRequestStatus.adCacheStatusBullet.run {
                        visibility = View.VISIBLE
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_failure))
                    }
            }

            // Load states go only into the programmatic list; the waterfall and non-traditional
            // lists are not touched here.
            programmaticInstances = updateInstanceStates(
                instances = programmaticInstances,
                networkName = networkName,
                networkInstanceId = networkInstanceId,
                newState = newState,
                ecpm = null
            )

            programmaticInstancesAdapter.update(programmaticInstances)
            // Scrolls on every load state, unlike the waterfall handler, which skips SKIPPED
            // items.
            scrollToInstance(networkInstanceId)
            return true
        }

        /**
         * Finishes the whole activity, whereas the back button only pops this fragment.
         */
        private fun onCloseClicked(fragment: TestSuitePlacementFragment, v: View) {
            fragment.activity.finish()
        }

        /**
         * Runs the block on the main thread after 500 ms, whichever thread calls it.
         */
        fun runDelayed(runnable: () -> Unit) {
            Handler(Looper.getMainLooper()).postDelayed({ runnable() }, 500L)
        }

        /**
         * The back button closes only this screen, through closeScreen.
         */
        private fun onBackClicked(screen: TestSuitePlacementFragment, v: View) {
            closeScreen(screen)
        }

    }

    /**
     * Set in loadPlacementData, which onViewCreated calls before it reads the placement; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var testSuitePlacement: Placement

    lateinit var testSuiteAdUnit: AdUnit

    /**
     * One adapter per section. They are created in onViewCreated, so event handlers that reach
     * them before then would throw.
     */
    private lateinit var waterfallInstancesListAdapter: InstancesListAdapter
    private lateinit var programmaticInstancesAdapter: InstancesListAdapter
    private lateinit var nonTraditionalInstancesListAdapter: InstancesListAdapter

    private lateinit var instancesListView: ListView
    /**
     * Holders for the status rows and the auction summary, bound to the inflated view in
     * onViewCreated.
     */
    private lateinit var placementRequestStatus: PlacementStatusViews
    private lateinit var auctionSummary: AuctionSummaryViews
    private lateinit var auctionNoFillContainer: View

    /**
     * Current per-section instance data. Event handlers replace these lists with updated copies,
     * and loadPlacementData resets them from the ad unit.
     */
    protected var waterfallInstances: List<InstanceData> = emptyList()
    private var programmaticInstances: List<InstanceData> = emptyList()
    protected var nonTraditionalInstances: List<InstanceData> = emptyList()

    /**
     * Lookup for placements by name; onViewCreated and onResume both use it.
     */
    private val placementRepository = PlacementManager.getInstance()

    /**
     * Fields hold the callbacks so that onDestroy can unregister the same instances that onCreate
     * registered.
     */
    private val pmnLoadCallback = Handler.Callback { handlePmnLoadStatus(it) }

    private val auctionFinishCallback = Handler.Callback { handleAuctionFinish(it) }

    private val auctionStartCallback = Handler.Callback { handleAuctionStart(it) }

    private val waterfallFinishCallback = Handler.Callback { handleWaterfallFinish(it) }

    private val waterfallLineItemCallback = Handler.Callback { handleWaterfallLineItem(it) }

    private val nonTraditionalLineItemCallback = Handler.Callback { handleNonTraditionalLineItem(it) }

    /**
     * Builds one list section: a non-selectable header row inflated without being attached,
     * followed by the adapter's rows. A null adapter gives a header-only section.
     */
    private fun createSection(headerText: String, adapter: InstancesListAdapter?): AdapterSection {
        val inflater = LayoutInflater.from(this.activity)
        val headerInfo = instancesListView.FixedViewInfo()
        headerInfo.data = headerText
        headerInfo.isSelectable = false
        val header = inflater.inflate(
            R.layout.fb_row_section_header,
            instancesListView,
            false
        )
        headerInfo.view = header
        (header as TextView).text = headerText
        // The header list has exactly one element, which is the one-row header that
        // scrollToInstance counts for each section.
        return AdapterSection(ArrayList(setOf(headerInfo)), adapter)
    }

    /**
     * False unless a subclass overrides it.
     */
    protected open val isRefreshEnabled: Boolean
        get() = false

    private val refreshCallback = Handler.Callback { handleRefresh(it) }

    /**
     * Subclass hooks: onDestroy calls releaseResources after unregistering, the refresh event
     * calls refreshInstances, and onCreate calls initPlacementScreen.
     */
    protected abstract fun releaseResources()

    protected abstract fun refreshInstances()

    protected abstract fun initPlacementScreen()

    /**
     * Binds the back and close buttons to the companion handlers, passing this fragment along.
     */
    private fun bindCloseButtons(view: View) {
        view.findViewById<View>(R.id.back).setOnClickListener { onBackClicked(this, it) }
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * Maps an instance id to its ListView row, searching non-traditional, then waterfall, then
     * programmatic; the first match wins and only the id is compared, not the network name. Each
     * section starts with a one-row header. Example: with one non-traditional instance and a
     * waterfall match at index 2, position is 1 + 2 + 2 = 5. With no non-traditional instances, 3
     * waterfall instances and a programmatic match at index 0, position is 2 + 3 + 0 + 0 = 5. With
     * no match at all, -1 is passed to smoothScrollToPosition.
     */
    protected fun scrollToInstance(networkInstanceId: String?) {
        // Non-traditional instances add their header and rows to the later positions only when
        // that section exists, mirroring the conditional section in onViewCreated.
        val nonTraditionalOffset = if (nonTraditionalInstances.isNotEmpty()) 1 + nonTraditionalInstances.size else 0
        val nonTraditionalInstanceIndex =
            if (nonTraditionalOffset != 0) {
                testSuiteAdUnit.nonTraditionalInstances.indexOfFirst {
                    it.id == networkInstanceId
                }
            } else {
                -1
            }
        val position = when (nonTraditionalInstanceIndex) {
            -1 -> when (val waterfallInstanceIndex =
                testSuiteAdUnit.instances.indexOfFirst { it.id == networkInstanceId }) {
                -1 -> when (val programmaticInstanceIndex =
                    testSuiteAdUnit.programmaticInstances.indexOfFirst { it.id == networkInstanceId }) {
                    -1 -> -1
                    else -> 1 + (if (testSuiteAdUnit.instances.isNotEmpty()) 1 + testSuiteAdUnit.instances.size else 0) +
                        programmaticInstanceIndex +
                        nonTraditionalOffset
                }
                else -> 1 + waterfallInstanceIndex + nonTraditionalOffset
            }
            else -> 1 + nonTraditionalInstanceIndex
        }
        instancesListView.smoothScrollToPosition(position)
    }

    /**
     * Final, so every subclass gets the same registrations before its initPlacementScreen runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.registerReceiver(EVENT_WATERFALL_LINE_ITEM, waterfallLineItemCallback)
        EventBus.registerReceiver(EVENT_NON_TRADITIONAL_LINE_ITEM, nonTraditionalLineItemCallback)

        EventBus.registerReceiver(EVENT_WATERFALL_FINISH, waterfallFinishCallback)
        EventBus.registerReceiver(EVENT_AUCTION_FINISH, auctionFinishCallback)
        EventBus.registerReceiver(EVENT_REFRESH, refreshCallback)
        EventBus.registerReceiver(EVENT_PMN_LOAD_STATUS, pmnLoadCallback)
        EventBus.registerReceiver(EVENT_AUCTION_START, auctionStartCallback)
        // Runs after registration, so events sent during setup already reach the callbacks.
        initPlacementScreen()

    }

    /**
     * Unregisters each callback added in onCreate, then lets the subclass free its own resources.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregisterReceiver(EVENT_WATERFALL_LINE_ITEM, waterfallLineItemCallback)
        EventBus.unregisterReceiver(EVENT_NON_TRADITIONAL_LINE_ITEM, nonTraditionalLineItemCallback)

        EventBus.unregisterReceiver(EVENT_WATERFALL_FINISH, waterfallFinishCallback)
        EventBus.unregisterReceiver(EVENT_AUCTION_FINISH, auctionFinishCallback)
        EventBus.unregisterReceiver(EVENT_REFRESH, refreshCallback)
        EventBus.unregisterReceiver(EVENT_PMN_LOAD_STATUS, pmnLoadCallback)
        EventBus.unregisterReceiver(EVENT_AUCTION_START, auctionStartCallback)
        releaseResources()
    }

    /**
     * Final; leaves the screen when the placement can no longer be found, for example after
     * returning to it.
     */
    final override fun onResume() {
        super.onResume()

        if (placementRepository.findPlacement(arguments.getString(PLACEMENT_NAME)) == null) {
            closeScreen(this)
        }
    }

    /**
     * Fills the header, binds the status views and builds the sectioned instance list, then
     * reports that the screen was shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every later step reads testSuitePlacement or testSuiteAdUnit.
        loadPlacementData()
        // Set back and close buttons
        bindCloseButtons(view)

        val context = view.context

        val screenTitle = view.findViewById<TextView>(R.id.placements_header)
        screenTitle.text =
            testSuitePlacement.type.toString().toUpperCase(Locale.getDefault())

        val subtitle = view.findViewById<TextView>(R.id.placements_header_2)
        subtitle.text = testSuitePlacement.label

        val autoCacheId = view.findViewById<TextView>(R.id.placements_header_3)
        autoCacheId.text = getString(
            R.string.fb_ts_network_placement_details_header_placement_id,
            testSuitePlacement.placementId
        )
        // The ad unit subtitle appears only when an AD_UNIT_ID argument was supplied.
        if (arguments.getString(AD_UNIT_ID) != null) {
            val additionalSubtitle = view.findViewById<TextView>(R.id.placements_sub_header_2)
            additionalSubtitle.text = testSuiteAdUnit.label
            additionalSubtitle.visibility = View.VISIBLE
        }

        auctionNoFillContainer = view.findViewById(R.id.auction_summary_no_fill_container)

        auctionSummary = AuctionSummaryViews(view)
        placementRequestStatus = PlacementStatusViews(view)

        instancesListView = view.findViewById(R.id.instances_within_placement_info_list)

        val inflater = LayoutInflater.from(context)

        // The adapters must exist before refreshAdapters fills them and before the sections are
        // built.
        waterfallInstancesListAdapter = InstancesListAdapter(inflater)
        programmaticInstancesAdapter = InstancesListAdapter(inflater)
        nonTraditionalInstancesListAdapter = InstancesListAdapter(inflater)

        refreshAdapters()

        val adapters = mutableListOf<Adapter>()

        // Sections are added in the order non-traditional, waterfall, programmatic, and only when
        // non-empty; scrollToInstance relies on this order and on the skipped sections.
        if (nonTraditionalInstancesListAdapter.instances.size > 0) {
            val headerText = activity.getString(R.string.fb_ts_non_traditional_instances_header)
            createSection(
                headerText,
                nonTraditionalInstancesListAdapter
            ).also(adapters::add)
        }

        if (waterfallInstancesListAdapter.instances.size > 0) {
            val headerText = activity.getString(R.string.fb_ts_waterfall_instances_header)
            createSection(
                headerText,
                waterfallInstancesListAdapter
            ).also(adapters::add)
        }

        if (programmaticInstancesAdapter.instances.size > 0) {
            val headerText = activity.getString(R.string.fb_ts_waterfall_bidding_instances_header)
            createSection(
                headerText,
                programmaticInstancesAdapter
            ).also(adapters::add)
        }

        // With no instances at all, a single header-only section shows the empty message.
        if (adapters.isEmpty()) {
            val headerText = activity.getString(R.string.fb_ts_waterfall_instances_empty_header)
            createSection(
                headerText,
                null
            ).also(adapters::add)
        }

        // SectionedAdapter joins the sections into one adapter for the ListView.
        SectionedAdapter().also {
            it.add(adapters)
        }.let(instancesListView::setAdapter)

        // Posts a screen-shown analytics event that carries the placement type and id.
        val analyticsReporter = SdkComponents.analyticsReporterProvider.get()
        val placementId = testSuitePlacement.id
        val placementType = testSuitePlacement.type
        val event = analyticsReporter.eventFactory.createEvent(OfferWallEvent.TEST_SUITE_PLACEMENT_SCREEN_SHOWN)
        val placementEvent = PlacementEvent(null, null, AdTypeMapper.toInt(placementType), placementId, null, null)
        // The placement event is marked disabled before it is attached and posted.
        placementEvent.isEnabled = false
        event.placementData = placementEvent
        EventTracker.post(analyticsReporter.eventSender, event, "event", event, false)
    }

    /**
     * Resolves the placement by the name argument, falling back to DUMMY_PLACEMENT, then picks the
     * ad unit whose id equals the AD_UNIT_ID argument. When there is none, it takes the first ad
     * unit, and first() throws if a found placement has no ad units. It resets all three instance
     * lists, dropping any statuses set by events.
     */
    protected fun loadPlacementData() {
        testSuitePlacement =
            placementRepository.findPlacement(arguments.getString(PLACEMENT_NAME))
                ?: DUMMY_PLACEMENT

        testSuiteAdUnit = testSuitePlacement.adUnits.find {
            it.id == arguments.getString(AD_UNIT_ID)
        } ?: testSuitePlacement.adUnits.first()

        waterfallInstances = testSuiteAdUnit.instances
        programmaticInstances = testSuiteAdUnit.programmaticInstances
        nonTraditionalInstances = testSuiteAdUnit.nonTraditionalInstances
    }

    /**
     * Pushes the three current lists into their adapters.
     */
    private fun refreshAdapters() {
        waterfallInstancesListAdapter.update(waterfallInstances)
        programmaticInstancesAdapter.update(programmaticInstances)
        nonTraditionalInstancesListAdapter.update(nonTraditionalInstances)
    }

    /**
     * Re-reads the placement, which clears event-driven statuses, and redraws the lists.
     */
    protected open fun reloadData() {
        loadPlacementData()
        refreshAdapters()
    }

    /**
     * Hides the auction summary, the no-fill notice and the status container, and greys every
     * stage row before reloading the data, so that a new run starts from a blank state.
     */
    protected open fun resetAuctionViews() {
        auctionSummary.componentsAuctionIds.apply {
            visibility = View.GONE
        }
        auctionNoFillContainer.visibility = View.GONE
        placementRequestStatus.container.visibility = View.GONE
        with(placementRequestStatus) {
            waterfallNetworkNameLabel.setTextColor(greyColor)
            waterfallStatusBullet.visibility = View.GONE
            waterfallNetworkLabel.visibility = View.GONE
            pmnNetworkNameLabel.setTextColor(greyColor)
            pmnStatusBullet.visibility = View.GONE
            pmnNetworkLabel.visibility = View.GONE
            adCacheNetworkNameLabel.setTextColor(greyColor)
            adCacheStatusBullet.visibility = View.GONE
            adCacheNetworkLabel.visibility = View.GONE
        }
        // Also reloads the instance data, so the list statuses are reset along with the views.
        reloadData()
    }

    /**
     * Chooses the subclass by ad type and packs the placement label, the optional ad unit id and,
     * for banners, the MREC flag into arguments.
     */
    object FragmentFactory {

        fun create(
            placement: Placement,
            adUnit: AdUnit?
        ): TestSuitePlacementFragment =
            if (placement.type == Constants.AdType.BANNER) {
                val placementName = placement.label
                val adUnitId = adUnit?.id
                val isMRec = placement.isMRec
                // Only the banner fragment receives the IS_MREC flag.
                BannerPlacementFragment().apply {
                    arguments = Bundle().apply {
                        putString(PLACEMENT_NAME, placementName)
                        // A null ad unit omits the key, so getString returns null later and
                        // loadPlacementData falls back to the first ad unit.
                        if (adUnitId != null) {
                            putString(AD_UNIT_ID, adUnitId)
                        }
                        putBoolean(IS_MREC, isMRec)
                    }
                }
            } else {
                val placementName = placement.label
                val adUnitId = adUnit?.id
                // Every non-banner type, UNKNOWN included, uses NonBannerPlacementFragment.
                NonBannerPlacementFragment().apply {
                    arguments = Bundle().apply {
                        putString(PLACEMENT_NAME, placementName)
                        if (adUnitId != null) {
                            putString(AD_UNIT_ID, adUnitId)
                        }
                    }
                }
            }

    }

}
