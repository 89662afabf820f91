/*
 * Sends events through an EventSender one at a time, wrapping each send in a RetryingCallback that
 * retries on a backoff schedule. When a send succeeds, the success action polls the bounded
 * pending queue and sends the next event, or flags the sender idle if the queue is empty.
 * sendOrQueue either sends directly on the retry executor or wraps the send in a PausableRunnable
 * built from the foreground dependencies.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;

import ads.display.EventSender;

import reflection.Checks;
import reflection.Lambda;

import functions.Function0;

import core.Unit;

import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QueuingEventSender {
    public final ScheduledExecutorService ioExecutor;
    /**
     * Starts false and is set to true only when a successful send finds the queue empty.
     */
    public final AtomicBoolean isIdle;
    /**
     * Fixed capacity of 10000, so further insertions fail once it holds that many events.
     */
    public final ArrayBlockingQueue<QueuedEvent> pendingEvents;
    /**
     * Supplies the activity provider that each pausable send task is tied to.
     */
    public final PausableRunnable.Dependencies foregroundRunnableFactory;
    public final EventSender sender;

    public QueuingEventSender(EventSender eventSender, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, PausableRunnable.Dependencies dependencies) {
        Checks.checkNotNull(eventSender, "sender");
        Checks.checkNotNull(scheduledThreadPoolExecutor, "ioExecutor");
        Checks.checkNotNull(dependencies, "foregroundRunnableFactory");
        this.sender = eventSender;
        this.ioExecutor = scheduledThreadPoolExecutor;
        this.foregroundRunnableFactory = dependencies;
        this.isIdle = new AtomicBoolean(false);
        this.pendingEvents = new ArrayBlockingQueue<>(10000);
    }

    /**
     * Body of the Runnable that createTask wraps, which simply runs the given task.
     */
    public static final void runTask(Function0 function0) {
        Checks.checkNotNull(function0, "$task");
        function0.invoke();
    }

    /**
     * Used by the direct path (z10 true), sending with the same handler that holds the retrying
     * callback.
     */
    public static final void sendWithHandler(QueuingEventSender queuingEventSender, QueuedEvent queuedEvent, EventHandler eventHandler) {
        Checks.checkNotNull(queuingEventSender, "this$0");
        Checks.checkNotNull(queuedEvent, "$event");
        Checks.checkNotNull(eventHandler, "$handler");
        queuingEventSender.sender.send(queuedEvent, eventHandler);
    }

    public final PausableRunnable createTask(Function0 task) {
        PausableRunnable.Dependencies dependencies = this.foregroundRunnableFactory;
        Runnable runnable = () -> runTask(task);
        ScheduledExecutorService scheduledExecutorService = this.ioExecutor;
        // Throws NullPointerException if the factory is null, which serves as its null check.
        dependencies.getClass();
        Checks.checkNotNull(runnable, "runnable");
        Checks.checkNotNull(scheduledExecutorService, "executor");
        // Reads the activity provider's current value at creation time, so each retry attempt
        // reuses the value from the first call.
        return new PausableRunnable(runnable, dependencies.activityProvider.get(), scheduledExecutorService);
    }

    public final void sendOrQueue(QueuedEvent queuedEvent, boolean z10) {
        // A new handler for every send, named after the event.
        EventHandler eventHandler = new EventHandler(queuedEvent.data.name);
        class SendEventAction extends Lambda implements Function0 {
            @Override // functions.Function0
            public final Object invoke() {
                QueuingEventSender.this.sender.send(queuedEvent, eventHandler);
                return Unit.instance;
            }

            public SendEventAction() {
                super(0);
            }
        }
        // When z10 is true the send runs as a plain lambda. Otherwise it becomes a pausable task,
        // and queued events always take that path.
        Runnable runnableCreateTask = z10 ? (() -> sendWithHandler(this, queuedEvent, eventHandler)) : createTask(new SendEventAction());
        // On success, send the next queued event or mark the sender idle
        final class DrainQueueAction extends Lambda implements Function0 {
            @Override // functions.Function0
            public final Object invoke() {
                QueuingEventSender queuingEventSender = QueuingEventSender.this;
                // Returns null at once on an empty queue instead of blocking.
                QueuedEvent queuedEventPoll = queuingEventSender.pendingEvents.poll();
                if (queuedEventPoll != null) {
                    Logger.debug("[QueuingEventSender] The event " + queuedEventPoll.data.name + " will now be sent");
                    // Recurses with z10 false, so each drained event gets its own handler and
                    // retrying callback.
                    queuingEventSender.sendOrQueue(queuedEventPoll, false);
                } else {
                    queuingEventSender.isIdle.compareAndSet(false, true);
                }
                return Unit.instance;
            }

            public DrainQueueAction() {
                super(0);
            }
        }
        // Runs the send on ioExecutor with backoff and calls the drain action when the send
        // succeeds.
        Callback retryingCallback = new RetryingCallback(runnableCreateTask, this.ioExecutor, new DrainQueueAction());
        Checks.checkNotNull(retryingCallback, "callback");
        ((HashSet) eventHandler.callbacks).add(retryingCallback);
        // The callback is registered in the handler's set before the first attempt starts.
        retryingCallback.start();
    }
}
