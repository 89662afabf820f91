/*
 * Runs the manager's two-step connection as a queued task. All eight inputs are captured at
 * construction and passed on unchanged. On execute, a Connector is built from the context, key and
 * callback, and that connector is then handed to the manager's connect step together with the
 * name, version, device info and completion runnable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public final class ConnectTask extends Task2 {
    private AdQualityManager outer;
    private Context context;
    private String key;
    private BridgeBase callback;
    private String name;
    private String version;
    private DeviceInfo config;
    private Runnable onDone;

    public ConnectTask(final AdQualityManager outer, final Context context, final String key, final BridgeBase callback, final String name, final String version, final DeviceInfo config, final Runnable onDone) {
        this.outer = outer;
        this.context = context;
        this.key = key;
        this.callback = callback;
        this.name = name;
        this.version = version;
        this.config = config;
        this.onDone = onDone;
    }

    /**
     * The connector has to be created first because connect takes it as an argument. The literal
     * true is passed through to connect as it stands.
     */
    @Override
    public final void execute() {
        // createConnector
        final Connector connector = AdQualityManager.createConnector(outer, context, key, callback);
        // connect
        AdQualityManager.connect(outer, context, name, version, config, connector, true, callback, onDone);
    }
}
