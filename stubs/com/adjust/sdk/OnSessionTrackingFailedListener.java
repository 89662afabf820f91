package com.adjust.sdk;

/** Stand-in for the Adjust SDK's listener of {@link AdjustSessionFailure}. */
public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure);
}
