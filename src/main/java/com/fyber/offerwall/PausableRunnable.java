/*
 * Runs a task on an executor, holding it back while a pause signal is set. run reads the signal's
 * paused flag. If the flag is clear, the task is submitted right away. If it is set, a one-shot
 * listener is registered that submits the task on the next resume and then removes itself.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.ContextReference;

import ads.display.DefaultPauseSignal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PausableRunnable implements Runnable {
    public final ExecutorService executor;
    public final PauseSignal pauseSignal;
    public final Runnable task;

    /**
     * Pairs an activity provider with an executor; the ContextReference and
     * ScheduledThreadPoolExecutor arguments are stored as their wider types.
     */
    public static final class Dependencies {
        public final ActivityProvider activityProvider;
        public final ExecutorService executor;

        public Dependencies(ContextReference contextReference, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
            yv.p.h(contextReference, "activityProvider");
            yv.p.h(scheduledThreadPoolExecutor, "executor");
            this.activityProvider = contextReference;
            this.executor = scheduledThreadPoolExecutor;
        }
    }

    public PausableRunnable(Runnable runnable, DefaultPauseSignal pauseSignal, ExecutorService executorService) {
        this.task = runnable;
        this.pauseSignal = pauseSignal;
        this.executor = executorService;
    }

    @Override
    public final void run() {
        if (!this.pauseSignal.paused.get()) {
            this.executor.execute(this.task);
            return;
        }
        // Defer the task until the signal resumes
        PauseSignal pauseSignal = this.pauseSignal;
        PauseSignal.Listener listener = new PauseSignal.Listener() {
            @Override
            public final void onResume(PauseSignal pauseSignal2) {
                yv.p.h(pauseSignal2, "pauseSignal");
                // Removing itself first keeps one run() call from submitting the task again on
                // later resumes.
                pauseSignal2.listeners.remove(this);
                PausableRunnable.this.executor.execute(PausableRunnable.this.task);
            }

            // Pausing again before a resume changes nothing; the listener stays registered until
            // onResume fires.
            @Override
            public final void onPause(PauseSignal pauseSignal2) {
                yv.p.h(pauseSignal2, "pauseSignal");
            }
        };
        pauseSignal.listeners.add(listener);
    }
}
