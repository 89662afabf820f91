package listener;

import java.util.HashMap;

import core.EventTracker;

/**
 * Hears the ad SDK on the app's behalf: that it has started (or failed to), the ad events it reports
 * and the actions its revenue rules trigger, which go to the app's event tracking.
 */
public class ListenerType {

    public void onInitialized() {
    }

    public void onFailed(String message) {
    }

    public void onEvent(String event, HashMap<String, Object> params) {
        EventTracker.trackEvent(event, params);
    }

    public void onTrigger(String action, HashMap<String, Object> params) {
        EventTracker.trackEvent(action, params);
    }

    public void setUserId(String userId) {
    }
}
