/*
 * Binds a native ad shown through the medium template layout. createView inflates that layout
 * through the parent adapter. bindTemplateView registers the caller's event listener for the ad,
 * then signals the view source as ready after a short delay.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sellalia.am.R;

import adapter.AdapterBase;
import ads.BaseAdContainer;
import adapter.ViewInflater;

import ads.AbstractViewSource;
import ads.AdEventListener;
import ads.AdInflater;

public class MediumTemplateInflater extends ViewInflater {
    public final MediumTemplateAdAdapter parentAdapter;
    public final Context context;

    /**
     * parentAdapter and parent are the same adapter when built by
     * MediumTemplateAdAdapter.createContent.
     */
    public MediumTemplateInflater(MediumTemplateAdAdapter parentAdapter, AdapterBase parent, Context context) {
        super(parent);
        this.parentAdapter = parentAdapter;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        return parentAdapter.inflateView(context, nativeAd, R.layout.medium_template);
    }

    @Override
    public void bindCustomView(Activity activity, AdInflater inflater, String template, Object ad, BaseAdContainer container, AdEventListener callback) {
        NativeAd nativeAd = (NativeAd) ad;
    }

    @Override
    public void bindTemplateView(Activity activity, AbstractViewSource source, String template, Object o, BaseAdContainer container, AdEventListener callback) {
        NativeAd nativeAd = (NativeAd) o;
        deliverAd(source, template, nativeAd, callback);
    }

    public void deliverAd(AbstractViewSource source, String template, NativeAd nativeAd, AdEventListener callback) {
        // Registration comes first so the callback is in place before the source is told it is
        // ready; onReady runs on the main thread 150 ms later.
        parentAdapter.adEvents.register(nativeAd, template, MediumTemplateAdAdapter.getAdInfo(parentAdapter), null, callback);
        new Handler(Looper.getMainLooper())
                .postDelayed(source::onReady, 150);
    }
}
