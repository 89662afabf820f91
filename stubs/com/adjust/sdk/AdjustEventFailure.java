package com.adjust.sdk;

import org.json.JSONObject;

/** Stand-in for Adjust's answer that an event could not be tracked, with the server's JSON. */
public class AdjustEventFailure {
    public String eventToken;
    public JSONObject jsonResponse;

    @Override
    public String toString() {
        return "AdjustEventFailure{" + eventToken + ", " + jsonResponse + "}";
    }
}
