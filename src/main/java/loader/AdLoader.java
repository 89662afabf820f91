package loader;

import android.app.Activity;

import adcallback.AdListener;
import ads.AdSdk;
import nativead.NativeAdWrapper;

/**
 * One loaded native ad: shows it in the view a {@link NativeAdWrapper} gives.
 */
public class AdLoader {

    public final String placement;

    public AdLoader(String placement) {
        this.placement = placement;
    }

    public void show(Activity activity, NativeAdWrapper wrapper, String placement, AdListener listener) {
        AdSdk.getProvider().showBanner(activity, wrapper.getAdView(), placement, listener);
    }
}
