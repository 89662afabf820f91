/*
 * Stateless no-argument callback whose invoke only returns kv.a0_2.a; its shared INSTANCE is the
 * start-fail retry callback.
 */
package com.fyber.offerwall;

public final class FailureNoopCallback extends yv.q implements xv.a_2 {
    public FailureNoopCallback() {
        super(0);
    }

    public static final FailureNoopCallback INSTANCE = new FailureNoopCallback();

    @Override
    public final Object invoke(
    ) {
        return kv.a0_2.a;
    }
}
