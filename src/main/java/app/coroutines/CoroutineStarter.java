/*
 * Wraps two ways of starting a block in try/catch. If starting throws, the completion is resumed
 * with k.b(l.a(t)) and then t is rethrown unchecked, so the failure reaches both the completion
 * and the caller.
 */
package app.coroutines;

import kv.a0_2;
import kv.k;
import kv.l;

import ow.g_2;

import pv.d_2;

import xv.p;

public final class CoroutineStarter {

    public static final void startCoroutineGuarded(
            d_2<? super a0_2> block,
            d_2<?> completion) {
        try {
            d_2 result = qv.b_2.b(block);
            k.a_2 companion = k.c;
            // Any throwable from these calls, not only from the block, leads to resumeWithFailure.
            g_2.c(result, k.b(a0_2.a), null, 2, null);
        } catch (Throwable t) {
            resumeWithFailure(completion, t);
        }
    }

    public static final <R, T> void startCoroutineWithReceiver(
            p<? super R, ? super d_2<? super T>, ? extends Object> block,
            R receiver, d_2<? super T> completion,
            xv.l<? super Throwable, a0_2> onCancellation) {
        try {
            d_2 continuation = qv.b_2.b(qv.b_2.a(block, receiver, completion));
            k.a_2 companion = k.c;
            g_2.b(continuation, k.b(a0_2.a), onCancellation);
        } catch (Throwable t) {
            resumeWithFailure(completion, t);
        }
    }

    public static void startCoroutineWithReceiver$default(p block, Object receiver, d_2 completion,
            xv.l onCancellation, int mask, Object handler) {
        // Mask bit 4 drops onCancellation and passes null; for example, mask 4 gives null and mask
        // 0 keeps it.
        startCoroutineWithReceiver(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    public static final void resumeWithFailure(
            d_2<?> completion,
            Throwable t) {
        k.a_2 companion = k.c;
        // Resuming comes before the rethrow; the method never returns normally.
        completion.resumeWith(k.b(l.a(t)));
        throw sneakyThrow(t);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
