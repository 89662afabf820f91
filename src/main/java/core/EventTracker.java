package core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the shell's events (ad, reward and session events) to the app's event tracking
 * ({@link app.tracking.EventTracker}), stamped with the time they happened.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void logEvent(String event, Bundle params) {
        Map<String, Object> values = null;
        if (params != null) {
            values = new HashMap<>();
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        app.tracking.EventTracker.trackEvent(event, System.currentTimeMillis(), values);
    }

    public static void trackEvent(String event, HashMap<String, Object> params) {
        app.tracking.EventTracker.trackEvent(event, System.currentTimeMillis(),
                params == null ? null : new HashMap<>(params));
    }
}
