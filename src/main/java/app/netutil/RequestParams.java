/*
 * Static helpers around the Android framework: screen size and density from system resources,
 * clipboard writes, text checks, URI encoding and package lookups, plus the public static
 * timeOffset that other code writes.
 */
package app.netutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * Request-side helpers: the offset of the server's clock, and small device and text utilities.
 */
public final class RequestParams {

    /** Server time minus this device's elapsed time, set from each server answer. */
    public static long timeOffset;

    private RequestParams() {
    }

    public static int getScreenWidth() {
        // System resources describe the device display, not affected by this app's own resource
        // configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String encodeUrlPart(String text) {
        return Uri.encode(text);
    }

    public static String getPackageName2() {
        return Utils.getApp().getPackageName();
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 means getPackageInfo found no package with that name.
            return -1;
        }
    }
}
