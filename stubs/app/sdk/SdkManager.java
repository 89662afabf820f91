package app.sdk;

import app.ad.AdController;

/** Stand-in for the offer-wall SDK's entry point (the SDK is served by no registry): it keeps the controller. */
public final class SdkManager {

    private static AdController controller;

    private SdkManager() {
    }

    /** A controller for the app's ad-offer and ad-report domains. */
    public static void init(String offerDomain, String reportDomain) {
        controller = new AdController(offerDomain, reportDomain);
    }

    public static AdController getAdController() {
        return controller;
    }
}
