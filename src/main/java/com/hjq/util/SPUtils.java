/*
 * Wraps a single MMKV store, opened under a fixed ID, as static helpers that save and read values
 * by key. getInstance lazily creates the one SPUtils object, and every helper reaches its mmkv
 * field through getMMKV. Lists are stored as Gson JSON strings, and each decode helper returns a
 * fixed default when the key is absent.
 */
package com.hjq.util;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import keys.KeyBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import codec.Decoder;

/**
 *  存储类
 */
public class SPUtils {

    /**
     * Opened when the SPUtils instance is constructed, so MMKV must already be initialized before
     * the first helper call.
     */
    public final MMKV mmkv = MMKV.mmkvWithID(KeyBuilder.a(Decoder.a("", ""), Decoder.a("", "")));

    public static SPUtils instance;

    public static MMKV getMMKV() {
        return getInstance().mmkv;
    }

    /**
     * The outer test skips locking once the instance exists; the inner test stops two threads that
     * both passed the outer one from each building an instance.
     */
    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @param key 键
     */
    public static void removeKey(String key) {
        getMMKV().removeValueForKey(key);
    }

    /**
     * Wipes every key in this store, including keys not written through this class.
     */
    public static void clearAll() {
        getMMKV().clearAll();
    }

    /**
     * 储存数据
     *
     * @param key   键
     * @param value 值
     */
    public static void encode(String key, Object value) {
        // A null value is ignored, leaving any earlier value for the key in place.
        if (value == null) {
            return;
        }
        // Checks run in this order; any other type, such as a Short 5, is stored as its toString
        // text "5" and must be read back with decodeString.
        if (value instanceof String)
            getMMKV().encode(key, (String) value);
        else if (value instanceof Integer)
            getMMKV().encode(key, (int) value);
        else if (value instanceof Boolean)
            getMMKV().encode(key, (boolean) value);
        else if (value instanceof Float)
            getMMKV().encode(key, (float) value);
        else if (value instanceof Long)
            getMMKV().encode(key, (long) value);
        else if (value instanceof Double)
            getMMKV().encode(key, (double) value);
        else if (value instanceof byte[])
            getMMKV().encode(key, (byte[]) value);
        else {
            getMMKV().encode(key, value.toString());
        }
    }

    /**
     * @param key   键
     * @param value 值
     */
    public static void encodeList(String key, List<?> value) {
        // A null list becomes the JSON text null, which decodeList reads back as null.
        Gson gson = new Gson();
        encode(key, gson.toJson(value));
    }

    /**
     * @param key 键
     * @param type 元素类型
     * @return 解码输出
     */
    public static <T> List<T> decodeList(String key, Class<T> type) {
        Gson gson = new Gson();
        // The default is the JSON of an empty list, so a missing key yields an empty ArrayList
        // rather than null.
        String json = decodeString(key, gson.toJson(new ArrayList<T>()));
        // The parameterized ArrayList type lets Gson build elements of the given class instead of
        // generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * @param key   键
     * @param value 值
     */
    public static void encodeSet(String key, Set<String> value) {
        getMMKV().encode(key, value);
    }

    /**
     * @param key 键
     * @return 解码输出
     */
    public static Set<String> decodeStringSet(String key) {
        return getMMKV().decodeStringSet(key, new HashSet<>());
    }

    /**
     * @param key   键
     * @param value 值
     */
    public static void encodeParcelable(String key, Parcelable value) {
        getMMKV().encode(key, value);
    }

    /**
     * @param key 键
     * @return 解码输出
     */
    public static Parcelable decodeParcelable(String key) {
        return getMMKV().decodeParcelable(key, null);
    }

    public static String decodeString(String key) {
        // A missing key returns an empty string.
        return getMMKV().decodeString(key, "");
    }

    public static String decodeString(String key, String defValue) {
        return getMMKV().decodeString(key, defValue);
    }

    /**
     * Returns boxed values; the one-argument overloads below default to false, 0f, 0, 0L and 0.00.
     */
    public static Boolean decodeBoolean(String key, boolean defValue) {

        return getMMKV().decodeBool(key, defValue);
    }

    public static Boolean decodeBoolean(String key) {

        return decodeBoolean(key, false);
    }

    public static Float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public static Float decodeFloat(String key, Float defValue) {
        return getMMKV().decodeFloat(key, defValue);
    }

    public static Integer decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public static Integer decodeInt(String key, int defValue) {
        return getMMKV().decodeInt(key, defValue);
    }

    public static Long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public static Long decodeLong(String key, long defValue) {
        return getMMKV().decodeLong(key, defValue);
    }

    public static Double decodeDouble(String key) {
        return getMMKV().decodeDouble(key, 0.00);
    }

    public static byte[] decodeBytes(String key) {
        return getMMKV().decodeBytes(key);
    }
}
