/*
 * Replays an event through WebBridge when run; EventListener queues two of these per event, one
 * with flag false and one with flag true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Task used by {@link EventListener} to dispatch events through {@link WebBridge}.
 */
public final class EventDispatchTask extends BridgeCallTask {

    private EventListener listener;
    private String name;
    private boolean flag;
    private List args;

    public EventDispatchTask(EventListener listener, String name, boolean flag, List args) {
        this.listener = listener;
        this.name = name;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public final void run() {
        // Passes false where EventListener's immediate dispatch passes true; flag fills the fourth
        // argument.
        WebBridge.dispatchEvent(listener.bridge, name,
                false, flag, args);
    }
}
