/*
 * Keeps one lazily created instance over the app_prefs file. Each getter reads the whole stored
 * map and checks the stored object's class. Each setter writes with apply, except put when commit
 * is true.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value settings, kept in SharedPreferences. A key read as another type than it holds
 * gives the default value.
 */
public final class Prefs {

    /**
     * Volatile lets the double-checked lock in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile Prefs instance;

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (Prefs.class) {
                if (instance == null) {
                    instance = new Prefs(Utils.getApp());
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        // A key that is absent or holds something other than a string gives the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        // Example: a key holding Integer 3 read with getString gives the default, not "3".
        return value instanceof String ? (String) value : defaultValue;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        // A stored Long is not an Integer, so a value written with putLong reads as the default
        // here.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Stores an int; with {@code commit} it is written before this returns. */
    public void put(String key, int value, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit().putInt(key, value);
        if (commit) {
            // commit writes synchronously before returning, while apply queues the write to disk.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public long getLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /** The value stored under the key, of whatever type, or null. */
    public Object get(String key) {
        return preferences.getAll().get(key);
    }
}
