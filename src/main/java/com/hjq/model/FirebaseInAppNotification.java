package com.hjq.model;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hjq.http.mainfun.MainFun;

import kv.a0_2;

import xv.a_2;
import xv.l;

import reflection.Checks;

import keys.KeyBuilder;

import Strings.Decoder;

public final class FirebaseInAppNotification {

    @NonNull
    public static final FirebaseInAppNotification INSTANCE = new FirebaseInAppNotification();
    private FirebaseInAppNotification() { }

    public final void checkNotification(@NonNull Activity activity, @NonNull l<? super String, a0_2> onWeakNotice,
                                        @NonNull a_2<a0_2> onComplete) {
        Checks.checkNotNullParameter(activity, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        Checks.checkNotNullParameter(onWeakNotice, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        Checks.checkNotNullParameter(onComplete, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));

        MainFun mainFun = MainFun.getInstance();
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        mainFun.getInMessage(lifecycleOwner, new InAppNotificationListener(onWeakNotice, activity, onComplete));
    }
}
