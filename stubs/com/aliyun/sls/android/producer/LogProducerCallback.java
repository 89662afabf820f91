package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun log producer's callback on each batch sent to the log service. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
