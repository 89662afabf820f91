/*
 * Runs a banner task under the retry handling of BaseRetryTask and guards its start with an atomic
 * flag. tryStart calls start() only when it flips the flag from true to false, and reset() sets
 * the flag back to true. Between two resets, at most one start goes through, even with concurrent
 * callers.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.banner.internal.BannerTask;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import reflection.Checks;

public final class RetryingBannerTask extends BaseRetryTask {

    // Lets only the first tryStart() after a reset go through.
    public final AtomicBoolean startAllowed;

    public RetryingBannerTask(BannerTask task, RetrySchedule retrySchedule, ScheduledExecutorService executorService) {
        super(task, retrySchedule, executorService);
        // The flag starts true, so the first tryStart after construction starts the task.
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        this.startAllowed = atomicBoolean;
        Checks.checkNotNullParameter(task, "task");
        Checks.checkNotNullParameter(retrySchedule, "retrySchedule");
        Checks.checkNotNullParameter(executorService, "executorService");
    }

    @Override
    public final void reset() {
        // The base state is reset before the flag reopens, so a concurrent tryStart cannot start
        // the task until super.reset() has returned.
        super.reset();
        this.startAllowed.set(true);
    }

    public final void tryStart() {
        if (this.startAllowed.compareAndSet(true, false)) {
            super.start();
        }
    }

    /**
     * Deliberately empty. Outside stop() calls have no effect.
     */
    @Override
    public final void stop() {
    }
}
