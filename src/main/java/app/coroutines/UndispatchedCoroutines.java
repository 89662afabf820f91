/*
 * Runs a two-argument block at once on the calling thread with a receiver and a continuation or
 * scope, then sorts its outcome into three cases: the marker c_2.c(), a thrown error, or a value.
 * startCoroutineUndispatched reports the outcome through resumeWith. Both await variants pass the
 * value, or a y wrapping the error, to scope.p0 and turn the returned state into the marker, a
 * value from a2_2.h, or a thrown cause.
 */
package app.coroutines;

import jw.a2_2;
import jw.o0;
import jw.p2_2;
import jw.y;

import kv.k;
import kv.l;

import ow.a0_2;
import ow.f0;
import ow.z;

import pv.d_2;
import pv.g_2;

import qv.c_2;

import rv.e_2;
import rv.h_2;

import xv.p;

import reflection.m0;

public final class UndispatchedCoroutines {
    public static final <R, T> void startCoroutineUndispatched(final p<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, final d_2<? super T> completion) {
        d_2 continuation = h_2.a(completion);
        Object result;
        try {
            g_2 context = completion.getContext();
            Object restoreState = f0.c(context, null);
            try {
                result = ((p) m0.f(block, 2)).invoke(receiver, continuation);
            } finally {
                f0.a(context, restoreState);
            }
        } catch (Throwable e) {
            k.a_2 companion = k.c;
            continuation.resumeWith(k.b(l.a(e)));
            return;
        }
        // A result equal to c_2.c() resumes nothing here.
        if (result != c_2.c()) {
            k.a_2 companion = k.c;
            continuation.resumeWith(k.b(result));
        }
    }

    public static final <T, R> Object awaitUndispatchedResult(z<? super T> scope, R receiver, final p<? super R, ? super d_2<? super T>, ? extends Object> block) {
        Object result;
        Object state;
        try {
            try {
                result = ((p) m0.f(block, 2)).invoke(receiver, scope);
            } catch (Throwable e) {
                // Wrapping the error lets it go through scope.p0 the same way as a returned value.
                result = new y(e, false, 2, null);
            }
            if (result != c_2.c()) {
                state = scope.p0(result);
                // State a2_2.b returns the marker instead of a value.
                if (state == a2_2.b) {
                    return c_2.c();
                }
                if (!(state instanceof y)) {
                    return a2_2.h(state);
                }
                Throwable cause = ((y) state).a;
                d_2 cont = scope.d;
                // When o0.d() is true and scope.d is an e_2, the cause is rethrown as
                // a0_2.a(cause, cont) rather than as itself.
                if (o0.d()) {
                    if (cont instanceof e_2) {
                        throw a0_2.a(cause, (e_2) cont);
                    }
                }
                throw cause;
            }
            return c_2.c();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as awaitUndispatchedResult except when the state holds a p2_2 whose b is this scope:
     * then the block's own result is returned, or its cause is rethrown if the result is a y.
     */
    public static final <T, R> Object awaitUndispatchedResultSafe(z<? super T> scope, R receiver, final p<? super R, ? super d_2<? super T>, ? extends Object> block) {
        Object result;
        Object state;
        try {
            try {
                result = ((p) m0.f(block, 2)).invoke(receiver, scope);
            } catch (Throwable e) {
                result = new y(e, false, 2, null);
            }
            if (result != c_2.c()) {
                state = scope.p0(result);
                if (state == a2_2.b) {
                    return c_2.c();
                }
                if (state instanceof y) {
                    Throwable st = ((y) state).a;
                    // Only a timeout raised by this very scope is tolerated here.
                    if (!(st instanceof p2_2) || ((p2_2) st).b != scope) {
                        d_2 cont = scope.d;
                        if (o0.d()) {
                            if (cont instanceof e_2) {
                                throw a0_2.a(st, (e_2) cont);
                            }
                        }
                        throw st;
                    }
                    // If result is a y, such as the wrapper built when the block threw, its cause
                    // is rethrown rather than returned.
                    if (result instanceof y) {
                        Throwable cause = ((y) result).a;
                        d_2 cont2 = scope.d;
                        if (o0.d()) {
                            if (cont2 instanceof e_2) {
                                throw a0_2.a(cause, (e_2) cont2);
                            }
                        }
                        throw cause;
                    }
                    return result;
                } else {
                    return a2_2.h(state);
                }
            }
            // A marker result skips scope.p0 entirely and is returned as it is.
            return c_2.c();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
