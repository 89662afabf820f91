package com.adjust.sdk;

/** Stand-in for an Adjust event: the event token set up in the Adjust dashboard. */
public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    @Override
    public String toString() {
        return "AdjustEvent{" + eventToken + "}";
    }
}
