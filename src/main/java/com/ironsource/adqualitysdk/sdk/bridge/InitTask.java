/*
 * Queues an InitFailureTask on the serial executor, which later reports either init success or a
 * connector-load timeout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class InitTask extends Task2 {
    public final AdQualityManager outer;

    public InitTask(final AdQualityManager outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        Executor2.runSerially(new InitFailureTask(this));
    }
}
