/*
 * Builds and sends the SDK start and start-failure analytics events. Each report method creates
 * its event on the calling thread with the same extras: plugin and build versions, an integration
 * flag from dataHolder, and the advertising-ID setting. It then hands off to the I/O executor.
 * There the populate method adds system parameters, client framework identity and, for
 * SdkModule.VELVATO, session info. Sending is wrapped in a PausableRunnable driven by a
 * RetryingCallback, which is registered with a response handler before start() is called. The
 * start event uses the shared startEventResponseHandler, and each failure event gets its own
 * EventHandler.
 */
package com.fyber.offerwall;

import android.text.TextUtils;

import com.fyber.AdManager;
import com.fyber.fairbid.internal.Framework;
import com.fyber.fairbid.internal.ServiceLocator;

import ads.display.DataHolder;
import ads.display.EventSender;
import ads.display.PauseSignalHolder;
import ads.display.SessionInfoProvider;
import ads.display.StartOptions;
import ads.display.SystemParamsProvider;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SdkStartReporter {
    public final SdkModule sdkModule;
    public final QueuedEvent.EventFactory eventFactory;
    public final ScheduledExecutorService ioExecutor;
    public final EventSender eventSender;
    public final StartEventResponseHandler startEventResponseHandler;
    public final SystemParamsProvider systemParamsProvider;
    public final PausableRunnable.Dependencies foregroundRunnableFactory;
    public final DataHolder dataHolder;
    public final StartOptions startOptions;

    public SdkStartReporter(
            SdkModule module,
            QueuedEvent.EventFactory eventFactory,
            ScheduledThreadPoolExecutor ioExecutorService,
            EventSender eventSender,
            StartEventResponseHandler startEventResponseHandler,
            SystemParamsProvider systemParamsProvider,
            PausableRunnable.Dependencies foregroundRunnableFactory,
            DataHolder dataHolder,
            StartOptions startOptions) {

        yv.p.h(module, "module");
        yv.p.h(eventFactory, "eventFactory");
        yv.p.h(ioExecutorService, "ioExecutorService");
        yv.p.h(eventSender, "eventSender");
        yv.p.h(startEventResponseHandler, "startEventResponseHandler");
        yv.p.h(systemParamsProvider, "systemParamsProvider");
        yv.p.h(foregroundRunnableFactory, "foregroundRunnableFactory");
        yv.p.h(dataHolder, "dataHolder");
        yv.p.h(startOptions, "startOptions");

        sdkModule = module;
        this.eventFactory = eventFactory;
        ioExecutor = ioExecutorService;
        this.eventSender = eventSender;
        this.startEventResponseHandler = startEventResponseHandler;
        this.systemParamsProvider = systemParamsProvider;
        this.foregroundRunnableFactory = foregroundRunnableFactory;
        this.dataHolder = dataHolder;
        this.startOptions = startOptions;
    }

    /**
     * These extras are read and set at call time, before the hand-off; everything else is filled
     * in later on the I/O executor.
     */
    public final void reportSdkStart(
    ) {
        final QueuedEvent event = eventFactory.create(
                EventType.SDK_START
        );

        yv.p.h(event, "<this>");
        String velvaToSdkPluginVersion = AdManager.getVelvaToSdkPluginVersion();
        yv.p.h("velvato_sdk_plugin_version", "key");
        event.extras.put("velvato_sdk_plugin_version", velvaToSdkPluginVersion);

        yv.p.h(event, "<this>");
        String velvaToAgpVersion = AdManager.getAgpVersion();
        yv.p.h("agp_version", "key");
        event.extras.put("agp_version", velvaToAgpVersion);

        DataHolder holder = dataHolder;
        yv.p.h(event, "<this>");
        yv.p.h(holder, "dataHolder");
        Boolean soomlaIntegrated = holder.isSoomlaIntegrated();
        yv.p.h("soomla_integrated", "key");
        event.extras.put("soomla_integrated", soomlaIntegrated);

        StartOptions options = startOptions;
        yv.p.h(event, "<this>");
        yv.p.h(options, "startOptions");
        Boolean isAdIdDisabled = options.isAdvertisingIdDisabled();
        yv.p.h("advertising_id_disabled", "key");
        event.extras.put("advertising_id_disabled", isAdIdDisabled);

        // populateAndSendStart runs later on ioExecutor, so this method returns before the event
        // is populated or sent.
        ioExecutor.execute(
                () -> populateAndSendStart(event, this)
        );
    }

    /**
     * Adds the same extras as reportSdkStart; statusCode and errorMessage are captured by the
     * lambda and added on the I/O thread.
     */
    public final void reportSdkStartFail(
            int statusCode,
            String errorMessage
    ) {
        final QueuedEvent event = eventFactory.create(
                EventType.SDK_START_FAIL
        );

        yv.p.h(event, "<this>");
        String velvaToSdkPluginVersion = AdManager.getVelvaToSdkPluginVersion();
        yv.p.h("velvato_sdk_plugin_version", "key");
        event.extras.put("velvato_sdk_plugin_version", velvaToSdkPluginVersion);

        yv.p.h(event, "<this>");
        String velvaToAgpVersion = AdManager.getAgpVersion();
        yv.p.h("agp_version", "key");
        event.extras.put("agp_version", velvaToAgpVersion);

        DataHolder holder = dataHolder;
        yv.p.h(event, "<this>");
        yv.p.h(holder, "dataHolder");
        Boolean soomlaIntegrated = holder.isSoomlaIntegrated();
        yv.p.h("soomla_integrated", "key");
        event.extras.put("soomla_integrated", soomlaIntegrated);

        StartOptions options = startOptions;
        yv.p.h(event, "<this>");
        yv.p.h(options, "startOptions");
        Boolean isAdIdDisabled = options.isAdvertisingIdDisabled();
        yv.p.h("advertising_id_disabled", "key");
        event.extras.put("advertising_id_disabled", isAdIdDisabled);

        ioExecutor.execute(
                () -> populateAndSendStartFail(event, this, statusCode, errorMessage)
        );
    }

    /**
     * Sends through the shared startEventResponseHandler, the same handler the retrying callback
     * is added to in populateAndSendStart.
     */
    public static final void sendStartEvent(
            SdkStartReporter reporter,
            final QueuedEvent event
    ) {
        yv.p.h(reporter, "this$0");
        yv.p.h(event, "$this_apply");
        reporter.eventSender.send(
                event, reporter.startEventResponseHandler
        );
    }

    /**
     * Uses the per-event handler created in populateAndSendStartFail rather than the shared start
     * handler.
     */
    public static final void sendStartFailEvent(
            SdkStartReporter reporter,
            final QueuedEvent event,
            final EventHandler responseHandler
    ) {
        yv.p.h(reporter, "this$0");
        yv.p.h(event, "$this_apply");
        yv.p.h(responseHandler, "$responseHandler");
        reporter.eventSender.send(event, responseHandler);
    }

    public static final void populateAndSendStart(
            QueuedEvent event,
            SdkStartReporter reporter
    ) {
        yv.p.h(event, "$this_apply");
        yv.p.h(reporter, "this$0");

        // A null map from the provider leaves the extras unchanged.
        Map params = reporter.systemParamsProvider.getSystemParams();
        if (params != null) {
            event.extras.putAll(params);
        } else {
            event.getClass();
        }
        String framework = Framework.framework;
        // Identity is attached only for a non-null framework other than native. A framework name
        // missing from FrameworkType.byName throws IllegalArgumentException with that name, which
        // ends the task on the executor before anything is sent. A missing plugin version becomes
        // unknown, while a null framework version is passed through as is.
        if (framework != null && !"native".equals(framework)) {
            ClientIdentity.FrameworkType frameworkType =
                    (ClientIdentity.FrameworkType) ClientIdentity.FrameworkType.byName.get(framework);
            if (frameworkType == null) {
                throw new IllegalArgumentException(framework);
            }
            String frameworkVersion = Framework.frameworkVersion;
            String pluginVersion = Framework.pluginVersion;
            if (pluginVersion == null) {
                pluginVersion = "unknown";
            }
            event.clientIdentity = new ClientIdentity(frameworkType, frameworkVersion, pluginVersion);
        }

        // Session info is attached only for the VELVATO module. Other modules send without it.
        if (reporter.sdkModule == SdkModule.VELVATO) {
            // The session info provider is fetched from the global service locator at send time,
            // not at report time.
            ServiceLocator locator = ServiceLocator.INSTANCE;
            Object value = ServiceLocator.services.sessionInfoProvider.getValue();
            SessionInfoProvider provider = (SessionInfoProvider) value;
            event.sessionInfo = provider.get();
        }
        // The send is wrapped in a PausableRunnable built from the activity provider's pause
        // signal and the dependency executor. It is then driven by a RetryingCallback on
        // ioExecutor with SuccessNoopCallback.
        PausableRunnable.Dependencies dependencies = reporter.foregroundRunnableFactory;
        Runnable runnable =
                () -> sendStartEvent(reporter, event);
        dependencies.getClass();
        yv.p.h(runnable, "runnable");
        PauseSignalHolder pauseSignalHolder = dependencies.activityProvider.get();
        ExecutorService executorService = dependencies.executor;
        PausableRunnable pausableRunnable = new PausableRunnable(runnable, pauseSignalHolder, executorService);
        ScheduledExecutorService scheduledExecutorService = reporter.ioExecutor;
        SuccessNoopCallback successNoopCallback = SuccessNoopCallback.INSTANCE;
        Callback retryingCallback = new RetryingCallback(pausableRunnable, scheduledExecutorService,
                successNoopCallback);
        ResponseHandler responseHandler = reporter.startEventResponseHandler;
        responseHandler.getClass();
        yv.p.h(retryingCallback, "callback");
        // The callback is added to the shared handler's callbacks before start() is called;
        // because the handler is shared, each start report adds another callback to the same
        // collection.
        responseHandler.callbacks.add(retryingCallback);
        retryingCallback.start();
    }

    public static final void populateAndSendStartFail(
            QueuedEvent event,
            SdkStartReporter reporter,
            int statusCode,
            String errorMessage
    ) {
        yv.p.h(event, "$this_apply");
        yv.p.h(reporter, "this$0");

        Map params = reporter.systemParamsProvider.getSystemParams();
        if (params != null) {
            event.extras.putAll(params);
        } else {
            event.getClass();
        }
        String framework = Framework.framework;
        if (framework != null && !"native".equals(framework)) {
            ClientIdentity.FrameworkType frameworkType =
                    (ClientIdentity.FrameworkType) ClientIdentity.FrameworkType.byName.get(framework);
            if (frameworkType == null) {
                throw new IllegalArgumentException(framework);
            }
            String frameworkVersion = Framework.frameworkVersion;
            String pluginVersion = Framework.pluginVersion;
            if (pluginVersion == null) {
                pluginVersion = "unknown";
            }
            event.clientIdentity = new ClientIdentity(frameworkType, frameworkVersion, pluginVersion);
        }

        // The status code is always added. errorMessage is added only when TextUtils.isEmpty is
        // false, so a null message and an empty one are both left out.
        Integer statusCodeValue = statusCode;
        yv.p.h("status_code", "key");
        event.extras.put("status_code", statusCodeValue);

        if (!TextUtils.isEmpty(errorMessage)) {
            yv.p.h("error_message", "key");
            event.extras.put("error_message", errorMessage);
        }
        if (reporter.sdkModule == SdkModule.VELVATO) {
            ServiceLocator locator = ServiceLocator.INSTANCE;
            Object value = ServiceLocator.services.sessionInfoProvider.getValue();
            SessionInfoProvider provider = (SessionInfoProvider) value;
            event.sessionInfo = provider.get();
        }
        // A new EventHandler keyed by the event type id is created for each failure report, so
        // each failure's retry callback sits on its own handler rather than on the shared start
        // handler.
        int eventId = event.eventType.id;
        final EventHandler responseHandler = new EventHandler(eventId);

        PausableRunnable.Dependencies foregroundRunnableFactory =
                reporter.foregroundRunnableFactory;
        Runnable runnable =
                () -> sendStartFailEvent(reporter, event, responseHandler);
        foregroundRunnableFactory.getClass();
        yv.p.h(runnable, "runnable");
        PauseSignalHolder activityProvider = foregroundRunnableFactory.activityProvider.get();
        ExecutorService executor = foregroundRunnableFactory.executor;
        PausableRunnable pausableRunnable = new PausableRunnable(runnable, activityProvider, executor);
        Callback retryingCallback = new RetryingCallback(
                pausableRunnable, reporter.ioExecutor, FailureNoopCallback.INSTANCE
        );
        yv.p.h(retryingCallback, "callback");
        ((HashSet) responseHandler.callbacks).add(retryingCallback);
        retryingCallback.start();
    }
}
