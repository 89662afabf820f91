/*
 * Handles the outcome of a session-related task for an ErrorOwner. On success, execute resets the
 * owner's session, queues a ClearTask on the serial executor and logs the session value. On
 * failure, onError marks the session's JSON entry in the manager's storage map with false, queues
 * a StoreTask to persist it, and then reports and logs the throwable with the session value. The
 * message and key texts come from decodeString, which reads the static table and offset under a
 * shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorHandler extends Task2 { private static boolean useBytes = true;
    private static int stateA = 0;
    private static int stateB = 1;
    private static int offset = 235;
    private static boolean useChars = true;
    /**
     * The owner supplies the manager (outer), the session and the storage key that both execute
     * and onError work on.
     */
    private ErrorOwner owner;

    /**
     * Each output char is a value looked up in this table minus offset. The lookup index is
     * computed from a source element and the conf argument.
     */
    private static char[] table = new char[]{};

    public ErrorHandler(final ErrorOwner owner) {
        this.owner = owner;
    }

    // Decodes an obfuscated string constant by looking up each source element, in reverse order, in the table.
    private static String decodeString(int [] obf, String data, int conf, String iv) {
        // The static flags choose the source: with useBytes true, the iv bytes are used. The
        // data-chars and int-array branches are reached only when the flags change.
        try {
            byte[] iv1 = (iv == null) ? (byte[])(null) : iv.getBytes("");
            char[] iv2 = (data == null) ? (char[])(null) : data.toCharArray();
            // Strings.length and Strings.index are shared static counters. The lock stops two
            // concurrent decodes from advancing each other's index.
            synchronized (Strings.LOCK) {
                char[] t1 = ErrorHandler.table;
                int x = offset;
                if (useBytes) {
                    Strings.length = iv1.length;
                    char [] out = new char[Strings.length];
                    Strings.index = 0;
                    while (Strings.index < Strings.length) {
                        // For example, with conf 127 and a source element of 3, table[130] minus
                        // 235 becomes the output char.
                        out[Strings.index] = (char) (t1[(int) iv1[(Strings.length - 1) - Strings.index] + conf] - x);
                        ++Strings.index;
                    }
                    return new String(out);
                }
                else if (useChars) {
                    Strings.length = iv2.length;
                    char [] out = new char[Strings.length];
                    Strings.index = 0;
                    while (Strings.index < Strings.length) {
                        out[Strings.index] = (char) (t1[(int) iv2[(Strings.length - 1) - Strings.index] - conf] - x);
                        ++Strings.index;
                    }
                    return new String(out);
                }
                else {
                    Strings.length = obf.length;
                    char [] out = new char[Strings.length];
                    Strings.index = 0;
                    while (Strings.index < Strings.length) {
                        out[Strings.index] = (char) (t1[obf[(Strings.length - 1) - Strings.index] - conf] - x);
                        ++Strings.index;
                    }
                    return new String(out);
                }
            }
        } catch (Throwable error) {
            // Every failure inside decoding is thrown again unchanged, so checked exceptions need
            // no throws clause here.
            throw ErrorHandler.rethrow(error);
        }
    }

    /**
     * The storage map is looked up by the session key and its value is cast to JSONObject. A
     * JSONException from put is logged, and the method then goes on to store, report and log.
     */
    @Override
    public final void onError(final Throwable throwable) {
        stateA = ((stateB + 73) % 128);
        try {
            ((JSONObject) AdQualityManager.getStorageMap(owner.outer).get(owner.session.getKey())).put(decodeString((null), (null), Color.green(0) + 127, "").intern(), false);
        } catch (JSONException error) {
            Logger2.error(decodeString((null), (null), 128 - Long.signum(ViewConfiguration.getZoomControlsTimeout()), "").intern(), decodeString((null), (null), Long.signum(android.os.Process.getElapsedCpuTime()) + 126, "").intern(), error);
        }
        // Queued serially so that the flag just written is persisted in order with other storage
        // tasks.
        Executor2.runSerially(new StoreTask(AdQualityManager.getStorage(owner.outer), owner.key, Event.Type.STORE));
        Reporter.report(decodeString((null), (null), 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern(), decodeString((null), (null), View.getDefaultSize(0, 0) + 127, "").intern() + owner.session.getValue() + decodeString((null), (null), 126 - MotionEvent.axisFromString(""), "").intern(), throwable, true, true, true);
        Logger2.info(decodeString((null), (null), 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "").intern(), decodeString((null), (null), Color.argb(0, 0, 0, 0) + 127, "").intern() + owner.session.getValue() + decodeString((null), (null), TextUtils.indexOf("",'0',0) + 128, "").intern());
        stateB = ((stateA + 35) % 128);
        if (((stateA + 35) % 2 == 0)) {
            int quotient = 10 / 0;
        }
    }

    /**
     * The unchecked cast to the inferred T lets the compiler treat any Throwable as unchecked.
     * Callers write throw rethrow(e), and the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable e) throws T {
        throw (T) e;
    }


    /**
     * The session is reset before the ClearTask is queued and before the log, so the logged value
     * is the one after the reset.
     */
    @Override
    public final void execute() {
        owner.session.reset();
        Executor2.runSerially(new ClearTask(AdQualityManager.getStorage(owner.outer), owner.key, Event.Category.CLEAR));
        Logger2.debug(decodeString((null), (null), 127 - TextUtils.getOffsetAfter("",0), "").intern(), owner.session.getValue() + decodeString((null), (null), KeyEvent.keyCodeFromString("") + 127, "").intern());
        stateA = ((stateB + 123) % 128);
        if (((stateB + 123) % 2 == 0)) {
            return;
        }
        throw null;
    }
}
