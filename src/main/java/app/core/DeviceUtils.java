/*
 * Static helpers for the default display's width, a once-per-date check kept in Prefs, and date
 * formatting.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utils.Prefs;

public class DeviceUtils {


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(LookupStrings.decode("",""));
        // Returns -1 when the window service is unavailable.
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Returns true on the first call, or when the stored date differs from today. It then stores
     * today's date, so it is true at most once per formatted date.
     */
    public static boolean isNewDay() {
        String lastDate = Prefs.getInstance().getString(LookupStrings.decode("",""), LookupStrings.decode("",""));
        if (lastDate.equals(LookupStrings.decode("",""))) {
            Prefs.getInstance().putString(LookupStrings.decode("",""), formatDate(System.currentTimeMillis()));
            return true;
        } else if (!lastDate.equals(formatDate(System.currentTimeMillis()))) {
            Prefs.getInstance().putString(LookupStrings.decode("",""), formatDate(System.currentTimeMillis()));
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String formatDate(long timestamp) {
        // A new formatter is built on each call. It uses an English locale and the default time
        // zone.
        return new SimpleDateFormat(LookupStrings.decode("",""), Locale.ENGLISH).format(new Date(timestamp));
    }

}
