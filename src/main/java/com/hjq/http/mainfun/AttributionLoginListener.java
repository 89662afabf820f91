/*
 * Handles the result of an attribution request during launch and decides whether to log in again
 * or carry on. When the data has makeMoneySwitch equal to 1, it waits on NotificationManager's
 * Firebase token callback and then calls MainFun.userLogin with a LoginRetryListener that points
 * back to this object. Otherwise, and on null data or failure, it calls MainFun.dispatchLaunch.
 * The caller's listener hears of failures only while MainFun's retry count is 1, and MainFun's
 * counters decide when the network failure dialog appears.
 */
package com.hjq.http.mainfun;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.bean.AttributionBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;
import com.hjq.notification.NotificationManager;

import keys.KeyBuilder;

import kotlin.Unit;

import codec.Decoder;

public class AttributionLoginListener implements OnHttpListener<HttpData<AttributionBean>> {
    /**
     * Public so that LoginRetryListener can reach MainFun's state through its attribution field.
     */
    public final MainFun mainFun;
    public final LifecycleOwner owner;
    public final OnHttpListener listener;
    public final Activity activity;
    public final Intent intent;

    public AttributionLoginListener(MainFun mainFun,LifecycleOwner owner, OnHttpListener listener, Activity activity, Intent intent) {
        this.mainFun = mainFun;
        this.owner = owner;
        this.listener = listener;
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Returns null typed as Unit so that it fits the Kotlin lambda given to getFirebaseToken.
     */
    private Unit retryLogin(LifecycleOwner owner, OnHttpListener listener, Activity activity, Intent intent) {
        mainFun.userLogin(owner, "", new LoginRetryListener(this,listener,activity,intent));
        return null;
    }

    @Override
    public void onSucceed(HttpData<AttributionBean> result) {
        if (result != null && result.getData() != null){
            final int makeMoneyCtl = 1;
            if (result.getData().getMakeMoneySwitch() == makeMoneyCtl) {
                // The login starts only from inside this callback, not directly in onSucceed.
                NotificationManager.INSTANCE.getFirebaseToken(() -> {
                    return retryLogin(owner, listener, activity, intent);
                });
            } else {
                // The caller gets a ResultException with an empty HttpData only when MainFun's
                // retry count is 1. dispatchLaunch runs either way.
                if (listener != null && MainFun.getRetryCount(mainFun) == 1){
                    listener.onFail(new ResultException(KeyBuilder.build(Decoder.decode("", ""),
                            Decoder.decode("", "")), new HttpData<>()));
                }
                MainFun.dispatchLaunch(mainFun, activity, intent, listener);
            }
        }else {
            // A null result or null data takes the same path as a switch value other than 1.
            if (listener != null && MainFun.getRetryCount(mainFun) == 1){
                listener.onFail(new ResultException(KeyBuilder.build(Decoder.decode("", ""),
                        Decoder.decode("", "")), new HttpData<>()));
            }
            MainFun.dispatchLaunch(mainFun, activity, intent, listener);
        }
    }

    @Override
    public void onFail(Exception e) {
        // The caller and a network test are triggered only at retry count 1. After
        // incrementFailCount, the dialog shows only if getPendingCount returns exactly 3, so a
        // value of 2 or 4 shows none.
        if (listener != null && MainFun.getRetryCount(mainFun) == 1){
            listener.onFail(e);
            mainFun.testNetwork();
        }
        MainFun.incrementFailCount(mainFun);
        if (MainFun.getPendingCount(mainFun) == 3){
            MainFun.getInstance().showNetworkFailDialog();
        }
        MainFun.dispatchLaunch(mainFun, activity, intent, listener);
    }
}
