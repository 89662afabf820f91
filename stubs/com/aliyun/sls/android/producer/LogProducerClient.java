package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun log producer client. The log service can't be reached here, so nothing is
 * sent and the callback is not called: each log added is kept in memory, up to the config's buffer
 * limit.
 */
public class LogProducerClient {

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> kept = new ArrayList<>();
    private long keptBytes;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    /** Keeps the log; {@code flush} 1 would ask the SDK to send its buffer at once. */
    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        String line = log.toString();
        int bytes = line.getBytes(StandardCharsets.UTF_8).length;
        if (keptBytes + bytes > config.maxBufferLimit) {
            return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
        }
        kept.add(log);
        keptBytes += bytes;
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    /** The logs added so far. */
    public synchronized List<Log> getLogs() {
        return new ArrayList<>(kept);
    }
}
