/*
 * Reads and writes single values in one private preferences file, opened through the application
 * context. putValue picks the typed editor call by the value's runtime class, and getValue returns
 * the stored value only if its class matches the default's class.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in SharedPreferences.
 */
public final class SdkConfig {

    private static final String FILE = "sdk_config";

    private SdkConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored value, or the default when none of the default's type is stored under the key. */
    public static Object getValue(Context context, String key, Object defaultValue) {
        Object value = prefs(context).getAll().get(key);
        // Example: a stored Integer 5 read with default 0L gives 0L, because Integer is not Long.
        // A null default accepts whatever type is stored.
        if (value == null || defaultValue != null && value.getClass() != defaultValue.getClass()) {
            return defaultValue;
        }
        return value;
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its toString text, so it reads back as
            // a String.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
