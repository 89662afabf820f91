/*
 * Provides a single shared entry point that asks MainFun for in-app messages tied to a lifecycle.
 * checkNotification validates its three arguments and then passes them to an
 * InAppNotificationListener, which delivers the outcome. The caller's callbacks run only from that
 * listener, after the request finishes.
 */
package com.hjq.model;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hjq.http.mainfun.MainFun;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import keys.KeyBuilder;

import Strings.Decoder;

public final class FirebaseInAppNotification {

    @NonNull
    public static final FirebaseInAppNotification INSTANCE = new FirebaseInAppNotification();
    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private FirebaseInAppNotification() { }

    public final void checkNotification(@NonNull Activity activity, @NonNull Function1<? super String, Unit> onWeakNotice,
                                        @NonNull Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(activity, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(onWeakNotice, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(onComplete, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));

        MainFun mainFun = MainFun.getInstance();
        // Prefers the activity's own lifecycle and uses the process-wide owner only when the
        // activity does not implement LifecycleOwner.
        LifecycleOwner lifecycleOwner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : ProcessLifecycleOwner.get();
        mainFun.getInMessage(lifecycleOwner, new InAppNotificationListener(onWeakNotice, activity, onComplete));
    }
}
