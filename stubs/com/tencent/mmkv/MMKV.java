package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent MMKV, whose storage is a native library that cannot load on the JVM host.
 * Each MMKV id is kept in SharedPreferences of the same name; parcelables are kept in memory. As in
 * MMKV, reading a key as another type than it holds gives the default value.
 */
public final class MMKV {

    private static Context context;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final SharedPreferences preferences;
    private final Map<String, Parcelable> parcelables = new HashMap<>();

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context appContext) {
        context = appContext.getApplicationContext();
        // The path is only reported. Values go to SharedPreferences named mmkv_ plus the id, not
        // into this folder, where MMKV keeps its files.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV mmkvWithID(String mmapId) {
        MMKV kv = INSTANCES.get(mmapId);
        if (kv == null) {
            if (context == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            kv = new MMKV(context.getSharedPreferences("mmkv_" + mmapId, Context.MODE_PRIVATE));
            INSTANCES.put(mmapId, kv);
        }
        return kv;
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        return preferences.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return preferences.edit().putStringSet(key, new HashSet<>(value)).commit();
    }

    /**
     * The value is kept in memory only, so it is lost when the process ends, and decodeParcelable
     * ignores its class argument. MMKV writes parcelables to its file and rebuilds them through
     * the given class.
     */
    public boolean encode(String key, Parcelable value) {
        parcelables.put(key, value);
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Long ? Double.longBitsToDouble((Long) value) : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        String value = decodeString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object value = preferences.getAll().get(key);
        // The set is the one SharedPreferences holds, which Android says must not be changed,
        // whereas MMKV hands back a new set.
        return value instanceof Set ? (Set<String>) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> type) {
        return (T) parcelables.get(key);
    }

    public void removeValueForKey(String key) {
        parcelables.remove(key);
        preferences.edit().remove(key).commit();
    }

    public void clearAll() {
        parcelables.clear();
        preferences.edit().clear().commit();
    }
}
