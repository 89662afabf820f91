/*
 * Runs the offer wall ad flow around the shared AdController. load either reuses a ready
 * controller or requests a response whose data object supplies the show, click, install and link
 * urls and a preload flag. It then preloads the link or reports readiness to the AdListener. show
 * registers a package broadcast receiver and opens the wall activity with the link url. The
 * receiver reports each package event by substituting the package name into the install url, and
 * it stays registered until unregisterPackageReceiver is called.
 */
package app.offerwall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.biddingwin.sdk.offerwall.activity.BWOfferWallActivity;

import java.util.HashMap;

import app.ad.AdController;
import app.callback.ResponseCallback;
import app.error.AdError;
import app.helper.AdSdkHelper;
import app.listener.AdListener;
import app.sdk.SdkManager;

import org.json.JSONObject;

public class OfferWall2 {

    /**
     * PreloadListener
     */
    public interface PreloadListener {
        void onPreloadFailed();
    }

    /**
     * PackageReceiver
     */
    public class PackageReceiver extends BroadcastReceiver {
         @Override
        public void onReceive(Context c, Intent intent) {
            Uri data = intent.getData();
            // Package broadcasts carry a package: URI, so the scheme-specific part is the package
            // name; package:com.example.app gives com.example.app.
            String packageName = data.getSchemeSpecificPart();
            HashMap<String, String> macroMap = new HashMap<>();
            // Replaces the __BUNDLE__ macro in installUrl with that name before reporting;
            // additions and removals are reported the same way.
            macroMap.put("__BUNDLE__", packageName);
            ad.report(AdSdkHelper.replaceMacros(macroMap, installUrl));
        }
    }

    /**
     * InitCallback
     */
    public interface InitCallback {
    }

    public AdRequest request;
    public String showUrl;// 展示 Url
    public String clickUrl;// 点击 Url
    public String installUrl;// 安装 Url
    public String linkUrl;// 链接 Url
    public AdController ad;
    public boolean preload = true;// 是否预加载。由服务器端控制。默认为true
    public PackageReceiver receiver;   // 应用安装/卸载的广播接收器
    public Context context;// 上下文
    public final AdListener listener;// 外部传来的回调

    /**
     * 构造函数
     *
     * @param context Context
     * @param listener AdListener
     */
    public OfferWall2(Context context, AdListener listener) {
        this.listener = listener;
        this.context = context;
        ad = SdkManager.getAdController();
        AdSdkHelper.init(new InitCallback() {
        });
    }

    public boolean isAdReady() {
        // False when no controller was obtained or when the controller is not yet ready.
        return ad != null && ad.isReady();
    }

    /**
     * 加载推荐墙广告数据。
     */
    public void load() {
        // A ready controller skips the request. With preload on, onAdReady is not called here, and
        // only preload failures reach the listener.
        if (isAdReady()) {
            if (preload) {
                AdSdkHelper.preload(linkUrl, context, preloadListener);
            } else {
                listener.onAdReady(this);
            }
            return;
        }
        if (ad == null) {
            listener.onAdFailed(new AdError("SDK internal error", "offerWall ad null"));
            return;
        }
        // The url fields are filled only in this callback, so show relies on a completed load for
        // linkUrl.
        ad.request(new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                request = new AdRequest("", ad);
                try {
                    // Missing keys become empty strings. A missing data object leaves data null,
                    // so the next optString throws and the catch reports a failure.
                    JSONObject data = new JSONObject(response).optJSONObject("data");
                    showUrl = data.optString("showUrl");
                    clickUrl = data.optString("clickUrl");
                    installUrl = data.optString("installUrl");
                    linkUrl = data.optString("link");
                    // preload keeps its previous value unless the response contains the key.
                    if (data.has("preload")) {
                        preload = data.optBoolean("preload");
                    }
                    if (preload) {
                        AdSdkHelper.preload(linkUrl, context, preloadListener);
                    } else if (listener != null) {
                        listener.onAdReady(OfferWall2.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAdFailed(new AdError("SDK internal error", "offerWall ad null"));
                    }
                }
            }

            @Override
            public void onError(AdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    /**
     * Used by both load paths and carries only failures.
     */
    public PreloadListener preloadListener = new PreloadListener() {
        @Override
        public void onPreloadFailed() {
            if (listener != null) {
                listener.onAdFailed(new AdError("SDK internal error", "offer wall preload fail"));
            }
        }
    };

    /**
     * 注册监听应用安装/卸载的Receiver
     */
    public final void registerPackageReceiver() {
        // The same receiver instance is reused, but each call registers it again.
        if (null == receiver) {
            receiver = new PackageReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: data URIs, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 展示推荐墙广告
     *
     * @param activity Activity
     */
    public void show(final Activity activity) {
        if (ad != null) {
            // Registers before opening the wall, so installs made while the wall is shown are
            // reported.
            registerPackageReceiver();

            // linkUrl stays null until a load response sets it.
            ad.open(activity, BWOfferWallActivity.class, linkUrl);
        } else {
            if (listener != null) {
                listener.onAdFailed(new AdError("SDK internal error", "ad null"));
            }
        }
    }

    /**
     * 注销应用安装/卸载的Receiver
     */
    public final void unregisterPackageReceiver() {
        // receiver is kept after unregistering, so a later show registers the same instance again.
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }
}
