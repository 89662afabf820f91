/*
 * Callback with a fixed backoff schedule and a success action. The delays in seconds go to the
 * base BackoffConfig. onRetry asks the base class to schedule the next attempt, and onSuccess runs
 * the function passed in, which in QueuingEventSender sends the next queued event.
 */
package com.fyber.offerwall;

import reflection.Checks;

import functions.Function0;

import core.Unit;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RetryingCallback extends Callback implements CallbackRegistry.RetryListener {
    /**
     * Each delay doubles the one before (10, 20, 40, 80, 160), and the sixth is held at 300
     * seconds.
     */
    public static final long[] retryDelaysSeconds = {10, 20, 40, 80, 160, 300};
    public final Function0<Unit> successCallback;

    public RetryingCallback(Runnable runnable, ScheduledExecutorService scheduledExecutorService, Function0<Unit> function0) {
        super(runnable, new Callback.BackoffConfig(retryDelaysSeconds, TimeUnit.SECONDS), scheduledExecutorService);
        Checks.checkNotNull(runnable, "task");
        Checks.checkNotNull(scheduledExecutorService, "executorService");
        Checks.checkNotNull(function0, "success");
        this.successCallback = function0;
    }

    @Override // com.fyber.offerwall.CallbackRegistry.RetryListener
    public final void onRetry() {
        // Defers to the base class, which picks the next delay from the schedule.
        scheduleRetry();
    }

    @Override // com.fyber.offerwall.CallbackRegistry.RetryListener
    public final void onSuccess() {
        // Runs once for each success the listener reports.
        this.successCallback.invoke();
    }
}
