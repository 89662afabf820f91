/*
 * Entry point holding static logging and debug flags plus a log tag. It checks arguments before
 * handing id collection to a background executor, and it delegates Android id lookup to
 * AndroidIdProvider.
 */
package app.device.ids;

import android.content.Context;
import android.util.Log;

import app.util.StringDecoder;

public class DeviceIdManager {
  public static boolean logEnabled;
  public static final String logTag;

  public static boolean debugEnabled;

  static {
    StringDecoder.decode("", "");
    logTag = StringDecoder.decode("", "");
  }

  /**
   * 异步获取设备识别号，结果通过infoCallback回调出来。
   */
  public synchronized static void fetchIdsAsync(Context context, InfoCallback infoCallback) {
    // A null context or callback ends the call, logging only in debug mode, so the callback is
    // then never invoked.
    if (context == null) {
      if (isDebugEnabled()) {
        Log.e(logTag, StringDecoder.decode("", ""));
      }
      return;

    }

    if (infoCallback == null) {
      if (isDebugEnabled()) {
        Log.e(logTag, StringDecoder.decode("", ""));
      }
      return;
    }

    // Returns at once: synchronized covers only the submission, and IdFetchTask runs on the shared
    // executor and reports through infoCallback.
    IdExecutors.executor.execute(new IdFetchTask(context, infoCallback));
  }

  /**
   * 获取android id
   */
  public static String getAndroidId(Context context) {
    return AndroidIdProvider.getAndroidId(context);
  }

  public static boolean isLogEnabled() {
    return logEnabled;
  }

  public static boolean isDebugEnabled() {
    return debugEnabled;
  }
}
