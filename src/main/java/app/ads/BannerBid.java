/*
 * Prices a banner bid from the view's eCPM, or 0.0 when no view is held.
 */
package app.ads;

import com.biddingwin.sdk.api.rendering.BannerView;

public class BannerBid extends AdBid<BannerView> {
    public BannerBid(BannerView bannerView) {
        super(bannerView);
    }

    @Override
    public double getPrice() {
        if (ad == null) {
            return 0.0;
        }

        return ad.getEcpm();
    }
}
