/*
 * Third hop of the PostTask chain: from the main executor, it sends a PostInnermostTask carrying
 * this chain back to the background executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PostInnerTask extends Task2 {
    public final PostOuterTask outer;

    public PostInnerTask(final PostOuterTask outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        Executor2.runInBackground(new PostInnermostTask(this));
    }
}
