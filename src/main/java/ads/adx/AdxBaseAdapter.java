/*
 * Base for every adapter here: it records each request, then makes sure the subclass's performLoad
 * runs on the main thread, either directly or by posting to the main looper.
 */
package ads.adx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdFormat;
import ads.AdRequest;

import mediation.BaseAdapter;

import config.AdManager;

public abstract class AdxBaseAdapter<A> extends BaseAdapter<A> {

    public AdxBaseAdapter(AdFormat format, AdManager.Spec spec) {
        super(format, spec);
    }

    @Override
    public final void loadAd(Context context, AdRequest adRequest) {

        // Recorded on the calling thread before any hop, so this happens even when the posted load
        // runs later.
        recordRequest(adRequest);

        // The ads SDK has to be called on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Off the main thread, loadAd returns before performLoad has run.
            new Handler(Looper.getMainLooper()).post(
                    () -> loadOnMainThread(context, adRequest));
        } else {
            performLoad(context, adRequest);
        }
    }

    private void loadOnMainThread(Context context, AdRequest adRequest) {
        performLoad(context, adRequest);
    }

    public abstract void performLoad(Context context, AdRequest adRequest);

}
