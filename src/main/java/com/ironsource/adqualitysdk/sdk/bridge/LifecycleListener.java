/*
 * Reacts to SDK events registered by StartTask. On each event it copies the current Sdk key into
 * the manager, logs a message and refreshes the manager. decodeString builds the log texts: it
 * shifts every char by the difference between its mask argument and the static mask, then
 * optionally rotates and reverses the result under the shared Crypto lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class LifecycleListener implements Listener { private static int stepA = 1;
    private static int stepB = 0;
    private StartTask task;
    /**
     * This value is subtracted from every char after the mask argument has been added.
     */
    private static int mask = 114;

    public LifecycleListener(final StartTask task) {
        this.task = task;
    }

    // Decodes an obfuscated string constant: shifts each char, rotates the result and optionally reverses it.
    private static String decodeString(int shift, boolean rev, int len, String text, int mask) {
        char[] data = (text == null) ? (char[])(null) : text.toCharArray();
        // Crypto.index, current and shift are shared static fields, so the whole decode runs under
        // the lock.
        synchronized (Crypto.LOCK) {
            char[] out = new char[len];
            Crypto.index = 0;
            while (Crypto.index < len) {
                Crypto.current = data[Crypto.index];
                out[Crypto.index] = (char) (Crypto.current + mask);
                // The net change per char is the mask argument minus 114. For example, 216 gives
                // plus 102.
                out[Crypto.index] -= LifecycleListener.mask;
                ++Crypto.index;
            }
            if (shift > 0) {
                Crypto.shift = shift;
                char[] tmp = new char[len];
                System.arraycopy(out, 0, tmp, 0, len);
                // The chars are rotated left by shift. With len 5 and shift 2, "abcde" becomes
                // "cdeab". A shift larger than len would make the copy lengths negative.
                System.arraycopy(tmp, 0, out, len - Crypto.shift, Crypto.shift);
                System.arraycopy(tmp, Crypto.shift, out, 0, len - Crypto.shift);
            }
            // The reversal runs after the rotation, so the order of these two steps matters.
            if (rev) {
                char[] tmp = new char[len];
                Crypto.index = 0;
                while (Crypto.index < len) {
                    tmp[Crypto.index] = out[len - Crypto.index - 1];
                    ++Crypto.index;
                }
                out = tmp;
            }
            return new String(out);
        }
    }

    /**
     * The key is set before refresh, so refresh sees the Sdk's current key.
     */
    @Override
    public final void onEvent() {
        stepA = ((stepB + 77) % 128);
        // setKey
        AdQualityManager.setKey(task.outer, Sdk.getInstance().getKey());
        Logger2.debug(decodeString(5 - TextUtils.lastIndexOf("",'0'), true, 17 - Long.signum(SystemClock.elapsedRealtime()), "", 216 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), decodeString(Color.argb(0, 0, 0, 0) + 29, true, 32 - View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), "", 214 - TextUtils.lastIndexOf("",'0',0,0)).intern());
        // refresh
        AdQualityManager.refresh(task.outer);
        stepB = ((stepA + 21) % 128);
        if (((stepA + 21) % 2) == 0) {
            return;
        }
        throw null;
    }
}
