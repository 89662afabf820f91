package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun log producer's error when a config or client can't be made. */
public class LogProducerException extends Exception {

    public LogProducerException(String message) {
        super(message);
    }
}
