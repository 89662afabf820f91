package app.listener;

import app.error.AdError;
import app.offerwall.OfferWall2;

/** Stand-in for the offer-wall SDK's listener (the SDK is served by no registry): the wall is ready, or failed. */
public interface AdListener {

    void onAdReady(OfferWall2 offerWall);

    void onAdFailed(AdError error);
}
