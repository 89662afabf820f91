/*
 * Tracks pending init tags in a list guarded by its own lock and reports progress to an
 * AdSdk.InitCallback. finish removes a tag, reports it through onFailed and then runs
 * checkComplete, which fires onComplete at most once, once the list is empty.
 */
package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告事件队列
 */
public class AdQueue {

    public final List<String> pending = new ArrayList<>();
    public AdSdk.InitCallback callback;
    public final AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Example: after enqueue("a") and enqueue("b"), finish("a") only calls onFailed("a");
     * finish("b") empties the list, so onComplete fires and completed becomes true.
     */
    public void finish(String tag) {
        synchronized (pending) {
            pending.remove(tag);
            AdSdk.InitCallback cb = callback;
            if (cb != null) {
                cb.onFailed(tag);
            }
            checkComplete();
        }
    }

    /**
     * Tags are dropped while no callback is set, so tags enqueued before setCallback are never
     * waited for.
     */
    public void enqueue(String tag) {
        AdSdk.InitCallback cb = callback;
        if (cb == null) return;
        synchronized (pending) {
            pending.add(tag);
        }
    }

    public void setCallback(AdSdk.InitCallback callback) {
        this.callback = callback;
    }

    /**
     * With a callback set and nothing enqueued, the first call fires onComplete right away; the
     * completed flag stops any repeat.
     */
    public void checkComplete() {
        synchronized (pending) {
            AdSdk.InitCallback cb = callback;
            if (cb == null) return;

            boolean done = completed.get();
            if (done) return;

            if (pending.isEmpty()) {
                cb.onComplete();
                completed.set(true);
            }
        }
    }
}
