package core;

/**
 * The reward flow's ad session: it opens when the user's reward flow starts (after login), and an ad
 * may be asked for only while it is open; it counts the ads shown in it.
 */
public final class AdSessionHelper {

    private static boolean open;
    private static int shownCount;

    private AdSessionHelper() {
    }

    public static void init() {
        open = true;
    }

    /** Tells whether an ad may be asked for now. */
    public static void checkPvLimit(ResultCallback<Boolean> callback) {
        callback.onResult(open);
    }

    /** An ad of the session has been shown. */
    public static void finish() {
        shownCount++;
    }
}
