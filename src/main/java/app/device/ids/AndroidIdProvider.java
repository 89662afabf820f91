/*
 * Reads the Android secure-settings id once and caches it in a static field, so later calls return
 * it without touching the content resolver.
 */
package app.device.ids;

import android.content.Context;
import android.provider.Settings;

import app.util.StringDecoder;

public class AndroidIdProvider {
  public static String androidId;

  public static String getAndroidId(Context context) {
    if (androidId != null) {
      return androidId;
    }

    if (context != null) {
      try {
        // A failed lookup leaves androidId null, so the next call tries again.
        androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // A null result becomes an empty string only when logging is enabled; otherwise callers can
    // receive null.
    if (DeviceIdManager.isLogEnabled()) {
      if (androidId == null) {
        androidId = "";
      }
    }

    return androidId;
  }
}
