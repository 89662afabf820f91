/*
 * Builds a crash report for an exception and delivers it, attributing it to the VelvaTo or Offer
 * Wall component. The setters store nullable state that each later report reads, so they must run
 * before sendCrashReport, and at least one module must be set. Each report wraps a crash event in
 * a QueuedEvent whose client properties collect versions, options, exception details and module
 * extras. If either SDK is started, sending runs on a new single-thread executor through a
 * RetryingCallback, first waiting for adapters to list networks when a pool is given. Otherwise
 * the event goes only to crashReportUtils and the callback runs at once.
 */
package com.fyber.offerwall;

import android.content.Context;

import ads.display.AdapterStatusRepository;
import ads.display.ConnectionUtils;
import ads.display.CrashEvent;
import ads.display.CrashHandler;
import ads.display.DataHolder;
import ads.display.EventSender;
import ads.display.VelvaToCrashEvent;
import ads.display.VelvaToOptions;
import ads.display.MetadataProvider;
import ads.display.NetworkInfo;
import ads.display.OfferWallCrashEvent;
import ads.display.SdkComponent;

import com.fyber.fairbid.ads.OfferWall;
import com.fyber.fairbid.ads.OfferWallStartOptions;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Framework;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.adapter.AdapterPool;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class OfferWallCrashHandler implements CrashHandler {

    /**
     * Supplies the context, data holder, tracking ids and session manager used to build the crash
     * event.
     */
    public final SessionRecord crashEventFactories;
    public final EventSender eventSender;
    public final DataHolder dataHolder;
    public final CrashReportUtils crashReportUtils;
    /**
     * This field and the four below stay null until their setter runs; null means "not configured"
     * in every check of sendCrashReport.
     */
    public MetadataProvider metadataProvider;
    public SdkComponent velvaToModule;
    public SdkComponent offerWallModule;
    public VelvaToOptions velvaToOptions;
    public OfferWallStartOptions offerWallStartOptions;

    public OfferWallCrashHandler(
            SessionRecord crashEventFactoryProvider,
            EventSender eventSender,
            DataHolder dataHolder,
            CrashReportUtils crashReportUtils
    ) {
        Intrinsics.checkNotNullParameter(crashEventFactoryProvider, "crashEventFactoryProvider");
        Intrinsics.checkNotNullParameter(eventSender, "eventSender");
        Intrinsics.checkNotNullParameter(dataHolder, "dataHolder");
        Intrinsics.checkNotNullParameter(crashReportUtils, "crashReportUtils");
        crashEventFactories = crashEventFactoryProvider;
        this.eventSender = eventSender;
        this.dataHolder = dataHolder;
        this.crashReportUtils = crashReportUtils;
    }

    @Override
    public final void reportException(Throwable exception, AdapterPool adapterPool) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        sendCrashReport(exception, adapterPool, false, null);
    }

    @Override
    public final void setMetadataProvider(MetadataProvider provider) {
        metadataProvider = provider;
    }

    @Override
    public final void setOfferWallModule(OfferWallComponent module) {
        offerWallModule = module;
    }

    @Override
    public final void setVelvaToModule(VelvaToComponent module) {
        velvaToModule = module;
    }

    @Override
    public final void setVelvaToOptions(VelvaToOptions options) {
        velvaToOptions = options;
    }

    @Override
    public final void setOfferWallStartOptions(OfferWallStartOptions options) {
        offerWallStartOptions = options;
    }

    @Override
    public final void sendCrashReport(
            Throwable exception,
            AdapterPool adapterPool,
            boolean wrappedRunnable,
            Runnable callback
    ) {
        Intrinsics.checkNotNullParameter(exception, "exception");

        // The crash is attributed to VelvaTo if it is running, otherwise to the Offer Wall
        SdkModule module;
        // With both modules set, this check makes VELVATO win; with neither set, the throw below
        // stops the report before any event is built.
        if (velvaToModule != null) {
            module = SdkModule.VELVATO;
        } else {
            if (offerWallModule == null) {
                throw new IllegalArgumentException("This should never happen\u2122. Either VelvaTo or Offer Wall has to be running at this point.");
            }
            module = SdkModule.OFFERWALL;
        }

        SessionRecord factories = crashEventFactories;
        // The application context is used only to read the connection type for either event kind.
        Context applicationContext = factories.context.getApplicationContext();
        CrashEvent crashEvent;
        switch (module) {
            case VELVATO:
                // The VelvaTo event carries the whole data holder and the current session id,
                // while the Offer Wall event below carries the start timestamp and passes the
                // Offer Wall tracking id twice; both pass the same two leading constants.
                crashEvent = new VelvaToCrashEvent(2999, System.currentTimeMillis(), 12, factories.dataHolder,
                        factories.velvaToTrackingIDsUtils.trackingId,
                        ConnectionUtils.connectionType(applicationContext),
                        factories.userSessionManager.getCurrentSession().getId());
                break;
            case OFFERWALL:
                crashEvent = new OfferWallCrashEvent(2999, System.currentTimeMillis(), 12,
                        factories.dataHolder.getStartTimestamp(),
                        factories.offerWallTrackingIDsUtils.trackingId,
                        ConnectionUtils.connectionType(applicationContext),
                        factories.offerWallTrackingIDsUtils.trackingId);
                break;
            default:
                // module is only ever assigned VELVATO or OFFERWALL above, so this branch is not
                // reached.
                throw new NoWhenBranchMatchedException();
        }

        // Only the crash event is supplied; the client properties, metadata and identity are
        // filled in by the steps below.
        final QueuedEvent event =
                new QueuedEvent(crashEvent, null, null, null, null, null, null, null, null, null);

        event.clientProperties.put("velvato_sdk_plugin_version", com.fyber.AdManager.getPluginVersion());
        event.clientProperties.put("agp_version", com.fyber.AdManager.getAgpVersion());

        event.clientProperties.put("soomla_integrated", dataHolder.isSoomlaIntegrated());

        // VelvaTo options take precedence over Offer Wall options. If neither is set, the property
        // is stored as null.
        Boolean advertisingIdDisabled = null;
        if (velvaToOptions != null) {
            advertisingIdDisabled = velvaToOptions.isAdvertisingIdDisabled();
        } else if (offerWallStartOptions != null) {
            advertisingIdDisabled = offerWallStartOptions.isAdvertisingIdDisabled();
        }
        event.clientProperties.put("advertising_id_disabled", advertisingIdDisabled);

        // exception_reason is null when the exception has no message; the stack trace printed into
        // the StringWriter also includes any cause chain.
        event.clientProperties.put("exception_name", exception.getClass().getName());
        event.clientProperties.put("exception_reason", exception.getLocalizedMessage());
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        event.clientProperties.put("exception_stack_trace", writer.getBuffer().toString());
        // reportException always passes false, so true appears only when a caller of
        // sendCrashReport asks for it.
        event.clientProperties.put("wrapped_runnable", wrappedRunnable);

        // Starts as null and is replaced with a list of names only in the adapter path below, when
        // at least one network is found.
        event.clientProperties.put("networks", null);

        // The Offer Wall's app id is reported apart from VelvaTo's one
        Map<String, Object> nonVelvaToExtras;
        if (offerWallModule != null) {
            Map<String, ?> values = offerWallModule.getExtraValues();
            // The rename is needed because the VelvaTo extras are merged over these with putAll
            // below, and an unrenamed app_id would be overwritten. Any other shared key keeps the
            // VelvaTo value.
            nonVelvaToExtras = new LinkedHashMap<>(MapsKt.mapCapacity(values.size()));
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                nonVelvaToExtras.put(Intrinsics.areEqual(entry.getKey(), "app_id") ? "app_id_ofw" : entry.getKey(),
                        entry.getValue());
            }
        } else {
            // mapOf with one pair gives a read-only map, which is why the next line copies it into
            // a mutable map before more keys are added.
            nonVelvaToExtras = MapsKt.mapOf(TuplesKt.to("app_id_ofw", null));
        }

        // Example: Offer Wall extras {app_id: "A", x: 1} and VelvaTo extras {app_id: "B", x: 2}
        // end as {app_id_ofw: "A", x: 2, app_id: "B"}.
        Map<String, Object> allExtras = MapsKt.toMutableMap(nonVelvaToExtras);
        if (velvaToModule != null) {
            allExtras.putAll(velvaToModule.getExtraValues());
        } else {
            // Likewise, app_id stays present as null when VelvaTo is not set.
            allExtras.put("app_id", null);
        }

        // This putAll runs after the fixed properties, so an extra with the same key as one of
        // them replaces it.
        event.clientProperties.putAll(allExtras);

        if (metadataProvider != null) {
            // Without a provider the event keeps the metadata it was constructed with.
            event.metadata = metadataProvider.metadata();
        }

        final String frameworkName = Framework.framework;
        // A client identity is attached only for a non-native framework; a name missing from the
        // frameworks table throws and aborts the report before anything is sent.
        if (frameworkName != null && frameworkName != "native") {
            final ClientIdentity.PluginFramework framework =
                    (ClientIdentity.PluginFramework) ClientIdentity.PluginFramework.frameworks.get(frameworkName);
            if (framework == null) {
                throw new IllegalArgumentException(frameworkName);
            }

            String pluginVersion = Framework.pluginVersion;
            event.clientIdentity = new ClientIdentity(
                    framework,
                    Framework.frameworkVersion,
                    pluginVersion == null ? "unknown" : pluginVersion
            );
        }

        // If neither SDK is started, the event sender and the retry path are skipped entirely.
        if (com.fyber.AdManager.isStarted() || OfferWall.isStarted$velvato_sdk_release()) {
            // The handler is keyed by the crash event id and passes the send outcome to the
            // callbacks added below, in the order they were added.
            final EventHandler responseHandler = new EventHandler(event.crashEvent.id);
            // The runnable that startFailRetryManager starts; each run hands the event to
            // crashReportUtils and then to eventSender together with responseHandler.
            final Runnable run = () -> {
                crashReportUtils.send(event);
                eventSender.send(event, responseHandler);
            };
            // A new executor is created for every report; onSuccess shuts it down after flushing
            // and running the caller's callback.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            RetryingCallback startFailRetryManager = new RetryingCallback(run, executor, UnitSupplier.INSTANCE);
            responseHandler.callbacks.add(startFailRetryManager);
            responseHandler.callbacks.add(new CallbackRegistry.RetryListener() {
                @Override
                public final void onFailure() {
                    // On failure the caller's callback still runs, but crashReportUtils is not
                    // flushed.
                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public final void onSuccess() {
                    crashReportUtils.flush();
                    if (callback != null) {
                        callback.run();
                    }
                    executor.shutdown();
                }
            });
            // With no pool or no adapters future, sending starts at once and "networks" stays
            // null.
            if (adapterPool == null || adapterPool.adaptersFuture == null) {
                startFailRetryManager.start();
            } else {
                // Once the adapters are known, the started networks are added to the report
                adapterPool.adaptersFuture.addListener((SettableFuture.Listener<List>) (fusedNetworks, error) -> {
                    AdapterStatusRepository adapterStatusRepository =
                            ServiceLocator.instance.getAdapterStatusRepository();
                    adapterStatusRepository.getReady()
                            .addListener(
                                    () -> {
                                        List<NetworkInfo> networkInfos =
                                                (List) NetworkReportJsonKt.buildAdapterInfos(fusedNetworks, adapterStatusRepository, true);
                                        // An empty list leaves "networks" null; for two infos
                                        // named X and Y it becomes ["X", "Y"].
                                        if (!networkInfos.isEmpty()) {
                                            List<String> networks = new ArrayList<>(
                                                    CollectionsKt.collectionSizeOrDefault(networkInfos, 10));
                                            for (NetworkInfo info : networkInfos) {
                                                networks.add(info.getName());
                                            }
                                            event.clientProperties.put("networks", networks);
                                        }
                                        // Sending starts only after the network list is written,
                                        // so the sent event includes it, and it starts whether or
                                        // not any network was found.
                                        startFailRetryManager.start();
                                    },
                                    executor
                            );
                }, executor);
            }
        } else {
            // The callback runs right after this hand-off, with no retry and no flush.
            crashReportUtils.send(event);
            if (callback != null) {
                callback.run();
            }
        }
    }
}
