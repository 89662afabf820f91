/*
 * Keeps the test suite's view of placements. A listener registered on the shared executor rebuilds
 * the TestSuitePlacement list from each placement change event that covers all variants. Each ad
 * unit is turned into traditional, programmatic-plus-marketplace and non-traditional instance
 * lists built from its network models. The first such event also captures the adapter pool's
 * adapters and completes adaptersReady. notifyWhenReady posts message 2 to the main-thread handler
 * once that future is done. A single shared instance comes from instance$delegate and is read
 * under a synchronized getInstance.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.placements.IPlacementsHandler;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import ads.display.AdUnit;
import ads.display.InstanceData;
import ads.display.NetworkTypeMapper;
import ads.display.TestSuiteAdUnit;
import ads.display.TestSuitePlacement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PlacementManager {

    public static final Companion Companion = new Companion();

    /**
     * Its value, created through InstanceFactory.invoke, is what getInstance returns.
     */
    public static final kv.f_2<PlacementManager> instance$delegate = kv.g_2.b(InstanceFactory.INSTANCE);

    public final AdapterPool adapterPool;

    public List<? extends NetworkAdapter> adapters;

    /**
     * Completed once, by the first all-variants change event, after adapters has been filled.
     * Until then notifyWhenReady queues its message on this future.
     */
    public final SettableFuture<Void> adaptersReady;

    public final ScheduledThreadPoolExecutor executor;

    public final Handler mainHandler;

    /**
     * Replaced by a new list on every all-variants change event, and searched by findPlacement.
     */
    public List<TestSuitePlacement> placements;

    public static final class InstanceFactory extends yv.q implements xv.a_2 {
        public static final InstanceFactory INSTANCE = new InstanceFactory();

        public InstanceFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new PlacementManager();
        }
    }

    /**
     * Takes the placements handler, adapter pool, main-thread handler and executor from the
     * service locator, then registers for placement changes, which are delivered on that executor.
     */
    public PlacementManager() {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        IPlacementsHandler placementsHandler = serviceLocator.getPlacementsHandler();
        this.adapterPool = serviceLocator.getAdapterPool();
        this.mainHandler = EventBus.eventBusMainThread;
        this.executor = serviceLocator.getExecutor();
        this.adapters = lv.s.g();
        SettableFuture<Void> future = SettableFuture.create();
        yv.p.g(future, "create()");
        this.adaptersReady = future;
        this.placements = lv.s.g();
        placementsHandler.addPlacementsListener(this.executor, placementChangeEvent -> onPlacementsChanged(this, placementChangeEvent));
    }

    /**
     * Sends message code 2 to the main-thread handler with no payload.
     */
    public static final void sendPlacementsReady(PlacementManager placementManager) {
        yv.p.h(placementManager, "this$0");
        Message message = placementManager.mainHandler.obtainMessage(2);
        yv.p.g(message, "mainThreadHandler.obtain\u2026.Events.PLACEMENTS_READY)");
        placementManager.mainHandler.sendMessage(message);
    }

    /**
     * Events that do not cover all variants are ignored, so placements and adapters only change on
     * full updates.
     */
    public static final void onPlacementsChanged(final PlacementManager placementManager, final IPlacementsHandler.PlacementChangeEvent placementChangeEvent) {
        yv.p.h(placementManager, "this$0");
        if (placementChangeEvent.getAllVariants()) {
            Map<Integer, Placement> placements = placementChangeEvent.getPlacements();
            placementManager.getClass();
            ArrayList<TestSuitePlacement> testSuitePlacements = new ArrayList<>();
            for (Placement placement : placements.values()) {
                Iterable<AdUnit> adUnits = placement.getAdUnits();
                int adUnitCapacity = lv.t.q(adUnits, 10);
                final ArrayList<TestSuiteAdUnit> testSuiteAdUnits = new ArrayList<>(adUnitCapacity);
                for (AdUnit adUnit : adUnits) {
                    String name = placement.getName();
                    Iterable<NetworkModel> networkModels = adUnit.networkModels;
                    int instanceCapacity = lv.t.q(networkModels, 10);
                    ArrayList<InstanceData> instances = new ArrayList<>(instanceCapacity);
                    for (NetworkModel networkModel : networkModels) {
                        Logger.debug("trying to get adapter for instance with network name: " + networkModel.getName());
                        AdapterPool adapterPool = placementManager.adapterPool;
                        String adapterName = networkModel.getName();
                        NetworkAdapter networkAdapter;
                        // The pool lookup is made while holding the pool's lock; when it yields
                        // null, the warning icon is used instead of the adapter's icon.
                        synchronized (adapterPool) {
                            networkAdapter = adapterPool.getAdapter(adapterName, true);
                        }
                        int iconResource = networkAdapter != null ? networkAdapter.getIconResource() : R.drawable.fb_ic_warning;
                        String instanceId = networkModel.getInstanceId();
                        String networkName = networkModel.getName();
                        double pricingValue = networkModel.pricingValue;
                        double floorPrice = networkModel.floorPrice;
                        double targetPrice = networkModel.targetPrice;
                        // Instances that are not requestable start as NOT_REQUESTED, all others as
                        // IDLE.
                        FetchStatus fetchStatus = networkModel.isRequestable() ? FetchStatus.IDLE : FetchStatus.NOT_REQUESTED;
                        yv.p.h(networkModel, "<this>");
                        // Ordinals 0 to 3 map to traditional, programmatic, marketplace and
                        // non-traditional. Any other ordinal throws kv.h_2, which aborts the whole
                        // rebuild before placements is assigned, leaving the old list in place.
                        int typeIndex = NetworkTypeMapper.ordinal(networkModel.type);
                        InstanceType instanceType;
                        if (typeIndex == 0) {
                            instanceType = InstanceType.TRADITIONAL;
                        } else if (typeIndex == 1) {
                            instanceType = InstanceType.PROGRAMMATIC;
                        } else if (typeIndex == 2) {
                            instanceType = InstanceType.MARKETPLACE;
                        } else if (typeIndex == 3) {
                            instanceType = InstanceType.NON_TRADITIONAL;
                        } else {
                            throw new kv.h_2();
                        }
                        instances.add(new InstanceData(instanceId, networkName, iconResource, pricingValue, floorPrice, targetPrice, fetchStatus, instanceType));
                    }
                    // Group the instances by type; the marketplace entry is appended to the programmatic ones
                    LinkedHashMap<InstanceType, List<InstanceData>> groupBy = new LinkedHashMap<>();
                    // The LinkedHashMap keeps the first-seen order of types, and each group keeps
                    // the order of the network models.
                    for (InstanceData instanceData : instances) {
                        InstanceType key = instanceData.instanceType;
                        List<InstanceData> group = groupBy.get(key);
                        if (group == null) {
                            group = new ArrayList<>();
                            groupBy.put(key, group);
                        }
                        group.add(instanceData);
                    }
                    List<InstanceData> traditional = groupBy.get(InstanceType.TRADITIONAL);
                    if (traditional == null) {
                        traditional = lv.s.g();
                    }
                    List<InstanceData> programmatic = groupBy.get(InstanceType.PROGRAMMATIC);
                    if (programmatic == null) {
                        programmatic = lv.s.g();
                    }
                    // One such entry is built for each ad unit, whatever its instances. It uses
                    // the placement name as its instance id, the marketplace network's canonical
                    // name, the turbine icon, zero prices and IDLE status.
                    List<InstanceData> withMarketplace = lv.a0_2.q0(programmatic, new InstanceData(name, Network.FYBERMARKETPLACE.getCanonicalName(), R.drawable.fb_dt_turbine, 0.0d, 0.0d, 0.0d, FetchStatus.IDLE, InstanceType.MARKETPLACE));
                    List<InstanceData> nonTraditional = groupBy.get(InstanceType.NON_TRADITIONAL);
                    if (nonTraditional == null) {
                        nonTraditional = lv.s.g();
                    }
                    testSuiteAdUnits.add(new TestSuiteAdUnit(adUnit.id, adUnit.name, traditional, withMarketplace, nonTraditional));
                }
                String placementName = placement.getName();
                int id = placement.getId();
                Constants.AdType adType = placement.getAdType();
                testSuitePlacements.add(new TestSuitePlacement(placementName, id, adType, testSuiteAdUnits, placement.isMrec()));
            }
            placementManager.placements = testSuitePlacements;
            // After the first full event the future is already done, so later events only post the
            // ready message, and the adapter list captured the first time is kept.
            if (placementManager.adaptersReady.isDone()) {
                placementManager.notifyWhenReady();
                return;
            }
            // On the first event, adapters is filled before the future is set, so listeners queued
            // by notifyWhenReady run after the list is in place. The ready message is posted here
            // only if notifyWhenReady was called earlier.
            ArrayList allAdapters = placementManager.adapterPool.getAll();
            yv.p.g(allAdapters, "adapterPool.all");
            placementManager.adapters = allAdapters;
            placementManager.adaptersReady.set(null);
        }
    }

    /**
     * Returns null for a null name. Otherwise it scans placements in order and returns the first
     * whose name passes the yv.p.d check against placementName, or null if none does.
     */
    public final TestSuitePlacement findPlacement(String placementName) {
        Object found;
        if (placementName == null) {
            return null;
        }
        Iterator<TestSuitePlacement> it = this.placements.iterator();
        while (true) {
            found = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (yv.p.d(((TestSuitePlacement) next).name, placementName)) {
                found = next;
                break;
            }
        }
        return (TestSuitePlacement) found;
    }

    /**
     * If adaptersReady is done, the ready message is posted at once from the calling thread;
     * otherwise it is registered to run on the executor when the future completes.
     */
    public final void notifyWhenReady() {
        Runnable runnable = () -> PlacementManager.sendPlacementsReady(this);
        if (this.adaptersReady.isDone()) {
            runnable.run();
        } else {
            this.adaptersReady.addListener(runnable, this.executor);
        }
    }

    /**
     * Both this method and Companion.getInstance are synchronized, on the class and on the
     * Companion object respectively.
     */
    public static final synchronized PlacementManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public final synchronized PlacementManager getInstance() {
            return PlacementManager.instance$delegate.getValue();
        }
    }
}
