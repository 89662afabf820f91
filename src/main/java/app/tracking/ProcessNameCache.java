package app.tracking;

/** The name of the process the app runs in, once it has been looked up. */
public final class ProcessNameCache {

    public static String cachedName;

    private ProcessNameCache() {
    }
}
