/*
 * Marks a token failure as an HttpException and carries a recovery step. reFreshToken deletes a
 * stored preference entry and then starts a new login through MainFun, tied to the request's
 * lifecycle owner.
 */
package com.hjq.http.exception;

import android.app.Application;

import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.util.SPUtils;

import request.RequestHolder;

import keys.KeyBuilder;

import codec.Decoder;

/**
 * 自定义Token失效异常
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * 执行Token再次刷新
     */
    public void reFreshToken(RequestHolder<?>  requestBean, Application application) {
        // The entry under a key built from decoded values is removed before the login call starts.
        SPUtils.removeKey(KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        // Both callbacks are empty, so the outcome of this login is not passed back to whoever
        // called reFreshToken.
        MainFun.getInstance().userLogin(requestBean.getLifecycleOwner(), "", new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> result) {
                //不做处理
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }
}
