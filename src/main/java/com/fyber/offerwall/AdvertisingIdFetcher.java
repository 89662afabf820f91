/*
 * Looks up the advertising ID and the limit-ad-tracking flag through Google Play Services. It runs
 * as a Callable, so the lookup can happen off the calling thread, and it returns both values in
 * one SessionIdProvider.FlaggedValue.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.fyber.fairbid.internal.Logger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

public final class AdvertisingIdFetcher implements Callable {

    public final Context context;

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            Logger.debug("Using Google Play Services...");
            return new SessionIdProvider.FlaggedValue(advertisingIdInfo.getId(), advertisingIdInfo.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            Logger.warn("It was not possible to access Android's advertising data (AAID & 'limited tracking' info)");
            e.printStackTrace();
            // Any exception from the lookup ends here after a warning, so callers must treat null
            // as meaning no advertising data.
            return null;
        }
    }
}
