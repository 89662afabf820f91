/*
 * Bootstraps event tracking in the app's main process and decides when to start the Adjust SDK.
 * start2 stores the context and config, resets or carries over preference flags, then runs
 * initialize on a new thread. initialize reads the advertising ID, records startup events, starts
 * sending and referrer work, and uses a cached config snapshot to choose between showing an ad and
 * scheduling a config retry. trackInternal records each event name at most once through PrefsStore
 * flags, and when the name matches the stored TrackingConfig it records the install or starts
 * Adjust. State lives in unsynchronized static fields, and start2 must set appContext and config
 * before any other method runs.
 */
package app.tracking;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    /**
     * Set by start2. isMainProcess returns false while this is null, and the package lookups and
     * initAdjust dereference it directly.
     */
    public static Context appContext;

    public static AppConfig config;

    public static String advertisingId;

    public static boolean started;

    /**
     * Becomes true only at the end of Adjust.onCreate in initAdjust. trackEvent refuses to send
     * before that, and trackInternal calls initAdjust while it is false.
     */
    public static boolean adjustReady;

    /**
     * Listeners keyed by Adjust event token. trackEvent adds them and the success or failure
     * callbacks remove them. A second trackEvent with the same token replaces the earlier
     * listener.
     */
    public static final Map<String, ErrorListener> pendingCallbacks = new HashMap<>();

    public static String pendingToken;

    /**
     * Runs on the thread started by start2, because the advertising ID lookup blocks.
     */
    public static void initialize(Application application) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
            advertisingId = info.getId();
            if (config.isDebug()) {
                Log.e(Strings.Decoder.decode("", ""),
                    Strings.Decoder.decode("", "") + advertisingId + Strings.Decoder.decode("", "") + hasValidAdvertisingId());
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ex) {
            // After a lookup failure advertisingId stays null, so hasValidAdvertisingId is false
            // and the extra event below is recorded.
            ex.printStackTrace();
        }
        started = true;
        if (!hasValidAdvertisingId()) {
            trackInternal(Strings.Decoder.decode("", ""), null, false);
        }
        trackInternal(Strings.Decoder.decode("", ""), null, false);

        // Device model and manufacturer are sent as parameters of a once-only event.
        HashMap<String, Object> params = new HashMap<>();
        String model = android.os.Build.MODEL;
        params.put(Strings.Decoder.decode("", ""), model);
        String manufacture = android.os.Build.MANUFACTURER;
        params.put(Strings.Decoder.decode("", ""), manufacture);
        trackInternal(Strings.Decoder.decode("", ""), params, false);

        SessionSender.sendDefault();
        EventTracker.scheduleFlush();

        ReferrerManager.instance.start();

        ConfigLoader loader = ConfigLoader.instance;
        // Snapshot cached in preferences, if any
        String cachedSnapshot = PrefsStore.store.prefs.getString(Strings.Decoder.decode("", ""), null);
        TrackingConfig.ConfigSnapshot snapshot;
        if (!TextUtils.isEmpty(cachedSnapshot)) {
            try {
                snapshot = TrackingConfig.ConfigSnapshot.fromJson(new JSONObject(cachedSnapshot));
            } catch (JSONException ex) {
                ex.printStackTrace();
                snapshot = null;
            }
        } else {
            snapshot = null;
        }

        // A missing, empty or malformed cached snapshot leads straight to scheduleRetry(true).
        if (snapshot == null) {
            if (config.isDebug()) {
                Log.e(Strings.Decoder.decode("", ""),
                    Strings.Decoder.decode("",
                        ""));
            }
            loader.scheduleRetry(true);
        } else {
            int sessionCount = PrefsStore.getSessionCount();
            // Once the stored session count reaches minVersion, only a log line is written. For
            // example, minVersion 3 with sessionCount 3 skips both the ad and the retry.
            if (sessionCount >= snapshot.minVersion) {
                if (config.isDebug()) {
                    Log.e(Strings.Decoder.decode("", ""),
                        Strings.Decoder.decode("", "") + sessionCount);
                }
            } else {
                long cacheTime = snapshot.expiresAt;
                long installTime = getInstallTime();
                long now = System.currentTimeMillis();
                // The ad path runs if expiresAt falls on today's calendar day, or if more than
                // 604800000 ms (7 days) have passed since first install. Example: installed 2 days
                // ago with expiresAt yesterday leads to a reset and a retry. A failed install-time
                // lookup returns 0, which always counts as more than 7 days.
                if (DayUtils.isSameDay(cacheTime, now) || Math.abs(now - installTime) > 604800000L) {
                    loader.tryShowAd(snapshot);
                } else {
                    if (config.isDebug()) {
                        Log.e(Strings.Decoder.decode("", ""),
                            Strings.Decoder.decode("",
                                ""));
                    }
                    loader.retryCount = 0;
                    loader.scheduleRetry(true);
                }
            }
        }

        SessionTracker.instance.refresh(true);

        // The flag is read and cleared before sending, so one pending session yields one throttled
        // send, with a throttle of 28800000 ms (8 hours).
        boolean sessionPending = ActivityTracker.sessionPending;
        ActivityTracker.sessionPending = false;
        if (sessionPending) {
            SessionSender.sendThrottled(Strings.Decoder.decode("", ""), null, 28800000L);
        }
    }

    /**
     * Must be the first call, because it sets appContext and config. In a non-main process it
     * stops right after storing them.
     */
    public static void start2(Application application, AppConfig appConfig) {
        AnalyticsTracker.appContext = application;
        config = appConfig;
        if (!isMainProcess()) {
            return;
        }
        // When the config reports enabled, every stored preference is wiped, including the
        // once-only event flags, so those events can be recorded again.
        if (appConfig.isEnabled()) {
            PrefsStore.store.prefs.edit().clear().apply();
        }
        // Each of these pairs marks a flag in the main flag set when the matching alternate flag
        // is already set.
        if (PrefsStore.isAltFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
        }
        if (PrefsStore.isAltFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
        }
        if (PrefsStore.isAltFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
        }
        if (PrefsStore.isAltFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
        }
        if (PrefsStore.isAltFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
        }
        if (PrefsStore.isAltFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
        }
        // Every call that reaches this point in the main process starts another initialization
        // thread.
        new Thread(() -> initialize(application)).start();
    }

    /**
     * Records the event at most once for as long as its flag stays in preferences. params only
     * reach EventTracker on that first call.
     */
    public static void trackInternal(String name, Map<String, Object> params, boolean flag) {
        // An install is "updated" when lastUpdateTime differs from firstInstallTime. Such installs
        // send a marker event once, and then only the names listed below, or calls with flag true,
        // continue.
        boolean updated = isUpdatedApp();
        if (updated && !PrefsStore.isFlagSet(Strings.Decoder.decode("", ""))) {
            PrefsStore.markFlag(Strings.Decoder.decode("", ""));
            long timestamp = System.currentTimeMillis();
            EventTracker.trackEvent(Strings.Decoder.decode("", ""), timestamp, null);
        }

        // On updated installs only these events (or forced ones) are still reported
        boolean eligible = flag
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""))
            || TextUtils.equals(name, Strings.Decoder.decode("", ""));

        if (updated && !eligible) {
            if (config.isDebug()) {
                Log.e(Strings.Decoder.decode("", ""),
                    Strings.Decoder.decode("", ""));
            }
            return;
        }
        // The flag is marked before the event is sent, so a repeat of the same name returns here
        // without side effects.
        if (!PrefsStore.isFlagSet(name)) {
            PrefsStore.markFlag(name);
            long timestamp = System.currentTimeMillis();
            EventTracker.trackEvent(name, timestamp, params);
            // A configured startEvent hands the stored TrackingConfig to the referrer manager. If
            // the name instead matches sessionEvent and the mode equals the expected value, Adjust
            // starts if needed and followUpEvent is sent to it.
            TrackingConfig info = PrefsStore.loadSessionInfo();
            if (info != null) {
                if (TextUtils.equals(name, info.startEvent) && !info.isUnconfigured()) {
                    ReferrerManager.instance.recordInstall(info);
                } else if (TextUtils.equals(name, info.sessionEvent)) {
                    String mode = info.mode;
                    if (Strings.Decoder.decode("", "").equals(mode)) {
                        if (config.isDebug()) {
                            Log.e(Strings.Decoder.decode("", ""),
                                Strings.Decoder.decode("", "") + name);
                        }
                        if (!adjustReady) {
                            initAdjust(info);
                        }
                        // initAdjust sets adjustReady before it returns, so this call reaches
                        // Adjust rather than failing with -1.
                        trackEvent(info.followUpEvent, null);
                    }
                }
            }
        }
    }

    /**
     * Sends only after initAdjust, and otherwise reports -1 to the listener at once. Once sent,
     * the listener waits in pendingCallbacks until Adjust reports the same token: 0 for success,
     * or -3 with a message from the response for failure. A null listener is stored too and is
     * simply removed later.
     */
    public static void trackEvent(String eventToken, @Nullable ErrorListener listener) {
        if (adjustReady) {
            if (config.isDebug()) {
                Log.e(Strings.Decoder.decode("", ""), Strings.Decoder.decode("", "") + eventToken);
            }
            Adjust.trackEvent(new AdjustEvent(eventToken));
            pendingCallbacks.put(eventToken, listener);
            EventTracker.trackEvent(eventToken, System.currentTimeMillis(), null);
        } else if (listener != null) {
            listener.onError(-1, Strings.Decoder.decode("", ""));
        }
    }

    public static void initAdjust(TrackingConfig info) {
        if (config.isDebug()) {
            Log.e(Strings.Decoder.decode("", ""),
                Strings.Decoder.decode("", ""));
        }
        // The Adjust app token comes from the stored TrackingConfig, so each call configures the
        // SDK with whatever config was loaded.
        AdjustConfig adjustConfig = new AdjustConfig(appContext, info.appToken, Strings.Decoder.decode("", ""));
        String processName = config != null ? config.getName() : null;
        // The process name falls back to the package name when config is null or gives an empty
        // name.
        adjustConfig.setProcessName(TextUtils.isEmpty(processName) ? appContext.getPackageName() : processName);
        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.e(Strings.Decoder.decode("", ""),
                    Strings.Decoder.decode("", "") + adjustSessionSuccess);
            }
        });
        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.e(Strings.Decoder.decode("", ""),
                    Strings.Decoder.decode("", "") + adjustSessionFailure);
            }
        });
        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Log.e(Strings.Decoder.decode("", ""), Strings.Decoder.decode("", "") + adjustEventSuccess);
                try {
                    // The entry is removed on success so a later event with the same token gets
                    // its own listener.
                    if (pendingCallbacks.containsKey(adjustEventSuccess.eventToken)) {
                        ErrorListener listener = pendingCallbacks.remove(adjustEventSuccess.eventToken);
                        if (listener != null) {
                            listener.onError(0, Strings.Decoder.decode("", ""));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                Log.e(Strings.Decoder.decode("", ""), Strings.Decoder.decode("", "") + adjustEventFailure);
                try {
                    if (pendingCallbacks.containsKey(adjustEventFailure.eventToken)) {
                        ErrorListener listener = pendingCallbacks.remove(adjustEventFailure.eventToken);
                        // The message is read from a field of the JSON response, and is empty when
                        // there is no response.
                        String message = adjustEventFailure.jsonResponse != null
                            ? adjustEventFailure.jsonResponse.optString(Strings.Decoder.decode("", "")) : "";
                        if (listener != null) {
                            listener.onError(-3, message);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.e(Strings.Decoder.decode("", ""),
                    Strings.Decoder.decode("", "") + attribution);
                // Attribution changes become a once-only internal event carrying network and adid,
                // so only the first attribution is ever recorded.
                HashMap<String, Object> params = new HashMap<>();
                String network = attribution.network;
                params.put(Strings.Decoder.decode("", ""), network);
                String adId = attribution.adid;
                params.put(Strings.Decoder.decode("", ""), adId);
                AnalyticsTracker.trackInternal(Strings.Decoder.decode("", ""), params, false);
            }
        });
        Adjust.onCreate(adjustConfig);
        adjustReady = true;

        // If an activity resumed before Adjust started, onResume is replayed now so the SDK sees a
        // foreground session. The flag is reset to FALSE so it is not replayed twice.
        boolean active = false;
        Boolean resumed = ActivityTracker.didResumeOnce;
        if (resumed != null) {
            active = resumed;
            ActivityTracker.didResumeOnce = Boolean.FALSE;
        }
        if (active) {
            Adjust.onResume();
        }
        if (config.isDebug()) {
            Log.e(Strings.Decoder.decode("", ""),
                Strings.Decoder.decode("", ""));
        }
        // Starting Adjust records its own once-only event through trackInternal, which is a nested
        // call when reached from trackInternal.
        trackInternal(Strings.Decoder.decode("", ""), null, false);
        SessionTracker.instance.refresh(true);
    }

    /**
     * Returns 0 when the package lookup fails, and initialize's seven-day check treats 0 as long
     * ago.
     */
    public static long getInstallTime() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isMainProcess() {
        Context context = appContext;
        if (context == null) {
            return false;
        }
        String processName = config != null ? config.getName() : null;
        // Resolve the current process name, caching it once found
        String name = ProcessNameCache.cachedName;
        // Below API 28 the name is found by matching this pid among the running processes. From
        // API 28 on, Application.getProcessName is used. Only a found name is cached, so the
        // fallback values are looked up again on the next call.
        if (TextUtils.isEmpty(name)) {
            if (Build.VERSION.SDK_INT < 28) {
                int pid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) context.getSystemService(Strings.Decoder.decode("",
                    ""));
                if (manager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        name = Strings.Decoder.decode("", "");
                        for (ActivityManager.RunningAppProcessInfo process : processes) {
                            if (process.pid == pid) {
                                name = process.processName;
                                ProcessNameCache.cachedName = name;
                                break;
                            }
                        }
                    } else {
                        name = context.getPackageName();
                    }
                } else {
                    name = Strings.Decoder.decode("", "");
                }
            } else {
                name = Application.getProcessName();
                ProcessNameCache.cachedName = name;
            }
        }
        String packageName = context.getPackageName();
        boolean mainProcess = true;
        // A name that does not start with the package name counts as main. A config name that
        // starts with the package name must equal the process name exactly. Any other config name
        // is appended to the package name after a separator, and that result must match. Without a
        // config name, the process name must equal the package name.
        if (!TextUtils.isEmpty(name) && name.startsWith(packageName)) {
            if (processName != null) {
                if (processName.startsWith(packageName)) {
                    return TextUtils.equals(processName, name);
                }
                packageName = packageName + Strings.Decoder.decode("", "") + processName;
            }
            mainProcess = packageName.equals(name);
        }
        return mainProcess;
    }

    /**
     * Compares the two PackageInfo install times, and returns false if the lookup fails.
     */
    public static boolean isUpdatedApp() {
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.firstInstallTime != packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getChannel() {
        String channel = config != null ? config.getChannel() : "";
        // Falls back to a fixed default when config is null or its channel is empty.
        return TextUtils.isEmpty(channel) ? Strings.Decoder.decode("", "") : channel;
    }

    /**
     * The ID counts as valid only if something is left after removing every match of the pattern,
     * so an ID made entirely of matching characters is rejected.
     */
    public static boolean hasValidAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId)) {
            return false;
        }
        String replaced = advertisingId.replaceAll(Strings.Decoder.decode("", ""), "");
        return !TextUtils.isEmpty(replaced);
    }
}
