/*
 * Second hop of the PostTask chain: from the background executor, it posts a PostInnerTask to the
 * main executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PostOuterTask extends Task2 {
    public final PostTask outer;

    public PostOuterTask(final PostTask outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        Executor2.runOnMain(new PostInnerTask(this));
    }
}
