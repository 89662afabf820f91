/*
 * Receives the result of the login that AttributionLoginListener starts after the Firebase token
 * step, and reads MainFun through that listener's mainFun field. On success it passes the result
 * on while the retry count is 1. If MainFun also reports IBU and an exception listener is
 * configured, it hides the network dialog and calls changedIBU. On failure it either stops, when
 * the response marks the user as pull-black, or reports the failure and continues launch through
 * dispatchLaunch.
 */
package com.hjq.http.mainfun;

import android.app.Activity;
import android.content.Intent;

import com.hjq.http.EasyConfig;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

public class LoginRetryListener implements OnHttpListener<HttpData<UserDetailBean>> {
    public final AttributionLoginListener attribution;
    public final OnHttpListener listener;
    public final Activity activity;
    public final Intent intent;

    public LoginRetryListener(AttributionLoginListener attribution,OnHttpListener listener, Activity activity, Intent intent) {
        this.attribution = attribution;
        this.listener = listener;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSucceed(HttpData<UserDetailBean> result) {
        if (listener != null && MainFun.getRetryCount(attribution.mainFun) == 1){
            listener.onSucceed(result);
        }
        // Success never calls dispatchLaunch here. The IBU branch needs both isIBU and a non-null
        // exception listener, whatever the retry count.
        if (attribution.mainFun.isIBU() && EasyConfig.getInstance().getExceptionListener() != null){
            attribution.mainFun.hideNetworkDialog();
            EasyConfig.getInstance().getExceptionListener().changedIBU();
        }
    }

    @Override
    public void onFail(Exception e) {
        if (e instanceof ResultException){
            // A pull-black result (riskControl 2) reaches the listener at any retry count and
            // skips dispatchLaunch, so launch does not continue from this path.
            if (((ResultException) e).getHttpData().isPullBlack()){
                if (listener != null){
                    listener.onFail(e);
                }
            }else {
                // Other ResultExceptions and all other exceptions follow one rule: report only at
                // retry count 1, then always call dispatchLaunch.
                if (listener != null && MainFun.getRetryCount(attribution.mainFun) == 1){
                    listener.onFail(e);
                }
                MainFun.dispatchLaunch(attribution.mainFun, activity, intent, listener);
            }
        }else {
            if (listener != null && MainFun.getRetryCount(attribution.mainFun) == 1){
                listener.onFail(e);
            }
            MainFun.dispatchLaunch(attribution.mainFun, activity, intent, listener);
        }
    }
}
