/*
 * Native adapter for the small template. It mirrors the medium one but inflates native_small, both
 * for the container path and for direct display in a ViewGroup.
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

public class AdxNativeSmallAdapter extends AdxNativeBaseAdapter {

    public AdxNativeSmallAdapter(AdManager.Spec spec) {
        super(spec);
    }

    public static AdManager.Spec getLoadParams(AdxNativeSmallAdapter adapter) {
        return adapter.spec;
    }

    @Override
    public AdContainer createContainer(Context context, String containerId, NativeAd ad) {
        return new BaseAdContainer<>(AdContainer.Type.NATIVE, ad, new AdxSmallNativePresenter(this, this, context));
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, String containerId, NativeAd ad) {

        // Registered before the null check, so a missing container still counts as a show attempt
        // before reportNoView is called and false is returned.
        adListeners.show(ad, containerId, getLoadParams(this), null, null);

        if (container == null) {
            reportNoView(ad, "View Null");
            return false;
        }

        View view = inflateNativeView(activity, ad, R.layout.native_small);
        // Clearing first leaves the ad as the container's only child.
        container.removeAllViews();
        container.addView(view);
        return true;
    }
}
