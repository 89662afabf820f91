/*
 * Only holds the settings as plain fields. In this stub, the only one any code reads is
 * maxBufferLimit, which LogProducerClient uses to refuse logs past the limit. Setting the others
 * has no effect here, while the real producer uses them to batch, send and persist logs.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;

/**
 * Stand-in for the Aliyun log producer's settings: where logs go (endpoint, project, logstore, key)
 * and how they are buffered, sent and kept on disk. The stand-in uses the buffer limit; the other
 * settings are kept as given.
 */
public class LogProducerConfig {

    final Context context;
    final String endpoint;
    final String project;
    final String logstore;
    final String accessKeyId;
    final String accessKeySecret;
    int packetLogBytes;
    int packetLogCount;
    int packetTimeout;
    int maxBufferLimit = 64 * 1024 * 1024;
    int sendThreadCount;
    int connectTimeoutSec;
    int sendTimeoutSec;
    int destroyFlusherWaitSec;
    int destroySenderWaitSec;
    int compressType;
    int ntpTimeOffset;
    int maxLogDelayTime;
    int dropDelayLog;
    int dropUnauthorizedLog;
    int persistent;
    String persistentFilePath;
    int persistentForceFlush;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        if (context == null) {
            throw new LogProducerException("context is null");
        }
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void setPacketLogBytes(int num) {
        packetLogBytes = num;
    }

    public void setPacketLogCount(int num) {
        packetLogCount = num;
    }

    public void setPacketTimeout(int num) {
        packetTimeout = num;
    }

    public void setMaxBufferLimit(int num) {
        maxBufferLimit = num;
    }

    public void setSendThreadCount(int num) {
        sendThreadCount = num;
    }

    public void setConnectTimeoutSec(int num) {
        connectTimeoutSec = num;
    }

    public void setSendTimeoutSec(int num) {
        sendTimeoutSec = num;
    }

    public void setDestroyFlusherWaitSec(int num) {
        destroyFlusherWaitSec = num;
    }

    public void setDestroySenderWaitSec(int num) {
        destroySenderWaitSec = num;
    }

    public void setCompressType(int num) {
        compressType = num;
    }

    public void setNtpTimeOffset(int num) {
        ntpTimeOffset = num;
    }

    public void setMaxLogDelayTime(int num) {
        maxLogDelayTime = num;
    }

    public void setDropDelayLog(int num) {
        dropDelayLog = num;
    }

    public void setDropUnauthorizedLog(int num) {
        dropUnauthorizedLog = num;
    }

    public void setPersistent(int num) {
        persistent = num;
    }

    public void setPersistentFilePath(String path) {
        persistentFilePath = path;
    }

    public void setPersistentForceFlush(int num) {
        persistentForceFlush = num;
    }

    public void setPersistentMaxFileCount(int num) {
        persistentMaxFileCount = num;
    }

    public void setPersistentMaxFileSize(int num) {
        persistentMaxFileSize = num;
    }

    public void setPersistentMaxLogCount(int num) {
        persistentMaxLogCount = num;
    }
}
