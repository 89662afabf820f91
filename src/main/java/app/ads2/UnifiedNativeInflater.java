/*
 * Binds a native ad into views the app lays out itself. bindCustomView attaches the ad to the
 * NativeAdView of an AmCustomInflater and records that view with the parent adapter, so destroy
 * releases it. bindTemplateView registers the listener and signals the view source after a delay,
 * and createView asks the parent adapter for the view.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adapter.AdapterBase;
import ads.BaseAdContainer;
import adapter.ViewInflater;

import ads.AbstractViewSource;
import ads.AdEventListener;
import ads.AdInflater;
import ads.AdSdk;

import inflater.AmCustomInflater;

public class UnifiedNativeInflater extends ViewInflater {
    public final UnifiedNativeAdAdapter parentAdapter;
    public final Context context;

    public UnifiedNativeInflater(UnifiedNativeAdAdapter parentAdapter, AdapterBase parent, Context context) {
        super(parent);
        this.parentAdapter = parentAdapter;
        this.context = context;
    }

    @Override
    public View createView(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        return parentAdapter.createAdView(context, nativeAd);
    }

    @Override
    public void bindCustomView(Activity activity, @NonNull AdInflater inflater, String template, Object ad, BaseAdContainer container, AdEventListener callback) {
        NativeAd nativeAd = (NativeAd) ad;
        // The listener is registered before the inflater is checked, so it is in place on every
        // path, including the error reports below.
        parentAdapter.adEvents.register(nativeAd, template, UnifiedNativeAdAdapter.entryForBind(parentAdapter), null, callback);
        if (inflater instanceof AmCustomInflater) {
            NativeAdView nativeAdView = ((AmCustomInflater)inflater).getNativeAdView();
            if(nativeAdView == null) {
                UnifiedNativeAdAdapter.reportMissingView(parentAdapter, nativeAd, "The NativeView of admob is null!");
            }
            else {
                nativeAdView.setNativeAd(nativeAd);
                // Recorded so NativeAdAdapter.destroy can destroy this view along with the ad.
                parentAdapter.nativeViews.put(nativeAd, nativeAdView);
            }
        }
        else {
            // A wrong inflater throws RuntimeException when AdSdk reports it is configured;
            // otherwise it is only reported through the parent adapter.
            if(AdSdk.isConfigured())
                throw new RuntimeException("Only AmCustomInflater is supported with admob native ad");
            else
                UnifiedNativeAdAdapter.reportWrongInflater(parentAdapter, nativeAd, "Not AmCustomInflater!");
        }
    }

    @Override
    public void bindTemplateView(Activity activity, AbstractViewSource source, String template, Object o, BaseAdContainer container, AdEventListener callback) {
        NativeAd nativeAd = (NativeAd) o;
        deliverAd(source, template, nativeAd, callback);
    }

    public void deliverAd(AbstractViewSource source, String template, NativeAd nativeAd, AdEventListener callback) {
        // Unlike bindCustomView, this registers with the entry from entryForShow; onReady runs on
        // the main thread after 150 ms.
        parentAdapter.adEvents.register(nativeAd, template, UnifiedNativeAdAdapter.entryForShow(parentAdapter), null, callback);
        new Handler(Looper.getMainLooper())
                .postDelayed(source::onReady, 150);
    }
}
