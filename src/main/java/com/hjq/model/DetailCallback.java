/*
 * Adapts an HTTP listener to a single Kotlin callback: the untyped success result is cast to
 * HttpData and its data, or null, is passed on, a failure passes null, and the start, end and
 * three-argument success events go to HttpListenerDefaults.
 */
package com.hjq.model;

import com.hjq.http.bean.DetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

import com.hjq.http.listener.HttpListenerDefaults;

import kotlin.Unit;

import okhttp3.Call;

import kotlin.jvm.functions.Function1;

public final class DetailCallback implements OnHttpListener {
    public final Function1<DetailBean, Unit> callback;

    public DetailCallback(Function1<? super DetailBean, Unit> function1) {
        this.callback = (Function1<DetailBean, Unit>) function1;
    }

    public void onSucceed(HttpData<DetailBean> httpData) {
        this.callback.invoke(httpData == null ? null : httpData.getData());
    }

    @Override
    public void onFail(Exception exc) {
        // A failure and a success without data both reach the callback as null, so the receiver
        // cannot tell them apart.
        this.callback.invoke(null);
    }

    @Override
    public void onSucceed(Object obj) {
        onSucceed((HttpData) obj);
    }

    @Override
    public void onEnd(Call call, boolean flag) {
        HttpListenerDefaults.onEnd(this, call, flag);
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
