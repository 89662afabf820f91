/*
 * Stateless no-argument callback whose invoke only returns kv.a0_2.a; its shared INSTANCE is the
 * SDK-start retry callback.
 */
package com.fyber.offerwall;

public final class SuccessNoopCallback extends yv.q implements xv.a_2 {
    public SuccessNoopCallback() {
        super(0);
    }

    public static final SuccessNoopCallback INSTANCE = new SuccessNoopCallback();

    @Override
    public final Object invoke(
    ) {
        return kv.a0_2.a;
    }
}
