/*
 * Implements the banner listener interface with no callback of its own; the constructor only
 * rejects a null adapter and does not store it.
 */
package com.fyber.offerwall;

import com.amazon.device.ads.DTBAdBannerListener;

import reflection.Checks;

public final class DtbBannerListener implements DTBAdBannerListener {
    public DtbBannerListener(AdAdapter adAdapter) {
        Checks.checkNotNullParameter(adAdapter, "adAdapter");
    }
}
