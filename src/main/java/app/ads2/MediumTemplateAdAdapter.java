/*
 * Native adapter for the medium template. It either fills a given container directly or hands out
 * content whose MediumTemplateInflater does the binding later.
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

public class MediumTemplateAdAdapter extends NativeAdAdapter {
    public MediumTemplateAdAdapter(AdConfig.Entry entry, AdManager listener) {
        super(entry, listener);
    }

    public static AdConfig.Entry getAdInfo(MediumTemplateAdAdapter adapter) {
        return adapter.entry;
    }

    @Override
    public boolean show(Activity activity, ViewGroup root, String template, Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // Registration with no listener happens even when root is null and the show fails.
        this.adEvents.register(nativeAd, template, this.entry, null, null);
        if (root == null) {
            onShowError(ad, "View Null");
            return false;
        }
        View adView = inflateView(activity, nativeAd, R.layout.medium_template);
        // Any previous content of root is replaced by the inflated view.
        root.removeAllViews();
        root.addView(adView);
        return true;
    }

    @NonNull
    @Override
    public AdContent createContent(@NonNull Context activity, @NonNull String p, @NonNull Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        // The given context is kept by the inflater and used for later inflation.
        return new BaseAdContainer<>(AdContent.Kind.NATIVE, nativeAd, new MediumTemplateInflater(this, this, activity));
    }
}
