/*
 * Holds one main-thread Handler and one cached thread pool that are shared across the app, both
 * created when the class loads.
 */
package com.hjq.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main thread's handler and a shared pool for background work.
 */
public final class ThreadPoolUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads on demand, reuses idle ones, and has no fixed size.
     */
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();

    private ThreadPoolUtil() {
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static ExecutorService getCachedPool() {
        return CACHED;
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        // This always posts, even when called from the main thread, and the task runs no sooner
        // than the delay.
        MAIN.postDelayed(task, delayMillis);
    }
}
