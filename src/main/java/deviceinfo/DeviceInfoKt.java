/*
 * Static functions each take an l argument, ignore it, and return one device or session value:
 * Build fields for hardware and OS details, fixed strings or numbers for platform and versions,
 * null for several fields, and false for isEmulator. Only userId and sessionId read live state,
 * through the j_2 held at t.a.g, and both fall back to an empty string. The methods keep no state
 * and need no call order, so any of them can be called alone.
 */
package deviceinfo;

import android.os.Build;

import com.hyprmx.android.sdk.analytics.l;
import com.hyprmx.android.sdk.annotation.RetainMethodSignature;
import com.hyprmx.android.sdk.core.j_2;
import com.hyprmx.android.sdk.core.t;

public final class DeviceInfoKt {
    /**
     * The parameter is never read; every method here keeps the same single-l signature under the
     * retained-signature annotation.
     */
    @RetainMethodSignature
    public static String device(l ldevice) {
        String str = Build.DEVICE;
        return str;
    }

    @RetainMethodSignature
    public static String brand(l ldevice) {
        String str = Build.BRAND;
        return str;
    }

    @RetainMethodSignature
    public static String fingerprint(l ldevice) {
        String str = Build.FINGERPRINT;
        return str;
    }

    @RetainMethodSignature
    public static String manufacturer(l ldevice) {
        String str = Build.MANUFACTURER;
        return str;
    }

    @RetainMethodSignature
    public static String model(l ldevice) {
        String str = Build.MODEL;
        return str;
    }

    @RetainMethodSignature
    public static String product(l ldevice) {
        String str = Build.PRODUCT;
        return str;
    }

    /**
     * Declared as Void, so the only value these methods can return is null.
     */
    @RetainMethodSignature
    public static Void orientation(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static String sdk(l ldevice) {
        return "android";
    }

    @RetainMethodSignature
    public static Void webViewSdkVersion(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static Void sdkStoragePath(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static int sdkBuild(l ldevice) {
        return 403;
    }

    @RetainMethodSignature
    public static Void architecture(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static String userId(l ldevice) {
        String userId;
        // Two cases give an empty string: no j_2 at t.a.g, or a null from its y(). Callers
        // therefore never get null.
        j_2 sdkCore = t.a.g;
        return (sdkCore == null || (userId = sdkCore.a.y()) == null) ? "" : userId;
    }

    @RetainMethodSignature
    public static String osVersion(l ldevice) {
        String str = Build.VERSION.RELEASE;
        return str;
    }

    @RetainMethodSignature
    public static String osName(l ldevice) {
        return "android";
    }

    @RetainMethodSignature
    public static Void osSdkLevel(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static String sdkVersion(l ldevice) {
        return "6.2.0";
    }

    @RetainMethodSignature
    public static Void systemVersion(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static Void systemVersionLite(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static Void mpid(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static String sessionId(l ldevice) {
        String sessionId;
        // Same fallback as userId: an empty string when t.a.g is unset or s() returns null.
        j_2 sdkCore = t.a.g;
        return (sdkCore == null || (sessionId = sdkCore.a.s()) == null) ? "" : sessionId;
    }

    @RetainMethodSignature
    public static Void loginId(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static Void ampInitMode(l ldevice) {
        return null;
    }

    @RetainMethodSignature
    public static boolean isEmulator(l ldevice) {
        // Fixed result; no device check is made.
        return false;
    }
}
