/*
 * Maps a configuration entry's type string to the matching ad adapter. Each adapter gets the
 * shared AdManager, so its load, click, impression and revenue events reach the same listener.
 */
package app.ads2;

import adapter.Adapter;
import adapter.Callback;

import ads.AdSpec;

import config.AdConfig;

import manager.AdManager;

public class AdAdapterFactory implements Callback {
    public final AdManager listener;

    public AdAdapterFactory(AdManager listener) {
        this.listener = listener;
    }

    @Override
    public Adapter createAdapter(AdConfig.Entry entry) {
        // Unmatched types return null. A null type makes the string switch throw
        // NullPointerException.
        String n = entry.type;
        switch (n) {
            case "amNativeTemplateMedium":
                return new MediumTemplateAdAdapter(entry, listener);
            case "amNativeUnified":
                return new UnifiedNativeAdAdapter(entry, listener);
            case "amNativeTemplateSmall":
                return new SmallTemplateAdAdapter(entry, listener);
            case "amInterstitial":
                return new InterstitialAdAdapter(entry, listener);
            case "amSplash":
                // The splash type is the only one whose spec is built here, with the SPLASH
                // format.
                return new AppOpenAdAdapter(AdSpec.create(entry, AdSpec.Format.SPLASH), entry, listener);
            default:
                return null;
        }
    }
}
