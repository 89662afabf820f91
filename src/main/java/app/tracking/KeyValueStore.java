/*
 * Wraps a SharedPreferences in LenientPreferences. Every typed read looks the key up in getAll()
 * and returns the stored value only when its runtime type matches, so a mismatch gives the default
 * instead of a ClassCastException. Writes go straight to the wrapped preferences through edit(),
 * and the wrapper keeps no state of its own.
 */
package app.tracking;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * The tracking's stored values (cached config, counts, send times). A key read as another type than
 * it holds gives the default value, as in the app's own settings (utils.Prefs).
 */
public class KeyValueStore {

    public final SharedPreferences prefs;

    public KeyValueStore(SharedPreferences preferences) {
        this.prefs = new LenientPreferences(preferences);
    }

    /**
     * Uses apply(), which writes to disk in the background; a read made right afterwards already
     * sees the new value.
     */
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** SharedPreferences whose typed reads give the default for a value of another type. */
    static final class LenientPreferences implements SharedPreferences {

        private final SharedPreferences preferences;

        LenientPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Looks the key up in the full map rather than through a typed getter, so a value of
         * another type arrives as a plain object and can be tested with instanceof.
         */
        private Object value(String key) {
            return preferences.getAll().get(key);
        }

        @Override
        public Map<String, ?> getAll() {
            return preferences.getAll();
        }

        @Nullable
        @Override
        public String getString(String key, @Nullable String defValue) {
            Object value = value(key);
            // A key holding a number, such as 3, reads here as defValue, not as "3".
            return value instanceof String ? (String) value : defValue;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        @Override
        public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
            Object value = value(key);
            return value instanceof Set ? (Set<String>) value : defValues;
        }

        @Override
        public int getInt(String key, int defValue) {
            Object value = value(key);
            // Only an exact Integer matches. A key holding 5L makes getInt return defValue rather
            // than 5, and getLong in turn ignores Integer values.
            return value instanceof Integer ? (Integer) value : defValue;
        }

        @Override
        public long getLong(String key, long defValue) {
            Object value = value(key);
            return value instanceof Long ? (Long) value : defValue;
        }

        @Override
        public float getFloat(String key, float defValue) {
            Object value = value(key);
            return value instanceof Float ? (Float) value : defValue;
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            Object value = value(key);
            return value instanceof Boolean ? (Boolean) value : defValue;
        }

        @Override
        public boolean contains(String key) {
            return preferences.contains(key);
        }

        @Override
        public Editor edit() {
            // Edits bypass the wrapper, so the type rules apply only to reads. A Long written
            // under a key that is later read with getInt gives the default.
            return preferences.edit();
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            preferences.registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
