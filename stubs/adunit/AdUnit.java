package adunit;

/**
 * Stand-in for the ad mediation SDK's ad unit (a placement, by id) and its {@link Item}, one loaded ad
 * of it: the ad's token and the network that filled it.
 */
public final class AdUnit {

    public final String id;

    public AdUnit(String id) {
        this.id = id;
    }

    /** One loaded ad of an ad unit. */
    public static final class Item {
        public final String serverToken;
        public final String providerName;
        public final AdUnit placement;

        public Item(String serverToken, String providerName, AdUnit placement) {
            this.serverToken = serverToken;
            this.providerName = providerName;
            this.placement = placement;
        }
    }
}
