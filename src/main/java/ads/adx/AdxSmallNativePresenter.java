/*
 * Presents a loaded native ad with the small template. createView inflates native_small through
 * the owning adapter, which records the template view for release. prepare does no work, so all
 * the show bookkeeping happens in showNativeAd.
 */
package ads.adx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sellalia.adx.R;

import ads.AbstractViewSource;
import ads.AdEventListener;
import ads.ViewInflater;

import ads.BaseAdContainer;
import mediation.SdkStartReporter;
import mediation.BaseAdapter;

public class AdxSmallNativePresenter extends SdkStartReporter<NativeAd> {
    public final AdxNativeSmallAdapter adapter;
    public final Context context;

    public AdxSmallNativePresenter(AdxNativeSmallAdapter owner, BaseAdapter<NativeAd> adapter, Context context) {
        super(adapter);
        // The base class receives the adapter as a plain BaseAdapter; this typed field gives
        // access to adListeners and inflation. createContainer passes the same object for both.
        this.adapter = owner;
        this.context = context;
    }

    @Override
    public void prepare(Activity activity, ViewInflater container, String containerId, NativeAd ad, BaseAdContainer params, AdEventListener listener) {
        // Nothing to prepare.
    }

    @Override
    public View createView(NativeAd ad) {
        return adapter.inflateNativeView(context, ad, R.layout.native_small);
    }

    @Override
    public void showAd(Activity activity, AbstractViewSource view, String containerId, 
                       NativeAd ad, BaseAdContainer params, AdEventListener listener) {
        showNativeAd(view, containerId, ad, listener);
    }

    public void showNativeAd(AbstractViewSource view, String containerId, NativeAd ad, AdEventListener listener) {
        AdxNativeSmallAdapter owner = adapter;
        owner.adListeners.show(ad, containerId, AdxNativeSmallAdapter.getLoadParams(owner), null, listener);

        // The view is displayed 150 ms later on the main thread, after the show has been
        // registered with the listener.
        new Handler(Looper.getMainLooper()).postDelayed(view::display, 150);
    }
}
