/*
 * Binds a native ad shown through the small template layout. createView inflates it through the
 * parent adapter. bindTemplateView registers the caller's listener for the ad and then, after a
 * delay, tells the view source it is ready.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sellalia.am.R;

import adapter.AdapterBase;
import ads.BaseAdContainer;
import adapter.ViewInflater;

import ads.AbstractViewSource;
import ads.AdEventListener;
import ads.AdInflater;

public class SmallTemplateInflater extends ViewInflater {
    public final SmallTemplateAdAdapter parentAdapter;
    public final Context context;

    /**
     * When created by SmallTemplateAdAdapter.createContent, parentAdapter and parent are the same
     * object.
     */
    public SmallTemplateInflater(SmallTemplateAdAdapter parentAdapter, AdapterBase parent, Context context) {
        super(parent);
        this.parentAdapter = parentAdapter;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        return parentAdapter.inflateView(context, nativeAd, R.layout.small_template);
    }

    @Override
    public void bindCustomView(Activity activity, @NonNull AdInflater inflater, String template, Object ad, BaseAdContainer container, AdEventListener callback) {
        NativeAd nativeAd = (NativeAd) ad;
    }

    @Override
    public void bindTemplateView(Activity activity, AbstractViewSource source, String template, Object o, BaseAdContainer container, AdEventListener callback) {
        NativeAd nativeAd = (NativeAd) o;
        deliverAd(source, template, nativeAd, callback);
    }

    public void deliverAd(AbstractViewSource source, String template, NativeAd nativeAd, AdEventListener callback) {
        // The listener is registered before anything else, so it is in place once the source is
        // ready. onReady is posted to the main looper and runs 150 ms later.
        parentAdapter.adEvents.register(nativeAd, template, SmallTemplateAdAdapter.getAdInfo(parentAdapter), null, callback);
        new Handler(Looper.getMainLooper())
                .postDelayed(source::onReady, 150);
    }
}
