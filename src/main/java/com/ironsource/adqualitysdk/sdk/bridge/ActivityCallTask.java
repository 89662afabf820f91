package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

/**
 * Task used by {@link ActivityHandler} to dispatch an event for a single
 * activity through {@link WebBridge}.
 */
public final class ActivityCallTask extends Task2 {

    private ActivityHandler handler;
    private String name;
    private Activity activity;

    public ActivityCallTask(ActivityHandler handler, String name, Activity activity) {
        this.handler = handler;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        // Both flags are fixed to false here. The activity is wrapped in an immutable one-element
        // list, so it is the only argument.
        WebBridge.dispatchEvent(handler.bridge, name, false, false,
                Collections.singletonList(activity));
    }
}
