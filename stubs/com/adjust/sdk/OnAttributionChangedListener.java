package com.adjust.sdk;

/** Stand-in for the Adjust SDK's listener of {@link AdjustAttribution}. */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution adjustAttribution);
}
