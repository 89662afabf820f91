/*
 * Decides whether the device shows a navigation bar and measures its height in pixels.
 * hasNavigationBar starts from a boolean framework resource, then lets device settings or a system
 * property override it. getNavigationBarHeight calls it and, only when it returns true, subtracts
 * the app-usable display height from the full display height read through reflection. All methods
 * are static and share no state.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

import keys.KeyBuilder;

public class NavigationBarUtils {

    /**
     * Matches Build.MANUFACTURER against a decoded name, ignoring case; the result picks which
     * override branch hasNavigationBar takes.
     */
    public static boolean isMiuiDevice() {
        return KeyBuilder.decode("", "").equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasNavigationBar(@NonNull Context context) {
        boolean hasNavBarByConfig = false;
        Resources res = context.getResources();
        // getIdentifier returns 0 when the resource is missing, so the check below then keeps the
        // default of false.
        int resourceId = res.getIdentifier(KeyBuilder.decode("", ""), KeyBuilder.decode("",""), KeyBuilder.decode("",""));
        if (resourceId > 0) {
            hasNavBarByConfig = res.getBoolean(resourceId);
        }

        try {
            if (isMiuiDevice()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    // Runs only from API 17 on; a setting of 0, or a missing setting through the
                    // default of 0, counts as a bar being present.
                    hasNavBarByConfig = Settings.Global.getInt(context.getContentResolver(), KeyBuilder.decode("", ""), 0) == 0;
                }
            } else {
                // Reads a system property override, falling back to the resource value
                Class c = Class.forName(KeyBuilder.decode("", ""));
                Method get = c.getMethod(KeyBuilder.decode("", ""), String.class);
                // The looked-up method is static, so the receiver passed to invoke is not used; a
                // null result is tolerated because equals is called on the decoded strings, not on
                // it.
                String navBarOverride = (String) get.invoke(c, KeyBuilder.decode("", ""));

                int hasNav;
                if (Build.VERSION.SDK_INT < 21) {
                    hasNav = Settings.System.getInt(context.getContentResolver(), KeyBuilder.decode("", ""), 0);
                } else {
                    hasNav = Settings.Global.getInt(context.getContentResolver(), KeyBuilder.decode("", ""), 0);
                }
                // A match on the first string or a setting of 1 forces false and takes priority
                // over the second match; when neither test matches, the resource value stands.
                if (KeyBuilder.decode("", "").equals(navBarOverride) || 1 == hasNav) {
                    hasNavBarByConfig = false;
                } else if (KeyBuilder.decode("", "").equals(navBarOverride)) {
                    hasNavBarByConfig = true;
                }
            }
        } catch (Exception e) {

        }
        return hasNavBarByConfig;
    }


    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        if (hasNavigationBar(context)) {
            // Example: a full height of 2340 and an app-usable height of 2210 give 130.
            navigationBarHeight = getRealScreenHeight(context) - getScreenHeight(context);
        }
        return navigationBarHeight;
    }


    public static int getRealScreenHeight(Context context) {
        int realHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(KeyBuilder.decode("", ""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> clazz = Class.forName(KeyBuilder.decode("", ""));
            Method m = clazz.getMethod(KeyBuilder.decode("", ""), DisplayMetrics.class);
            m.invoke(display, dm);
            // realHeight stays 0 if any reflective step throws.
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;

    }

    public static int getScreenHeight(Context context) {
        // These resource metrics supply the app-usable height that getNavigationBarHeight
        // subtracts from the full height.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
