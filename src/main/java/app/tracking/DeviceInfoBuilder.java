/*
 * Takes a server address and returns it with query parameters added for the app package, its
 * version, the channel, the advertising id and the device. It uses the given context, or the
 * application context when that is null.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/** Adds the app's and the device's details to a tracking server address as query parameters. */
public final class DeviceInfoBuilder {

    private DeviceInfoBuilder() {
    }

    public static String buildDeviceQuery(Context context, String url) {
        Context ctx = context != null ? context : Utils.getApp();
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("package", ctx.getPackageName());
        // A failed version lookup is printed and skipped. The address then lacks version_name and
        // version_code but still carries every other parameter.
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            builder.appendQueryParameter("version_name", info.versionName)
                    .appendQueryParameter("version_code", String.valueOf(info.versionCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null advertising id is sent as an empty gaid value, so the parameter is present either
        // way.
        String gaid = AnalyticsTracker.advertisingId;
        return builder.appendQueryParameter("channel", AnalyticsTracker.getChannel())
                .appendQueryParameter("gaid", gaid == null ? "" : gaid)
                .appendQueryParameter("brand", Build.BRAND)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("os_version", String.valueOf(Build.VERSION.SDK_INT))
                .appendQueryParameter("language", Locale.getDefault().getLanguage())
                .build().toString();
    }
}
