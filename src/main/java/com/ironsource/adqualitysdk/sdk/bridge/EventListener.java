package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Call context of a {@link WebBridge}: dispatches each event directly and
 * schedules two further dispatch tasks.
 */
public final class EventListener implements CallContext {

    public final WebBridge bridge;

    public EventListener(WebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onEventCallback(String name, List<Object> args) {
        // The direct dispatch passes true as its first flag, while both queued tasks pass false.
        // All three share one argument list.
        WebBridge.dispatchEvent(bridge, name, true, false, args);

        WebBridge.scheduleTask(bridge,
                new EventDispatchTask(this, name, false, args), false);
        // The two tasks differ only in their dispatch flag and in the flag given to scheduleTask.
        WebBridge.scheduleTask(bridge,
                new EventDispatchTask(this, name, true, args), true);
    }
}
