package com.adjust.sdk;

/** Stand-in for the Adjust SDK's listener of {@link AdjustEventFailure}. */
public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure);
}
