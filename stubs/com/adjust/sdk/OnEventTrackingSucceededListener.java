package com.adjust.sdk;

/** Stand-in for the Adjust SDK's listener of {@link AdjustEventSuccess}. */
public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess);
}
