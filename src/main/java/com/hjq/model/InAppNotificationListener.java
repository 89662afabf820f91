package com.hjq.model;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bean.InAppMessage;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

import app.dialog.TextContentDialog;

import listener.HttpListenerDefaults;

import kv.a0_2;

import okhttp3.Call;

import xv.a_2;
import xv.l;

import reflection.Checks;

import keys.KeyBuilder;

import Strings.Decoder;

public final class InAppNotificationListener implements OnHttpListener {

    @NonNull
    public final l<String, a0_2> weakNoticeListener;

    @NonNull
    public final Activity activity;

    @NonNull
    public final a_2<a0_2> completeListener;

    public InAppNotificationListener(@NonNull l<? super String, a0_2> onWeakNotice, @NonNull Activity activity,
                                     @NonNull a_2<a0_2> onComplete) {
        this.weakNoticeListener = (l<String, a0_2>) onWeakNotice;
        this.activity = activity;
        this.completeListener = onComplete;
    }

    public void onSucceed(@NonNull HttpData<InAppMessage> data) {
        Checks.checkNotNullParameter(data, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        if (data.getData().getWeakNotice() != null && data.getData().getWeakNotice().getText() != null) {
            l<String, a0_2> weakNoticeListener = this.weakNoticeListener;
            String text = data.getData().getWeakNotice().getText();
            Checks.checkNotNullExpressionValue(text, KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")));
            weakNoticeListener.invoke(text);
        }
        if (data.getData().getForceNotice() != null && data.getData().getForceNotice().getText() != null) {
            Activity activity = this.activity;
            String text = data.getData().getForceNotice().getText();
            Checks.checkNotNullExpressionValue(text, KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")).toString());
            new TextContentDialog(activity, text).show();
        }
        this.completeListener.invoke();
    }

    @Override
    public void onFail(@Nullable Exception exc) {
        this.completeListener.invoke();
    }

    @Override
    public void onSucceed(Object result) {
        onSucceed((HttpData) result);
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
