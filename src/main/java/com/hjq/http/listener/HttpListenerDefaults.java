package com.hjq.http.listener;

import okhttp3.Call;

/**
 * What {@link OnHttpListener} does where a listener does not say otherwise.
 */
public final class HttpListenerDefaults {

    private HttpListenerDefaults() {
    }

    public static <T> void onStart(OnHttpListener<T> listener, Call call, boolean cache) {
    }

    public static <T> void onEnd(OnHttpListener<T> listener, Call call, boolean cache) {
    }

    public static <T> void onSucceed(OnHttpListener<T> listener, Call call, T result, boolean cache) {
        listener.onSucceed(result);
    }
}
