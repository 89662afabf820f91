package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Prefs;

/**
 * What the tracking keeps between launches: the marks of events sent once, its stored values, the
 * session count and the tracking config (the Adjust setup) cached by {@link ConfigLoader}.
 */
public final class PrefsStore {

    public static final KeyValueStore store = new KeyValueStore(context().getSharedPreferences("tracking", Context.MODE_PRIVATE));

    private static final SharedPreferences flags = context().getSharedPreferences("tracking_flags", Context.MODE_PRIVATE);

    static final String SESSION_COUNT = "session_count";

    private PrefsStore() {
    }

    private static Context context() {
        return AnalyticsTracker.appContext != null ? AnalyticsTracker.appContext : Utils.getApp();
    }

    /** Whether the event was already sent once. */
    public static boolean isFlagSet(String name) {
        return flags.getBoolean(name, false);
    }

    /** Whether the app's own settings hold this done-once mark (set by the shell's other parts). */
    public static boolean isAltFlagSet(String name) {
        return Prefs.getInstance().getBoolean(name, false);
    }

    public static void markFlag(String name) {
        flags.edit().putBoolean(name, true).apply();
    }

    /** How many sessions of the app the tracking has counted ({@link SessionTracker}). */
    public static int getSessionCount() {
        return store.prefs.getInt(SESSION_COUNT, 0);
    }

    /** The cached tracking config, or null if none was loaded or it isn't JSON. */
    public static TrackingConfig loadSessionInfo() {
        String json = store.prefs.getString(ConfigLoader.CONFIG_KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return TrackingConfig.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
