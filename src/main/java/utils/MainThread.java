/*
 * Sends work to one handler on the main looper. run executes the task at once when it is called on
 * the main thread.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        // Always queues the task, even when called on the main thread.
        HANDLER.postDelayed(task, delayMillis);
    }
}
