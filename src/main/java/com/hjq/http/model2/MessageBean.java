package com.hjq.http.model2;

/**
 * Head of a server answer: its code, message and the server's time.
 */
public class MessageBean {
    private int code;
    private String messageInfo;
    private long serverTime;

    public int getCode() {
        return code;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public long getServerTime() {
        return serverTime;
    }
}
