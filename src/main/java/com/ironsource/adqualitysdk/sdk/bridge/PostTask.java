/*
 * Starts a four-hop chain that alternates background, main, background and main before running
 * this runnable on the main executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PostTask extends Task2 {
    public final Runnable runnable;

    public PostTask(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        Executor2.runInBackground(new PostOuterTask(this));
    }
}
