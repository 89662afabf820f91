/*
 * Collects a snapshot of the host app and device (package and version, build fields, screen size,
 * carrier, network type, language and several ids) into one lazily created shared instance, and
 * copies it into JSON event objects. getInstance builds that instance once under a class lock,
 * fills it from the SDK context and config, subscribes it to network changes, then waits up to two
 * seconds for a background advertising-id lookup before publishing it. The static helpers build an
 * event object, add the device fields to it and can add a timestamp plus a hash over some of those
 * fields. sessionId is static, so every event shares it.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONException;
import org.json.JSONObject;

import pl.SdkStartReporter;
import pl.NetworkMonitor;

import ads.AdSdk;

import app.device.ids.DeviceIdManager;

import codec.Decoder;

public class DeviceInfo {
    public static volatile DeviceInfo instance;

    /**
     * Prefers the cached instance; otherwise asks the package manager for this package's own
     * version without creating the instance, returning -1 when the lookup throws or yields null.
     */
    public static int getVersionCode() {
        if (instance != null) return instance.versionCode;
        Context context = AdSdk.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return -1;
    }

    /**
     * Returns the empty string before the instance exists; afterwards the instance value, which is
     * null if the lookup threw or has not finished yet.
     */
    public static String getAdvertisingId() {
        if (instance != null) {
            return instance.advertisingId;
        } else {
            return "";
        }
    }

    public static String getSdkName() {
        return Decoder.decode("", "");
    }

    /**
     * Fixed build number that putDeviceInfo writes into every device-info object.
     */
    public static int getSdkVersionCode() {
        return 10589;
    }

    public static void setSessionId(long sessionId) {
        DeviceInfo.sessionId = sessionId;
    }

    /**
     * Text form of versionCode; stays "-1" until collectDeviceInfo reads the package info, and
     * putDeviceInfo sends this text rather than the int.
     */
    public String versionCodeText = String.valueOf(-1);
    public int versionCode = -1;
    public String packageName;
    public String versionName;
    public String manufacturer;
    public String model;
    public String sdkVersion;
    public String screenHeight;
    public String screenWidth;
    public String deviceId;
    public String networkOperator;
    public String networkType;
    public String language;
    public String installId;
    public String appKey;
    public String appId;
    public String sessionKey;
    public String advertisingId;
    /**
     * Volatile, so a value set by setSessionId on one thread is seen by threads building events;
     * it is read fresh on each putDeviceInfo and toString.
     */
    public static volatile long sessionId;
    public String brand;

    /**
     * Static monitor that the advertising-id thread notifies and getInstance waits on.
     */
    public final static Object lock = new Object();
    /**
     * Keys under which buildEventJson stores the event name, payload, time and type.
     */
    public final static String keyName = Decoder.decode("", "");
    public final static String keyPayload = Decoder.decode("", "");
    public final static String keyTime = Decoder.decode("", "");
    public final static String keyType = Decoder.decode("", "");

    public static DeviceInfo getInstance() {
        // Refuses main-thread calls once the SDK is configured, since the first call can block for
        // up to two seconds; before configuration a main-thread call goes through.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            String msg = Decoder.decode("", "");
            if (AdSdk.isConfigured()) {
                throw new RuntimeException(msg);
            }
        }
        // Double-checked locking: the volatile field lets the outer check skip the lock after
        // publication, and the inner check stops two threads that both saw null from building
        // twice.
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    // Filled first and published last, so no other thread sees it half set up
                    DeviceInfo created = new DeviceInfo();
                    Context context = AdSdk.getContext();
                    created.appKey = AdSdk.getConfig().appKey;
                    created.appId = AdSdk.getConfig().appId;
                    // Only the language part of the locale is kept, e.g. "en" for English (United
                    // States).
                    created.language = context.getResources().getConfiguration().locale.getLanguage();
                    created.installId = DeviceIdManager.getAndroidId(context);
                    created.collectDeviceInfo(context);
                    // The listener holds a reference to the new object, so networkType keeps
                    // updating after publication.
                    created.registerNetworkListener();
                    // Nothing here waits for this callback, so sessionKey stays null until the id
                    // manager delivers.
                    DeviceIdManager.fetchIdsAsync(context, sessionId -> created.sessionKey = sessionId);
                    AdSdk.isConfigured();
                    // The lock is held before the thread starts, and the thread needs the same
                    // lock to notify, so its notify can only run once wait has released the lock;
                    // a fast lookup therefore cannot notify before the wait begins.
                    synchronized (lock) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Blocking lookup done off the calling thread; any exception
                                    // leaves advertisingId null.
                                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                                    created.advertisingId = info.getId();
                                } catch (Exception e) {
                                    created.advertisingId = null;
                                }
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        }).start();
                        try {
                            // A timeout or interrupt is ignored and the instance is published
                            // anyway; a lookup that finishes later still writes advertisingId on
                            // the published object.
                            lock.wait(2000);
                        } catch (InterruptedException e) {
                        }
                    }
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Adds the listener under the shared list's own lock, then applies the current network info at
     * once so networkType is set before the first change event.
     */
    public final void registerNetworkListener() {
        NetworkMonitor.NetworkCallback listener = networkInfo -> onNetworkChanged(networkInfo);
        synchronized (NetworkMonitor.listeners) {
            NetworkMonitor.listeners.add(listener);
        }
        listener.onNetworkInfo(NetworkMonitor.currentNetworkInfo);
    }

    /**
     * Null info and a disconnected network each map to a fixed label; a connected network uses its
     * subtype name (e.g. "LTE" on mobile) and falls back to the type name (e.g. "WIFI") when the
     * subtype is empty.
     */
    private void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            networkType = Decoder.decode("", "");
            return;
        }
        String type;
        if (networkInfo.isConnectedOrConnecting()) {
            type = networkInfo.getSubtypeName();
            if (!TextUtils.isEmpty(type)) {
                networkType = type;
                return;
            }
            type = networkInfo.getTypeName();
        } else {
            type = Decoder.decode("", "");
        }
        networkType = type;
    }

    /**
     * The type key is fixed at 0, and a JSONException is swallowed, so any keys put before it stay
     * and the object is still returned.
     */
    public static JSONObject buildEventJson(String event, JSONObject payload, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put(keyName, event);
            json.put(keyPayload, payload);
            json.put(keyTime, time);
            json.put(keyType, 0);
        } catch (JSONException ignore) {
        }
        return json;
    }

    /**
     * Only JSONException is caught, so a device-field failure yields an event with some device
     * keys missing, while getInstance's main-thread RuntimeException still reaches the caller.
     */
    public static JSONObject buildEventWithDeviceInfo(String event, JSONObject payload, long time) {
        JSONObject json = buildEventJson(event, payload, time);
        try {
            putDeviceInfo(json);
        } catch (JSONException ignore) {
        }
        return json;
    }

    /**
     * Returns the instance so callers reuse it without a second getInstance. Putting a null value
     * with org.json removes that key, so unset fields such as advertisingId or sessionKey, and the
     * two literal nulls, leave no key at all.
     */
    public static DeviceInfo putDeviceInfo(final JSONObject json) throws JSONException {
        DeviceInfo info = DeviceInfo.getInstance();
        json.put(Decoder.decode("", ""), info.packageName);
        json.put(Decoder.decode("", ""), info.versionCodeText);
        json.put(Decoder.decode("", ""), info.versionName);
        json.put(Decoder.decode("", ""), info.networkType);
        json.put(Decoder.decode("", ""), info.manufacturer);
        json.put(Decoder.decode("", ""), info.model);
        json.put(Decoder.decode("", ""), info.sdkVersion);
        json.put(Decoder.decode("", ""), info.screenHeight);
        json.put(Decoder.decode("", ""), info.screenWidth);
        json.put(Decoder.decode("", ""), info.language);
        json.put(Decoder.decode("", ""), info.networkOperator);
        json.put(Decoder.decode("", ""), info.deviceId);
        json.put(Decoder.decode("", ""), DeviceInfo.getSdkName());
        json.put(Decoder.decode("", ""), DeviceInfo.getSdkVersionCode());
        json.put(Decoder.decode("", ""), info.installId);
        json.put(Decoder.decode("", ""), info.appId);
        json.put(Decoder.decode("", ""), Decoder.decode("", ""));
        json.put(Decoder.decode("", ""), info.sessionKey);
        json.put(Decoder.decode("", ""), info.appKey);
        json.put(Decoder.decode("", ""), null);
        json.put(Decoder.decode("", ""), null);
        json.put(Decoder.decode("", ""), DeviceInfo.sessionId);
        json.put(Decoder.decode("", ""), info.brand);
        json.put(Decoder.decode("", ""), info.advertisingId);
        return info;
    }

    /**
     * Hashes, as one concatenated string, device id, package name, version name, language, the
     * timestamp and a fixed suffix; a null field adds the text "null". The same timestamp is both
     * hashed and stored, so the two stay consistent.
     */
    public static void putSignedInfo(final JSONObject json) {
        try {
            DeviceInfo info = putDeviceInfo(json);
            long time = System.currentTimeMillis();
            String signature = info.deviceId + info.packageName + info.versionName + info.language +
                    time + Decoder.decode("", "");
            signature = DigestUtils.hashString(signature);
            json.put(Decoder.decode("", ""), time);
            json.put(Decoder.decode("", ""), signature);
        } catch (Throwable tr) {
            // sneakyThrow throws by itself and never returns; the throw keyword only satisfies the
            // compiler, and checked and unchecked failures alike leave unchanged.
            throw sneakyThrow(tr);
        }
    }

    /**
     * packageName is set from the context first so it survives a failed package lookup, in which
     * case the version fields keep their defaults.
     */
    public final void collectDeviceInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        this.packageName = context.getPackageName();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            this.packageName = pi.packageName;
            this.versionName = pi.versionName;
            this.versionCode = pi.versionCode;
            this.versionCodeText = String.valueOf(this.versionCode);
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        // networkOperator stays as it was (null on a new instance) when the telephony manager is
        // absent or reports an empty operator.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Decoder.decode("", ""));
        if (tm != null) {
            String opr = tm.getNetworkOperator();
            if (!TextUtils.isEmpty(opr)) {
                this.networkOperator = opr;
            }
        }

        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

        WindowManager wm = (WindowManager) context.getSystemService(Decoder.decode("", ""));
        DisplayMetrics displayMetrics;
        // Without a window manager the resource display metrics are used; otherwise the default
        // display's metrics.
        if (wm == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        } else {
            Display display = wm.getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }
        // Stored as text, e.g. a 1080 by 2340 screen gives "2340" and "1080".
        this.screenHeight = String.valueOf(displayMetrics.heightPixels);
        this.screenWidth = String.valueOf(displayMetrics.widthPixels);

        // Read once at collection time and not refreshed afterwards.
        this.deviceId = SdkStartReporter.getDeviceId();
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the live fields, so later networkType, sessionKey and advertisingId updates show
        // up; the two literal nulls print as "null".
        return Decoder.decode("", "") + packageName + '\'' +
                Decoder.decode("", "") + versionName + '\'' +
                Decoder.decode("", "") + versionCodeText + '\'' +
                Decoder.decode("", "") + networkType + '\'' +
                Decoder.decode("", "") + manufacturer + '\'' +
                Decoder.decode("", "") + model + '\'' +
                Decoder.decode("", "") + sdkVersion + '\'' +
                Decoder.decode("", "") + screenHeight + '\'' +
                Decoder.decode("", "") + screenWidth + '\'' +
                Decoder.decode("", "") + networkOperator + '\'' +
                Decoder.decode("", "") + deviceId + '\'' +
                Decoder.decode("", "") + installId + '\'' +
                Decoder.decode("", "") + sessionKey + '\'' +
                Decoder.decode("", "") + language + '\'' +
                Decoder.decode("", "") + appId + '\'' +
                Decoder.decode("", "") + appKey + '\'' +
                Decoder.decode("", "") + null + '\'' +
                Decoder.decode("", "") + null + '\'' +
                Decoder.decode("", "") + sessionId + '\'' +
                Decoder.decode("", "") + brand + '\'' +
                Decoder.decode("", "") + advertisingId + '\'' +
                '}';
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
