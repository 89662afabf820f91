/*
 * Runs Runnables in order on a lazily started background HandlerThread. queue appends work to the
 * shared pending list and posts message 1, which the handler turns into processPending.
 * processPending can also be called directly through waitToFinish, and then it runs the waiting
 * work on the caller's thread.
 */
package app.work;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.GuardedBy;

import java.util.LinkedList;

public class QueuedWork {
    @GuardedBy("sLock")
    public static final LinkedList<Runnable> pending = new LinkedList<>();
    public static final Object lock = new Object();
    @GuardedBy("sLock")
    public static Handler handler;

    public static Object finishLock = new Object();

    public QueuedWork() {

    }

    public static void waitToFinish() {
        processPending();
    }

    /**
     * The handler is fetched before taking the lock, since getHandler takes the same lock itself.
     * With delay, the drain is posted after 100 ms, so work queued in that window shares one
     * drain.
     */
    public static void queue(Runnable work, boolean delay) {
        Handler handler = getHandler();
        synchronized (lock) {
            pending.add(work);

            if (delay) {
                handler.sendEmptyMessageDelayed(1, 100L);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

        public static Handler getHandler() {
            synchronized (lock) {
                if (handler == null) {
                    // Created once, under the lock, with thread priority -2; later calls reuse the
                    // same handler.
                    final HandlerThread thread = new HandlerThread("queued-work-looper", -2);
                    thread.start();
                    handler = new QueuedWorkHandler(thread.getLooper());
                }
                return handler;
            }
        }

        /**
         * finishLock keeps two drains from running work at the same time. The list is copied and
         * cleared under the lock, and MSG_RUN messages still queued are removed because this drain
         * already covers their work. The work then runs outside the lock, so new queue calls are
         * not blocked; an empty list does nothing.
         */
        public static void processPending() {
            synchronized (finishLock) {
                LinkedList<Runnable> pending;

                synchronized (lock) {
                    pending = (LinkedList)QueuedWork.pending.clone();
                    QueuedWork.pending.clear();
                    getHandler().removeMessages(QueuedWork.QueuedWorkHandler.MSG_RUN);
                }

                if (pending.size() > 0) {
                    for(Runnable work : pending) {
                        (work).run();
                    }
                }
            }
        }

        public static class QueuedWorkHandler extends Handler {
            static final int MSG_RUN = 1;

            public QueuedWorkHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    QueuedWork.waitToFinish();
                }

            }
    }
}
