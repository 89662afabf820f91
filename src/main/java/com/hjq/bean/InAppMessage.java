/*
 * Holds two in-app notices, a forced one and a weak one, each an AppMessage. The outer fields
 * carry no serialized-name annotation, so Gson matches them by field name.
 */
package com.hjq.bean;

import com.google.gson.annotations.SerializedName;

public class InAppMessage {


    public AppMessage forceNotice;
    public AppMessage weakNotice;

    public AppMessage getForceNotice() {
        return forceNotice;
    }

    public AppMessage getWeakNotice() {
        return weakNotice;
    }

    public void setForceNotice(AppMessage forceNotice) {
        this.forceNotice = forceNotice;
    }

    public void setWeakNotice(AppMessage weakNotice) {
        this.weakNotice = weakNotice;
    }

    /**
     * A static nested class, so it can be built without an outer instance. isForceType is an int,
     * and any value is kept exactly as given.
     */
    public static class AppMessage {

        @SerializedName("isForceType")
        public int isForceType;
        @SerializedName("text")
        public String text;

        public int getIsForceType() {
            return isForceType;
        }

        public String getText() {
            return text;
        }

        public void setIsForceType(int isForceType) {
            this.isForceType = isForceType;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
