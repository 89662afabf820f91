package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun log producer's result of adding a log. */
public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID,
    LOG_PRODUCER_DROP_ERROR
}
