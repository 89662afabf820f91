package app.tracking;

/** The settings the app starts its tracking with ({@link AnalyticsTracker#start2}). */
public interface AppConfig {

    /** Whether the tracking writes its debug log. */
    boolean isDebug();

    /** Whether the tracking forgets what it stored (sent-once marks, counts) when it starts. */
    boolean isEnabled();

    /** The name of the app's process the tracking runs in (empty: the main process). */
    String getName();

    /** The distribution channel reported with the events. */
    String getChannel();

    /** The tracking server's address (empty: the default one). */
    String getRegion();
}
