/*
 * Static entry point for the whole process. init checks an AdConfig on the main thread, stores it,
 * wires the init callback into the config's AdQueue and into SdkCore, saves a first-run timestamp,
 * adapts the event sink into an AdEventListener and sets initialized. getProvider works only after
 * a successful init, and the other static getters read the stored state. Tracked pairs are
 * replaced copy-on-write rather than edited in place.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import core.AdEventListener;
import core.RateLimiter;
import core.SdkCore;
import core.SdkPrefs;
import startup.Initializer;
import codec.Decoder;

/**
 * 广告 SDK 核心入口
 */
public final class AdSdk {

    /**
     * AdQueue calls onFailed for each finished tag and onComplete once, when its pending list
     * becomes empty.
     */
    public interface InitCallback {

        void onFailed(String tag);

        void onStart();

        void onComplete();
    }

    public static AdEventListener listener;
    public static AdConfig config;

    // 预先解码字符串（结果未使用）
    static {
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
        Decoder.decode("", "");
    }

    public static Set<String> placements = Collections.unmodifiableSet(new HashSet<>());

    /**
     * updatePairs keeps this unmodifiable by swapping in a new set, so a set returned earlier by
     * getPairs does not change.
     */
    public static Set<Pair<String, String>> trackedPairs = Collections.unmodifiableSet(new HashSet<>());

    public static volatile RevenueListener revenueListener;

    /**
     * Set near the end of a successful init; it guards getProvider and makes any later init return
     * false.
     */
    public static volatile boolean initialized = false;

    public static volatile boolean ready = false;

    public static int mode = 0;

    /**
     * Before init succeeds this throws a RuntimeException instead of returning SdkCore.provider.
     */
    public static AdProvider getProvider() {
        if (initialized) {
            return SdkCore.provider;
        }
        throw new RuntimeException(
                Decoder.decode("",
                        "")
        );
    }

    /**
     * True only when a config is stored and its debug flag is set; reading config once into a
     * local keeps the null check and the field read on the same object.
     */
    public static boolean isConfigured() {
        AdConfig c = config;
        return c != null && c.debug;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * 使用 {@link AdEventSink} 初始化 SDK。
     *
     * @param config    SDK 配置
     * @param callback  事件接收回调
     * @param initListener 初始化结果回调
     * @throws IllegalArgumentException config 为 null 或 userId 为 null
     * @throws IllegalStateException    不在主线程调用
     * @return 是否初始化成功
     */
    public static boolean init(AdConfig config, AdEventSink callback, InitCallback initListener) {
        // Checks run in this order: a null config, then a null userId (both
        // IllegalArgumentException), then the calling thread (IllegalStateException).
        if (config == null) {
            throw new IllegalArgumentException(
                    Decoder.decode("",
                            ""));
        }
        if (config.userId == null) {
            throw new IllegalArgumentException(
                    Decoder.decode("",
                            ""));
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    Decoder.decode("",
                            ""));
        }
        // Comes after the argument and thread checks, so a bad call still throws after a
        // successful init, while a repeated valid call returns false and keeps the first config.
        if (initialized) {
            return false;
        }
        // The config is stored before the debug check below, so if that check throws, config stays
        // set while initialized stays false and a later init may run again.
        AdSdk.config = config;

        // Missing IDs stop init only in debug mode; otherwise init goes on with them empty.
        if (TextUtils.isEmpty(config.adUnitId) || TextUtils.isEmpty(config.extraId)) {
            if (AdSdk.config.debug) {
                throw new RuntimeException(
                        Decoder.decode("",
                                ""));
            }
        }

        // Defaults to true when the preference has never been written.
        AdSdk.config.state.initialized = SdkPrefs.preferences.getBoolean(
                Decoder.decode("",
                        ""),
                true);
        // AdQueue.enqueue ignores tags while no callback is set, and a null initListener makes the
        // queue ignore every tag.
        AdSdk.config.queue.setCallback(initListener);

        Initializer.instance.init(AdSdk.config.context);

        SharedPreferences prefs = SdkPrefs.preferences;
        // Writes the current time only when the stored value is absent (read as 0) or not
        // positive, so the first saved timestamp survives later inits.
        if (prefs.getLong(Decoder.decode("",""), 0) <= 0) {
            prefs.edit()
                    .putLong(Decoder.decode("",""), System.currentTimeMillis())
                    .apply();
        }

        // A null sink leaves any earlier listener in place; a sink that already implements
        // AdEventListener is used directly, without EventSinkAdapter.
        if (callback != null) {
            if (callback instanceof AdEventListener) {
                listener = (AdEventListener) callback;
            } else {
                listener = new EventSinkAdapter(callback);
            }
        }

        // startMillis takes wall-clock time and startThreadMillis the thread's CPU time;
        // elapsedMillis covers the span from startMillis to just after setEnabled, for example
        // 1000 to 1004 gives 4.
        RateLimiter.Stats stats = RateLimiter.stats;
        RateLimiter.startMillis = System.currentTimeMillis();
        RateLimiter.startThreadMillis = SystemClock.currentThreadTimeMillis();

        initialized = true;
        SdkCore.initCallback = initListener;
        SdkCore.setEnabled(true);
        stats.elapsedMillis = System.currentTimeMillis() - RateLimiter.startMillis;
        return true;
    }

    /**
     * Copy-on-write: the edit goes to a copy that replaces the field. Example: from {(a,b)},
     * removing {(a,b),(c,d)} leaves an empty set, because removing absent pairs does nothing.
     */
    public static void updatePairs(boolean add, Set<Pair<String, String>> pairs) {
        Set<Pair<String, String>> copy = new HashSet<>(trackedPairs);
        if (add) {
            copy.addAll(pairs);
        } else {
            copy.removeAll(pairs);
        }
        trackedPairs = Collections.unmodifiableSet(copy);
    }

    public static void addPairs(Set<Pair<String, String>> pairs) {
        updatePairs(true, pairs);
    }

    public static AdEventListener getListener() {
        return listener;
    }

    /**
     * Throws NullPointerException if called before init has stored a config.
     */
    public static Context getContext() {
        return config.context;
    }

    public static int getMode() {
        return mode;
    }

    public static Set<String> getPlacements() {
        return placements;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static RevenueListener getRevenueListener() {
        return revenueListener;
    }

    public static Set<Pair<String, String>> getPairs() {
        return trackedPairs;
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public static void setRevenueListener(RevenueListener listener) {
        if (listener == null) {
            return;
        }
        AdSdk.revenueListener = listener;
    }

    public static boolean isEnabled() {
        return SdkCore.enabled;
    }

    public static void setMode( int mode) {
        AdSdk.mode = mode;
    }
}
