/*
 * Presents a native ad in an app-supplied NativeAdView. prepare requires an AdxCustomInflater,
 * asks it for the view, binds the ad and records the view in the adapter's nativeViews so that
 * release destroys it. showNativeAd later registers the show with the listener and displays the
 * view after a 150 ms delay on the main thread.
 */
package ads.adx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AbstractViewSource;
import ads.AdEventListener;
import ads.AdSdk;
import ads.ViewInflater;

import ads.BaseAdContainer;
import mediation.SdkStartReporter;
import mediation.BaseAdapter;

import inflater.AdxCustomInflater;

public class AdxUnifiedNativePresenter extends SdkStartReporter<NativeAd> {
    public final AdxNativeUnifiedAdapter adapter;
    public final Context context;

    public AdxUnifiedNativePresenter(AdxNativeUnifiedAdapter owner, BaseAdapter<NativeAd> adapter, Context context) {
        super(adapter);
        this.adapter = owner;
        this.context = context;
    }

    @Override
    public void prepare(Activity activity, ViewInflater container, String containerId, NativeAd ad, BaseAdContainer params, AdEventListener listener) {
        if (!(container instanceof AdxCustomInflater)) {
            // A wrong inflater is a hard error once the SDK is configured. Otherwise it is only
            // reported as a warning, and preparing stops.
            if (AdSdk.isConfigured()) {
                throw new RuntimeException("Only AdxCustomInflater is supported with adx native ad");
            }
            AdxNativeUnifiedAdapter.reportWarning(adapter, ad, "Not AdxCustomInflater!");
            return;
        }
        AdxCustomInflater inflater = (AdxCustomInflater) container;
        NativeAdView adView = inflater.createView();
        // With no view from the inflater there is nothing to bind, so the error is reported and
        // the ad is left unbound.
        if (adView == null) {
            AdxNativeUnifiedAdapter.reportError(adapter, ad, "The NativeView of adx is null!");
            return;
        }
        adView.setNativeAd(ad);
        adapter.nativeViews.put(ad, adView);
    }

    @Override
    public View createView(NativeAd ad) {
        // Unlike the template presenters, this hands view creation to the adapter's own
        // createView.
        return adapter.createView(context, ad);
    }

    @Override
    public void showAd(Activity activity, AbstractViewSource view, String containerId,
                       NativeAd ad, BaseAdContainer params, AdEventListener listener) {
        showNativeAd(view, containerId, ad, listener);
    }

    public void showNativeAd(AbstractViewSource view, String containerId, NativeAd ad, AdEventListener listener) {
        AdxNativeUnifiedAdapter owner = adapter;
        owner.adListeners.show(ad, containerId, AdxNativeUnifiedAdapter.getSpec(owner), null, listener);

        new Handler(Looper.getMainLooper()).postDelayed(view::display, 150);
    }
}
