/*
 * Native adapter for the medium template. It can hand out a container whose presenter shows the ad
 * later, or place the ad straight into a given ViewGroup.
 */
package ads.adx;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sellalia.adx.R;

import config.AdManager;

import ads.AdContainer;

import ads.BaseAdContainer;

public class AdxNativeMediumAdapter extends AdxNativeBaseAdapter {
    public AdxNativeMediumAdapter(AdManager.Spec spec) {
        super(spec);
    }

    public static AdManager.Spec getLoadParams(AdxNativeMediumAdapter adapter) {
        return adapter.spec;
    }

    @Override
    public AdContainer createContainer(Context context, String containerId, NativeAd ad) {
        return new BaseAdContainer<>(AdContainer.Type.NATIVE, ad,
                new AdxMediumNativePresenter(this, this, context));
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String containerId, NativeAd ad) {

        // The show is registered with no listener before the null check, so it is recorded even
        // when there is no container to draw into.
        adListeners.show(ad, containerId, getLoadParams(this), null, null);

        if (container == null) {
            reportNoView(ad, "View Null");
            return false;
        }

        View nativeAdPreview = inflateNativeView(activity, ad, R.layout.native_medium);
        // Earlier content is cleared so the container holds only this ad.
        container.removeAllViews();
        container.addView(nativeAdPreview);
        return true;
    }
}
