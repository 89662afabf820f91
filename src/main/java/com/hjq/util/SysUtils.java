package com.hjq.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;

import java.util.Locale;

/**
 * Facts about the device: its region and the app's name; reports users in America.
 */
public final class SysUtils {

    private SysUtils() {
    }

    /** The SIM's country, or else the locale's, in upper case. */
    public static String getCountryRegion(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ENGLISH);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Reports a cash-out user whose device is in the United States. */
    public static void reportByAmerica(Activity activity) {
        reportIfAmerica(activity, "ibu_user_us");
    }

    /** Reports a user not (yet) allowed to cash out whose device is in the United States. */
    public static void reportNoIbuByAmerica(Activity activity) {
        reportIfAmerica(activity, "no_ibu_user_us");
    }

    private static void reportIfAmerica(Activity activity, String event) {
        if (activity != null && "US".equals(getCountryRegion(activity)) && EasyConfig.getInstance().getExceptionListener() != null) {
            EasyConfig.getInstance().getExceptionListener().report(event, null);
        }
    }
}
