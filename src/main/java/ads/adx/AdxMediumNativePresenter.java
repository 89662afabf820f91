/*
 * Presents a loaded native ad in the medium template. createView inflates the medium layout
 * through the owning adapter, which also records the template view for release. showNativeAd
 * registers the show, with its listener, in the adapter's event registry and then displays the
 * view 150 ms later on the main thread.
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

public class AdxMediumNativePresenter extends SdkStartReporter<NativeAd> {
    public final AdxNativeMediumAdapter adapter;
    public final Context context;

    public AdxMediumNativePresenter(AdxNativeMediumAdapter owner, BaseAdapter<NativeAd> adapter, Context context) {
        super(adapter);
        // The owner is kept with its concrete type for registry and inflation access, while the
        // base class gets it as a plain BaseAdapter. createContainer passes the same object for
        // both.
        this.adapter = owner;
        this.context = context;
    }

    @Override
    public void prepare(Activity activity, ViewInflater container, String containerId, NativeAd ad, BaseAdContainer params, AdEventListener listener) {
        // Nothing to prepare.
    }

    @Override
    public View createView(NativeAd ad) {
        return adapter.inflateNativeView(context, ad, R.layout.native_medium);
    }

    @Override
    public void showAd(Activity activity, AbstractViewSource view, String containerId, 
                       NativeAd ad, BaseAdContainer params, AdEventListener listener) {
        showNativeAd(view, containerId, ad, listener);
    }

    public void showNativeAd(AbstractViewSource view, String containerId, NativeAd ad, AdEventListener listener) {
        AdxNativeMediumAdapter owner = adapter;
        owner.adListeners.show(ad, containerId, AdxNativeMediumAdapter.getLoadParams(owner), null, listener);

        new Handler(Looper.getMainLooper()).postDelayed(view::display, 150);
    }
}
