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

import text.StringReplacer;

import java.util.Map;

import Strings.Decoder;

import reflection.Checks;

public final class MyFirebaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Checks.checkNotNullParameter(remoteMessage, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        String notificationId = remoteMessage.getMessageId();
        if(notificationId != null) {
            notificationId = StringReplacer.replace(notificationId,
                    KeyBuilder.build(Decoder.decode("", ""),
                            Decoder.decode("", "")),
                    KeyBuilder.build(Decoder.decode("", ""),
                            Decoder.decode("", "")),
                    false, 4, null);
        }
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        String info = KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")) + remoteMessage.getFrom();
        MainFun.getInstance().fcmNotify(ProcessLifecycleOwner.get(), notificationId, new UpdateFcmListener());
        Map<String, String> messageData = remoteMessage.getData();
        Checks.checkNotNullExpressionValue(messageData, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        if (!messageData.isEmpty() && remoteMessage.getData().containsKey(KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")))) {
            String data = remoteMessage.getData().get(KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")));
            Gson gson = new Gson();
            NotificationBean bean = gson.fromJson(data, NotificationBean.class);
            bean.setNotificationId(notificationId == null ? KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")) : notificationId);

            if(remoteMessage.getNotification() != null && remoteMessage.getNotification().a() != null)
                bean.setImageUri(String.valueOf(remoteMessage.getNotification().a()));
            NotificationManager notificationManager = NotificationManager.INSTANCE;
            Context baseContext = this.getBaseContext();
            Checks.checkNotNullExpressionValue(baseContext, KeyBuilder.build(Decoder.decode("", ""),
                    Decoder.decode("", "")));
            Checks.checkNotNullExpressionValue(bean,
                    KeyBuilder.build(
                            Decoder.decode("", ""),
                            Decoder.decode("", ""))
            );
            notificationManager.sendNotification(baseContext, bean);
        }
    }

    @Override
    public void s(@NonNull String token) {
        Checks.checkNotNullParameter(token, KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")));
        super.s(token);
    }
}
