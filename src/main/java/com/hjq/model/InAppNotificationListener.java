/*
 * Receives the result of the in-app message request and turns it into UI actions. A weak notice's
 * text goes to the caller's callback, and a forced notice's text is shown in a TextContentDialog
 * on the stored activity. Either, both or neither may fire for one response. The completion
 * callback runs once at the end of both success and failure, so the caller can always continue.
 */
package com.hjq.model;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bean.InAppMessage;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

import app.dialog.TextContentDialog;

import com.hjq.http.listener.HttpListenerDefaults;

import kotlin.Unit;

import okhttp3.Call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import keys.KeyBuilder;

import Strings.Decoder;

public final class InAppNotificationListener implements OnHttpListener {

    @NonNull
    public final Function1<String, Unit> weakNoticeListener;

    @NonNull
    public final Activity activity;

    @NonNull
    public final Function0<Unit> completeListener;

    public InAppNotificationListener(@NonNull Function1<? super String, Unit> onWeakNotice, @NonNull Activity activity,
                                     @NonNull Function0<Unit> onComplete) {
        // The cast narrows the wildcard type, and the field is only ever invoked with String
        // values.
        this.weakNoticeListener = (Function1<String, Unit>) onWeakNotice;
        this.activity = activity;
        this.completeListener = onComplete;
    }

    public void onSucceed(@NonNull HttpData<InAppMessage> data) {
        Intrinsics.checkNotNullParameter(data, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        // Each level can be null, and any null along the chain silently skips the weak notice.
        if (data.getData() != null && data.getData().getWeakNotice() != null && data.getData().getWeakNotice().getText() != null) {
            Function1<String, Unit> weakNoticeListener = this.weakNoticeListener;
            String text = data.getData().getWeakNotice().getText();
            Intrinsics.checkNotNullExpressionValue(text, KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")));
            weakNoticeListener.invoke(text);
        }
        // Checked independently of the weak notice, so a response carrying both delivers the text
        // and also shows the dialog.
        if (data.getData() != null && data.getData().getForceNotice() != null && data.getData().getForceNotice().getText() != null) {
            Activity activity = this.activity;
            String text = data.getData().getForceNotice().getText();
            Intrinsics.checkNotNullExpressionValue(text, KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")).toString());
            new TextContentDialog(activity, text).show();
        }
        // Runs after any dialog is shown, whichever notices were present.
        this.completeListener.invoke();
    }

    @Override
    public void onFail(@Nullable Exception exc) {
        // The exception is not inspected; the caller only learns that the request ended.
        this.completeListener.invoke();
    }

    @Override
    public void onSucceed(Object result) {
        // The generic callback must receive an HttpData, or the cast throws a ClassCastException.
        onSucceed((HttpData) result);
    }

    @Override
    public void onEnd(Call call, boolean flag) {
        // Start, end and call-level success are left to HttpListenerDefaults.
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
