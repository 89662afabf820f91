package com.google.firebase.messaging;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's push message: its id, sender, data and notification part.
 */
public final class RemoteMessage {

    private final String messageId;
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Builder builder) {
        messageId = builder.messageId;
        from = builder.from;
        data = new HashMap<>();
        notification = null;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a push message (a message built here has only data). */
    public static final class Notification {
        private final Uri imageUrl;

        Notification(Uri imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }

    /** Builds a message, as Firebase's own builder does. */
    public static final class Builder {
        private final String from;
        private String messageId;

        public Builder(String from) {
            this.from = from;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
