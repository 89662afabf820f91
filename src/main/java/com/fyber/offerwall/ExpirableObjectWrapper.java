/*
 * Watches an expirable object's deadline and tells listeners whether it expired or whether its
 * future finished some other way. The constructor wraps a fresh future with a timeout equal to the
 * time left until getExpirationTime(). A listener on that timed future calls onExpirationResult on
 * the executor. That method logs the outcome, clears the listener list and calls onExpired or
 * onCanceled. addListener queues listeners while the future is pending and answers late ones at
 * once from the finished future.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;

import ads.display.Expirable;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExpirableObjectWrapper {
    public final Expirable expirable;
    public final Utils.ClockHelper clockHelper;
    public final ArrayList<ExpirationListener> listeners;
    /**
     * Only a timeout outcome of this future counts as expiry; any other completion counts as a
     * cancel.
     */
    public final SettableFuture<Void> expirationFuture;


    public ExpirableObjectWrapper(
            FallbackTimestamp expirable,
            Utils.ClockHelper clockHelper,
            ScheduledExecutorService executorService
    ) {
        yv.p.h(expirable, "expirable");
        yv.p.h(clockHelper, "clockHelper");
        yv.p.h(executorService, "executorService");

        this.expirable = expirable;
        this.clockHelper = clockHelper;

        this.listeners = new ArrayList<>();
        SettableFuture future = SettableFuture.create();
        yv.p.g(
                future,
                "create()"
        );

        // The delay is the expiration time minus now. For example, an expiration at 5000 ms with
        // the clock at 3000 ms gives a 2000 ms timeout.
        long expirationTime = expirable.getExpirationTime();
        clockHelper.getClass();
        SettableFuture timedFuture = FutureUtils.withTimeout(
                future,
                executorService, (expirationTime - Utils.ClockHelper.getCurrentTimeMillis()),
                TimeUnit.MILLISECONDS
        );

        SettableFuture.Listener<Void> listener =
                (result, throwable) -> onExpirationResult(this, result, throwable);

        FutureUtils.addListener(
                timedFuture,
                executorService,
                listener
        );
        expirationFuture = timedFuture;
    }

    public static final void onExpirationResult(
            ExpirableObjectWrapper wrapper,
            Void result,
            Throwable throwable
    ) {
        yv.p.h(wrapper, "this$0");
        // FutureUtils.isTimeout picks the branch: a timeout failure means expiry, while a normal
        // completion or any other error means cancel.
        boolean expired = FutureUtils.isTimeout(throwable);
        if (expired) {
            wrapper.expirable.describe();
            Logger.debug("ExpirableObjectWrapper - AuctionData - Expiration reached - started at "
                    + TimeFormat.format(wrapper.expirable.getStartTime())
                    + " for " + TimeFormat.format(wrapper.expirable.getDuration()));

        } else {
            long expirationTime = wrapper.expirable.getExpirationTime();
            wrapper.clockHelper.getClass();
            // The remaining time is used only in the log line. For example, an expiration at 9000
            // ms with the clock at 6500 ms logs 2500 ms remaining.
            long currentTime = System.currentTimeMillis();
            long remainingTime = expirationTime - currentTime;

            wrapper.expirable.describe();
            Logger.debug("ExpirableObjectWrapper - AuctionData - Canceling the expiration - started at "
                    + TimeFormat.format(wrapper.expirable.getStartTime())
                    + " for " + TimeFormat.format(wrapper.expirable.getDuration())
                    + ", remaining time " + TimeFormat.format(remainingTime) + " ");

        }
        // The list is cleared before any callback runs, so listeners registered up to now are
        // removed from it before being notified.
        Iterable iterable = lv.a0_2.E0(wrapper.listeners);
        wrapper.listeners.clear();

        for (Object object : iterable) {
            ExpirationListener listener = (ExpirationListener) object;
            if (expired) {
                listener.onExpired();

            } else {
                listener.onCanceled();
            }
        }

    }

    public final void addListener(
            ExpirationListener listener
    ) {
        yv.p.h(listener, "listener");
        // While the future is pending, the listener is only queued, to be called later from
        // onExpirationResult.
        if (!expirationFuture.isDone()) {
            listeners.add(listener);
            return;
        }

        Object outcome;
        // A finished future is answered immediately. If get() returns normally the listener is
        // told it was canceled; if it fails with a timeout it is told it expired, and any other
        // failure also means cancel.
        try {
            kv.k.a_2 companion = kv.k.c;
            expirationFuture.get();
            listener.onCanceled();
            outcome = kv.k.b(kv.a0_2.a);
        } catch (Throwable throwable) {
            kv.k.a_2 companion = kv.k.c;
            outcome = kv.k.b(kv.l.a(throwable));
        }
        Throwable failure = kv.k.d(outcome);
        if (failure != null) {
            if (FutureUtils.isTimeout(failure)) {
                listener.onExpired();
            } else {
                listener.onCanceled();
            }
        }
    }

    /**
     * Callbacks for the two outcomes; each notification calls exactly one of them.
     */
    public interface ExpirationListener {
        void onExpired();

        void onCanceled();
    }
}
