/*
 * Wraps an offer wall without adding behavior: the price stays the base 0 and release does
 * nothing.
 */
package app.ads;

import app.offerwall.OfferWall2;

public class OfferWallBid extends AdBid<OfferWall2> {
    public OfferWallBid(OfferWall2 offerWall2) {
        super(offerWall2);
    }

    @Override
    public double getPrice() {
        return super.getPrice();
    }

    @Override
    public void release() {
        super.release();
    }
}
