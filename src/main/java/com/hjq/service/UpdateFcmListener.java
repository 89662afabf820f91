/*
 * Receives the response to the FCM report made in MainFun.fcmNotify and discards both successes
 * and failures. Start, end and call-level success go to HttpListenerDefaults.
 */
package com.hjq.service;

import androidx.annotation.Nullable;

import com.hjq.http.bean.UpdateFCMBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

import com.hjq.http.listener.HttpListenerDefaults;

import okhttp3.Call;

public final class UpdateFcmListener implements OnHttpListener {
    @Override
    public void onSucceed(Object result) {
        // The result must be an HttpData, or the cast throws a ClassCastException before the empty
        // handler is reached.
        onSucceed((HttpData) result);
    }

    public void onSucceed(@Nullable HttpData<UpdateFCMBean> data) {
        // The response is not used
    }

    @Override
    public void onEnd(Call call, boolean flag) {
        HttpListenerDefaults.onEnd(this, call, flag);
    }

    @Override
    public void onFail(@Nullable Exception exc) {
        // Failures are ignored
    }

    @Override
    public void onStart(Call call, boolean flag) {
        HttpListenerDefaults.onStart(this, call, flag);
    }

    @Override
    public void onSucceed(Call call, Object result, boolean flag) {
        HttpListenerDefaults.onSucceed(this, call, result, flag);
    }
}
