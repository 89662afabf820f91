package com.adjust.sdk;

/** Stand-in for the Adjust SDK's listener of {@link AdjustSessionSuccess}. */
public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess);
}
