/*
 * Starts the manager. On execute it copies the current Sdk key into the manager, starts it with
 * the default config and completion runnable, and then registers a LifecycleListener that
 * re-applies the key and refreshes on each event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public final class StartTask extends Task2 {
    /**
     * Public because LifecycleListener reaches the manager through task.outer.
     */
    public final AdQualityManager outer;
    private Context context;
    private Runnable onDone;

    public StartTask(final AdQualityManager outer, final Context context, final Runnable onDone) {
        this.outer = outer;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final void execute() {
        // setKey
        AdQualityManager.setKey(outer, Sdk.getInstance().getKey());
        // start
        AdQualityManager.start(outer, context, Utils2.getDefaultConfig(), onDone);
        // addListener
        Sdk.getInstance().addListener(new LifecycleListener(this));
    }
}
