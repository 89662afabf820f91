package app.ads;

public class NativeBid extends AdBid<com.biddingwin.sdk.a_2> {
    public NativeBid(com.biddingwin.sdk.a_2 nativeAd) {
        super(nativeAd);
    }

    @Override
    public double getPrice() {
        // A bid without an ad is priced 0.
        if (ad == null) {
            return 0.0;
        }

        return ad.t();
    }
}
