/*
 * Last hop of the PostTask chain: it walks back through the outer references to the runnable first
 * given to PostTask and posts it to the main executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PostInnermostTask extends Task2 {
    private PostInnerTask inner;

    public PostInnermostTask(final PostInnerTask inner) {
        this.inner = inner;
    }

    @Override
    public final void execute() {
        Executor2.runOnMain(inner.outer.outer.runnable);
    }
}
