/*
 * Base for the ad adapters: it moves each load onto the Android main thread. After the base class
 * has handled a load, click, impression or paid event, it forwards that event to the AdManager's
 * events sink. Subclasses implement loadAd3 and report back through onLoadSuccess, onLoadFailed
 * and the tracking methods.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adapter.AdapterBase;
import adapter.LoadResult;

import ads.AdSpec;
import ads.LoadRequest;

import config.AdConfig;

import java.util.HashMap;
import java.util.Map;

import manager.AdManager;

public abstract class TrackedAdAdapter<A> extends AdapterBase<A> {
    /**
     * May be null; every forwarding method then skips the event, as it also does when the events
     * field is null.
     */
    public final AdManager listener;

    public TrackedAdAdapter(AdSpec spec, AdConfig.Entry entry, AdManager listener) {
        super(spec, entry, true);
        this.listener = listener;
    }

    public abstract void loadAd3(Context context, LoadRequest request);

    private void loadOnMainThread(Context context, LoadRequest request) {
        loadAd3(context, request);
    }

    // Ad loading must run on the main thread
    @Override
    public void load(Context context, LoadRequest request) {
        // beginLoad runs on the caller's thread before any hop, so the base sees the load as
        // started even while the real request is still queued.
        beginLoad(request);
        // Off the main thread, the SDK call is posted to the main looper and runs later; on it,
        // the call runs synchronously.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper())
                    .post(() -> loadOnMainThread(context, request));
        }
        else
            loadAd3(context, request);
    }

    @Override
    public void handleLoaded(A ad, LoadResult<A> handler) {
        super.handleLoaded(ad, handler);
        if (listener != null && listener.events != null) {
            // The id comes from the load result's source, while placement and type come from this
            // adapter's config entry.
            String id = handler.getSource().id;
            listener.events.onLoaded(id, entry.placement, entry.type);
        }
    }

    @Override
    public void trackClick(A ad, boolean firedBefore, Map<String, String> extraData) {
        super.trackClick(ad, firedBefore, extraData);
        if (listener == null) {
            return;
        }
        if (listener.events != null) {
            listener.events.onClick(entry.placement, entry.type);
        }
    }

    @Override
    public void reportClick(A ad, boolean firedBefore, String... measureUnit) {
        Map<String, String> d = null;
        // Only the first measure unit is kept, as the value of "tid"; with none, the map stays
        // null.
        if (measureUnit != null && measureUnit.length != 0) {
            d = new HashMap<>();
            d.put("tid", measureUnit[0]);
        }
        trackClick(ad, firedBefore, d);
    }

    @Override
    public void trackImpression(A ad, boolean firedBefore, Map<String, String> extraData) {
        super.trackImpression(ad, firedBefore, extraData);
        if (listener == null) {
            return;
        }
        if (listener.events != null) {
            listener.events.onImpression(entry.placement, entry.type);
        }
    }

    @Override
    public void reportImpression(A ad, boolean firedBefore, String... measureUnit) {
        Map<String, String> d = null;
        if (measureUnit != null && measureUnit.length != 0) {
            d = new HashMap<>();
            d.put("tid", measureUnit[0]);
        }
        trackImpression(ad, firedBefore, d);
    }

    @Override
    public void trackRevenue(A ad, double revenue, String currency, int precision) {
        super.trackRevenue(ad, revenue, currency, precision);
        if (listener == null) {
            return;
        }
        if (listener.events != null) {
            listener.events.onPaid(entry.placement, entry.type, revenue, currency);
        }
    }
}
