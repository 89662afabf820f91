package app.tracking;

/** Counts the app's sessions: one for each launch of the process in which the tracking runs. */
public final class SessionTracker {

    public static final SessionTracker instance = new SessionTracker();

    private boolean counted;

    private SessionTracker() {
    }

    /** Counts this launch as a session the first time the app is found active in it. */
    public synchronized void refresh(boolean active) {
        if (active && !counted) {
            counted = true;
            PrefsStore.store.prefs.edit().putInt(PrefsStore.SESSION_COUNT, PrefsStore.getSessionCount() + 1).apply();
        }
    }
}
