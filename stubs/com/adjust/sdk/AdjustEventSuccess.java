package com.adjust.sdk;

/** Stand-in for Adjust's answer that an event was tracked. */
public class AdjustEventSuccess {
    public String eventToken;

    @Override
    public String toString() {
        return "AdjustEventSuccess{" + eventToken + "}";
    }
}
