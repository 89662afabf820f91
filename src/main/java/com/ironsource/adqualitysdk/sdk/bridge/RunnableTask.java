/*
 * Adapts a plain Runnable to Task2 so it can be queued. execute runs it on whichever thread
 * executes the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RunnableTask extends Task2 {
    private Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        runnable.run();
    }
}
