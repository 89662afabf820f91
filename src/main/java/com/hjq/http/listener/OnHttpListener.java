/*
 * Callers write onSucceed and onFail; the defaults go through HttpListenerDefaults, where the
 * three-argument onSucceed forwards to the one-argument form and onStart and onEnd do nothing.
 */
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Result of one request to the app's server.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);

    default void onStart(Call call, boolean cache) {
        HttpListenerDefaults.onStart(this, call, cache);
    }

    default void onEnd(Call call, boolean cache) {
        HttpListenerDefaults.onEnd(this, call, cache);
    }

    default void onSucceed(Call call, T result, boolean cache) {
        HttpListenerDefaults.onSucceed(this, call, result, cache);
    }
}
