package app.ads;

import com.biddingwin.sdk.NativeAd;

import ads.AdHolder;

/**
 * Holds no state. BindableAd receives the NativeBid directly alongside this holder.
 */
public class BiddingAdHolder implements AdHolder {

    // The ad is accepted but not retained.
    public BiddingAdHolder(NativeAd ad) {
    }
}
