/*
 * Prices a native bid from the ad's eCPM, or 0.0 when no ad is held.
 */
package app.ads;

import com.biddingwin.sdk.NativeAd;

public class NativeBid extends AdBid<NativeAd> {
    public NativeBid(NativeAd nativeAd) {
        super(nativeAd);
    }

    @Override
    public double getPrice() {
        if (ad == null) {
            return 0.0;
        }

        return ad.getEcpm();
    }
}
