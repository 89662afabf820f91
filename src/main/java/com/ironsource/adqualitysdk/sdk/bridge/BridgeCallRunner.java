package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Task that hands a {@link BridgeCallTask} over to {@link Executor2}.
 */
public final class BridgeCallRunner extends Task2 {

    private BridgeCallTask task;

    public BridgeCallRunner(BridgeCallTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Does no work itself. Each run hands the same wrapped task to Executor2.
        Executor2.execute(this.task);
    }
}
