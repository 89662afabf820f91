package com.hjq.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs small tasks on the main thread: now, once after a delay, or again and again under an id until removed.
 */
public final class CommonUtil {

    public static final CommonUtil INSTANCE = new CommonUtil();
    public static final Companion Companion = new Companion();
    public static final UiHandler handler = new UiHandler();

    private final HashMap<Integer, Runnable> loopCache = new HashMap<>();
    private final HashMap<Integer, LoopTask<?>> loopTaskCache = new HashMap<>();

    private CommonUtil() {
    }

    public boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public HashMap<Integer, Runnable> getLoopCache() {
        return loopCache;
    }

    public HashMap<Integer, LoopTask<?>> getLoopTaskCache() {
        return loopTaskCache;
    }

    public void removeRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void remove(LoopTask<?> loopTask) {
        loopTask.cancel();
    }

    /** Starts tasks later or in a loop. */
    public static final class Companion {

        private Companion() {
        }

        public void delay(long delayMillis, Task<?> task) {
            handler.postDelayed(task, delayMillis);
        }

        /** Runs the task every intervalMillis until the loop under this id is removed. */
        public void loop(long intervalMillis, int id, Task<?> task) {
            LoopTask<?> old = INSTANCE.loopTaskCache.remove(id);
            if (old != null) {
                INSTANCE.remove(old);
            }
            LoopTask<?> loopTask = new LoopTask<>(task, intervalMillis);
            INSTANCE.loopCache.put(id, loopTask);
            INSTANCE.loopTaskCache.put(id, loopTask);
            handler.postDelayed(loopTask, intervalMillis);
        }
    }

    /** The main thread's handler. */
    public static final class UiHandler extends Handler {

        private UiHandler() {
            super(Looper.getMainLooper());
        }

        /** Runs the task on the main thread, right away when already there. */
        public void onUI(Runnable task) {
            if (Looper.myLooper() == getLooper()) {
                task.run();
            } else {
                post(task);
            }
        }
    }

    /**
     * A block run for a target while the target is still alive; what the block throws goes to the error handler.
     */
    public static class Task<T> implements Runnable {

        private final WeakReference<T> target;
        private final Function1<? super Throwable, ?> onError;
        private final Function2<? super T, ? super Task<T>, ?> block;

        public Task(T target, Function1<? super Throwable, ?> onError, Function2<? super T, ? super Task<T>, ?> block) {
            this.target = new WeakReference<>(target);
            this.onError = onError;
            this.block = block;
        }

        @Override
        public void run() {
            T value = target.get();
            if (value == null) {
                return;
            }
            try {
                block.invoke(value, this);
            } catch (Throwable e) {
                onError.invoke(e);
            }
        }
    }

    /** A task run again every interval until cancelled. */
    public static final class LoopTask<T> implements Runnable {

        private final Task<T> task;
        private final long intervalMillis;
        private volatile boolean cancelled;

        public LoopTask(Task<T> task, long intervalMillis) {
            this.task = task;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            task.run();
            if (!cancelled) {
                handler.postDelayed(this, intervalMillis);
            }
        }

        public void cancel() {
            cancelled = true;
            handler.removeCallbacks(this);
        }
    }
}
