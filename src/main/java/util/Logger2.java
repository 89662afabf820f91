package util;

import android.util.Log;

import com.hjq.http.EasyConfig;

/**
 * Debug log of the cash-out code, written only while EasyConfig has logging on.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, String message) {
        if (EasyConfig.getInstance().isLogEnabled()) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
