/*
 * Native adapter for the small template layout. It either inflates straight into a container or
 * returns content that a SmallTemplateInflater binds later.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sellalia.am.R;

import ads.BaseAdContainer;

import ads.AdContent;

import config.AdConfig;

import manager.AdManager;

public class SmallTemplateAdAdapter extends NativeAdAdapter {
    public SmallTemplateAdAdapter(AdConfig.Entry entry, AdManager listener) {
        super(entry, listener);
    }

    public static AdConfig.Entry getAdInfo(SmallTemplateAdAdapter adapter) {
        return adapter.entry;
    }

    @Override
    public boolean show(Activity activity, ViewGroup root, String template, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // The ad is registered with no listener, and before root is checked, so even a show that
        // fails with View Null registers the ad.
        this.adEvents.register(nativeAd, template, this.entry, null, null);
        if (root == null) {
            onShowError(ad, "View Null");
            return false;
        }
        View adView = inflateView(activity, nativeAd, R.layout.small_template);
        // Clearing root first leaves the ad view as its only child.
        root.removeAllViews();
        root.addView(adView);
        return true;
    }

    @NonNull
    @Override
    public AdContent createContent(@NonNull Context activity, @NonNull String p, @NonNull Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // Content is of kind NATIVE and wraps the ad with an inflater tied to the given context.
        return new BaseAdContainer<>(AdContent.Kind.NATIVE, nativeAd, new SmallTemplateInflater(this, this, activity));
    }
}
