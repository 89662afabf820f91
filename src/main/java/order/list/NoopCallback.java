/*
 * Default loader for an OrderListFragment built without one. It only checks that the completion
 * callback is non-null and never invokes it, so a refresh or load-more started through it gets no
 * completion action run.
 */
package order.list;

import keys.KeyBuilder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopCallback extends Lambda<Unit> implements Function2<Boolean, Function0<Unit>, Unit> {
    public static final NoopCallback INSTANCE = new NoopCallback();

    public final void ignore(boolean param, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, KeyBuilder.build("", ""));
    }

    @Override
    public Unit invoke(Boolean param, Function0<Unit> callback) {
        ignore(param, callback);
        return Unit.INSTANCE;
    }

    public NoopCallback() {
        super(2);
    }
}
