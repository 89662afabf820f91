/*
 * Handles incoming Firebase Cloud Messaging messages. Each message's id is adjusted and reported
 * through MainFun.fcmNotify, whose outcome UpdateFcmListener receives. When the data payload
 * contains a particular key, that key's JSON value is parsed into a NotificationBean. The bean is
 * given the id and any image URL from the notification part, then passed to NotificationManager
 * for display.
 */
package com.hjq.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.hjq.bean.NotificationBean;
import com.hjq.http.mainfun.MainFun;
import com.hjq.notification.NotificationManager;

import keys.KeyBuilder;

import kotlin.text.StringsKt;

import java.util.Map;

import Strings.Decoder;

import kotlin.jvm.internal.Intrinsics;

public final class MyFirebaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        String notificationId = remoteMessage.getMessageId();
        if(notificationId != null) {
            // Replaces one fixed substring with another, matching case exactly because the last
            // argument is false; a null id is left as is.
            notificationId = StringsKt.replace(notificationId,
                    KeyBuilder.build(Decoder.decode("", ""),
                            Decoder.decode("", "")),
                    KeyBuilder.build(Decoder.decode("", ""),
                            Decoder.decode("", "")),
                    false);
        }
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        String info = KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")) + remoteMessage.getFrom();
        // Uses the process-wide lifecycle because a service has no activity lifecycle, and runs
        // for every message, whether or not it is displayed.
        MainFun.getInstance().fcmNotify(ProcessLifecycleOwner.get(), notificationId, new UpdateFcmListener());
        Map<String, String> messageData = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(messageData, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        // Messages without that data key are reported but not displayed.
        if (!messageData.isEmpty() && remoteMessage.getData().containsKey(KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")))) {
            String data = remoteMessage.getData().get(KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")));
            Gson gson = new Gson();
            NotificationBean bean = gson.fromJson(data, NotificationBean.class);
            // A null message id is replaced by a fixed value, so the bean always gets an id.
            bean.setNotificationId(notificationId == null ? KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")) : notificationId);

            // The image URL is taken only from the notification part of the message, not from the
            // data payload.
            if(remoteMessage.getNotification() != null && remoteMessage.getNotification().getImageUrl() != null)
                bean.setImageUri(String.valueOf(remoteMessage.getNotification().getImageUrl()));
            NotificationManager notificationManager = NotificationManager.INSTANCE;
            Context baseContext = this.getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")));
            Intrinsics.checkNotNullExpressionValue(bean,
                    KeyBuilder.build(
                            Decoder.decode("", ""),
                            Decoder.decode("", ""))
            );
            notificationManager.sendNotification(baseContext, bean);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Intrinsics.checkNotNullParameter(token, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        // The token is only passed on to the superclass.
        super.onNewToken(token);
    }
}
