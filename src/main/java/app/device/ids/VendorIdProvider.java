/*
 * Two static entry points. getOaid reads a cached id from the IdProvider2 singleton, and on a miss
 * it requests the id and registers a content observer. selectVendorHelper picks an IdProvider
 * implementation by Build.BRAND and falls back to Build.MANUFACTURER for one case.
 */
package app.device.ids;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.util.StringDecoder;

public class VendorIdProvider {
  public static boolean initialized = false;
  public static boolean fallbackUsed = false;

  public static String getOaid(Context context) {
    IdProvider2 provider = IdProvider2.getInstance(context);
    String oaid = null;
    // When the provider reports no support, null is returned and no request is made.
    if (IdProvider2.supported) {
      oaid = IdProvider2.oaid;
      if (oaid == null) {
        // The field is read again after the request, so a value set during requestId is returned;
        // otherwise the result is null.
        provider.requestId(0, null);
        // 首次请求时注册内容观察者
        if (IdProvider2.observer == null) {
          Context appContext = IdProvider2.context;
          IdProvider2.observer = new IdObserver(IdProvider2.instance, 0, null);
          appContext.getContentResolver()
                  .registerContentObserver(Uri.parse(StringDecoder.decode("", "")), true, IdProvider2.observer);
        }
        oaid = IdProvider2.oaid;
      }
    }
    return oaid;
  }
  

  /**
   * 根据设备品牌选择对应的id获取方式
   */
  public static IdProvider selectVendorHelper() {
    String brand = Build.BRAND;

    if (DeviceIdManager.isDebugEnabled()) {
      String msg = StringDecoder.decode("", "") + brand;
      Log.e(StringDecoder.decode("", ""), msg);
    }

    // A null or empty brand yields null before any comparison.
    if (TextUtils.isEmpty(brand)) {
      return null;
    }

    // Comparisons ignore case and run in order; the first group that matches decides which
    // provider is returned.
    if (brand.equalsIgnoreCase(StringDecoder.decode("", "")) || brand.equalsIgnoreCase(StringDecoder.decode("", ""))
            || brand.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      return new ServiceVendorHelper();

    } else if (brand.equalsIgnoreCase(StringDecoder.decode("", "")) ||
            brand.equalsIgnoreCase(StringDecoder.decode("", "")) ||
            brand.equalsIgnoreCase(StringDecoder.decode("", ""))
            || brand.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      return new ReflectionIdProvider();
    } else if (brand.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      return new CachedIdProvider();
    } else if (brand.equalsIgnoreCase(StringDecoder.decode("", "")) ||
            brand.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      return new PackageIdProvider();
    } else if (brand.equalsIgnoreCase(StringDecoder.decode("", ""))
            || brand.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      return new BoundServiceIdProvider();
    } else if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("", ""))) {
      return new BinderIdProvider();
    }

    // Unrecognised devices get null, so callers must handle a missing provider.
    return null;
  }
}
