/*
 * Throttles session-style events per type using timestamps in PrefsStore and reports debug
 * results.
 */
package app.tracking;

import static app.tracking.AnalyticsTracker.config;

import android.util.Log;

import androidx.annotation.Nullable;

import app.text.StringCipher;

import java.util.Map;

public class SessionSender {

    public static void logResult(Boolean success) {
        if (success && config.isDebug()) {
            Log.e(StringCipher.decode("", ""), StringCipher.decode("", ""));
        }
    }

    /**
     * While PrefsStore.isFlagSet(type) is false the event goes to trackInternal and is not
     * throttled. Afterwards it is sent directly, at most once per ms window.
     */
    public static void sendThrottled(String type, @Nullable Map<String, Object> data, long ms) {
        if (!PrefsStore.isFlagSet(type)) {
            if (config.isDebug()) {
                Log.e(StringCipher.decode("", ""), StringCipher.decode("", "") + type);
            }

            AnalyticsTracker.trackInternal(type, null, false);

            long now = System.currentTimeMillis();
            PrefsStore.store.putLong(StringCipher.decode("", "") + type, now);

            return;
        }

        KeyValueStore store = PrefsStore.store;
        long lastTimestamp = store.prefs.getLong(StringCipher.decode("", "") + type, 0L);

        // Example with the eight-hour window of 28,800,000 ms: a send three hours ago is skipped,
        // one nine hours ago proceeds.
        if (Math.abs(System.currentTimeMillis() - lastTimestamp) < ms) {
            if (config.isDebug()) {
                Log.e(StringCipher.decode("", ""), StringCipher.decode("", "") + type);
            }
            return;
        }

        if (config.isDebug()) {
            Log.e(StringCipher.decode("", ""), StringCipher.decode("", "") + type);
        }

        EventTracker.sendEvent(type, null, SessionSender::logResult);

        long now = System.currentTimeMillis();
        // Stamped before the send result arrives, so a failed send still starts a new window.
        store.putLong(StringCipher.decode("", "") + type, now);
    }

    public static void sendDefault() {
        SessionSender.sendThrottled(StringCipher.decode("", ""), null, 28800000L);
    }
}
