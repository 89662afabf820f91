/*
 * Holds one static switch, false until other code sets enabled; isEnabled reads it.
 */
package accountedit.cache;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE;
    public static boolean enabled;

    static {
        INSTANCE = new FeatureFlags();
    }



    public final boolean isEnabled() {
        return enabled;
    }
}
