package app.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import app.offerwall.OfferWall2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for the offer-wall SDK's helpers (the SDK is served by no registry): start, page preload, URL macros. */
public final class AdSdkHelper {

    private AdSdkHelper() {
    }

    /** The stand-in's controller needs nothing started. */
    public static void init(OfferWall2.InitCallback callback) {
    }

    /** Fetches the page ahead of its showing; the listener hears, on the main thread, when that fails. */
    public static void preload(String url, Context context, OfferWall2.PreloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        if (page == null) {
            main.post(listener::onPreloadFailed);
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(page).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(listener::onPreloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        main.post(listener::onPreloadFailed);
                    }
                }
            }
        });
    }

    /** The URL with each macro (the map's key) replaced by its value. */
    public static String replaceMacros(Map<String, String> macros, String url) {
        for (Map.Entry<String, String> macro : macros.entrySet()) {
            url = url.replace(macro.getKey(), Uri.encode(macro.getValue()));
        }
        return url;
    }
}
