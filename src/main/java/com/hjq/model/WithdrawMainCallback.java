/*
 * Listens for the withdraw main request. The data of a success, or null, goes to
 * WithdrawModel.dataOperation with saving on, which rebuilds the model and tells the listener. A
 * request failure calls withdrawFail directly. Start, end and the three-argument success go to
 * HttpListenerDefaults.
 */
package com.hjq.model;

import com.hjq.http.bean.WithdrawMainBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.model2.HttpData;

import com.hjq.http.listener.HttpListenerDefaults;

import okhttp3.Call;

public final class WithdrawMainCallback implements OnHttpListener {
    public final OnWithdrawItemListener listener;

    public WithdrawMainCallback(final OnWithdrawItemListener onWithdrawItemListener) {
        this.listener = onWithdrawItemListener;
    }

    public void onSucceed(final HttpData<WithdrawMainBean> httpData) {
        WithdrawMainBean data = null;
        if (httpData != null) {
            data = httpData.getData();
        }
        // A null body is still passed on, and dataOperation turns it into withdrawFail.
        WithdrawModel.INSTANCE.dataOperation(data, true, listener);
    }

    @Override
    public void onFail(final Exception exc) {
        // The listener may be null, and then the failure is dropped without any report.
        final OnWithdrawItemListener onWithdrawItemListener = listener;
        if (onWithdrawItemListener != null) {
            onWithdrawItemListener.withdrawFail();
        }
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
