package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Aliyun log producer's log record (the SDK's native producer can't load on this
 * host and the log service can't be reached): its key/value contents.
 */
public class Log {

    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value == null ? "" : value);
    }

    public Map<String, String> getContent() {
        return contents;
    }

    @Override
    public String toString() {
        return new JSONObject(contents).toString();
    }
}
