/*
 * Maps a spec's type string to the matching ad adapter and builds a new adapter on each call.
 */
package ads.adx;

import mediation.CachedEvent;

import mediation.Callback;

import config.AdManager;

public class AdxAdapterFactory implements Callback {

    @Override
    public CachedEvent create(AdManager.Spec spec) {
        // Matching is exact and case-sensitive. An unknown type falls through to null, and a null
        // type makes the string switch throw NullPointerException.
        switch (spec.type) {
            case "adxSplash":
                return new AdxSplashAdapter(spec);

            case "adxInterstitial":
                return new AdxInterstitialAdapter(spec);

            case "adxNativeTemplateSmall":
                return new AdxNativeSmallAdapter(spec);

            case "adxNativeTemplateMedium":
                return new AdxNativeMediumAdapter(spec);

            case "adxNativeUnified":
                return new AdxNativeUnifiedAdapter(spec);
        }
        return null;
    }

}
