/*
 * Adapts NativeAdAdapter to the binder framework. createView builds a fresh view from the bid
 * using the context given at construction. The two bind methods register existing views through
 * renderIntoGroup, forwarding the placement and the AdListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sellalia.prebid.JyOsNativeAdView;

import ads.AbstractViewSource;
import ads.AdListener;
import ads.BaseAdContainer;
import binding.AdProvider;
import binding.BindableAd;
import binding.NativeViewBinderBase;

public class NativeViewBinder extends NativeViewBinderBase {
    public final NativeAdAdapter adapter;
    public final Context context;

    @Override
    public View createView(Object adObject) {
        NativeBid bid = (NativeBid) adObject;
        return adapter.buildNativeView(context, bid);
    }

    @Override
    public void bindView(Activity activity, BaseAdContainer container, String s, Object object, BindableAd sdkSpecificViewBinder, AdListener listener) {
        // Registers the container's own views against its host group.
        NativeBid bid = (NativeBid) object;
        adapter.renderIntoGroup(bid, s, container.getHost(), container.getViews(), listener);
    }

    @Override
    public void bindClickableView(Activity activity, AbstractViewSource source, String s, Object object, BindableAd binder, AdListener listener) {
        NativeBid bid = (NativeBid) object;
        // The binder's ad view must be a JyOsNativeAdView, such as one built by createView, since
        // its click views are the ones registered.
        JyOsNativeAdView adView = (JyOsNativeAdView) binder.getAdView();
        adapter.renderIntoGroup(bid, s, source.getContainer(), adView.getClickViews(), listener);
    }

    public NativeViewBinder(NativeAdAdapter adapter, AdProvider src, Context context) {
        super(src);
        this.adapter = adapter;
        this.context = context;
    }
}
