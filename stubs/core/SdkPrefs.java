package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the ad mediation SDK's own settings store: a SharedPreferences file of its own.
 */
public final class SdkPrefs {

    public static final SharedPreferences preferences =
            Utils.getApp().getSharedPreferences("ad_sdk_prefs", Context.MODE_PRIVATE);

    private SdkPrefs() {
    }
}
