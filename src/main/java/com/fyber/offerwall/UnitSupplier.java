/*
 * A shared Kotlin no-argument function whose invoke always returns Unit; it is passed to
 * RetryingCallback when crash reports are scheduled.
 */
package com.fyber.offerwall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {

    public static final UnitSupplier INSTANCE = new UnitSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitSupplier() {
        super(0);
    }
}
