package com.adjust.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Adjust attribution SDK (its work needs Adjust's servers, which can't be had here).
 * It keeps the config it is started with, whether the app is in the foreground, and the events it is
 * asked to track, in order. With no server there is no answer, so the listeners are not called.
 */
public final class Adjust {

    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static boolean resumed;
    private static final List<AdjustEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    /** Starts the SDK; a config without an app token is refused, as the SDK does. */
    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (config != null) {
            Log.w(TAG, "Adjust already initialized");
            return;
        }
        if (adjustConfig == null || TextUtils.isEmpty(adjustConfig.appToken)) {
            Log.e(TAG, "AdjustConfig not initialized correctly: missing app token");
            return;
        }
        config = adjustConfig;
        Log.i(TAG, "started, environment " + adjustConfig.environment + ", process " + adjustConfig.processName);
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    /** Keeps the event if the SDK was started and the event has a token; otherwise drops it. */
    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, event dropped");
            return;
        }
        if (event == null || TextUtils.isEmpty(event.eventToken)) {
            Log.e(TAG, "Missing event token, event dropped");
            return;
        }
        TRACKED.add(event);
        Log.i(TAG, "event " + event.eventToken);
    }
}
