package nativead;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import loader.AdLoader;

/**
 * A loaded native ad together with the view it is to show in.
 */
public abstract class NativeAdWrapper {

    public final AdLoader loader;

    public NativeAdWrapper(AdLoader loader) {
        this.loader = loader;
    }

    public abstract MaxNativeAdView getAdView();
}
