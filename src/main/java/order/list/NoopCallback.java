package order.list;

import text.KeyBuilder;

import kv.a0_2;

import xv.p;

import reflection.q;

public final class NoopCallback extends q implements p<Boolean, xv.a_2<a0_2>, a0_2> {
    public static final NoopCallback INSTANCE = new NoopCallback();

    public final void ignore(boolean param, xv.a_2<a0_2> callback) {
        yv.p.h(callback, KeyBuilder.build("", ""));
    }

    @Override
    public a0_2 invoke(Boolean param, xv.a_2<a0_2> callback) {
        ignore(param, callback);
        return a0_2.a;
    }

    public NoopCallback() {
        super(2);
    }
}
