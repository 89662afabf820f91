/*
 * Reports the result of SDK initialisation to the manager's listener. If the manager's storage
 * exists and isReady returns true, the listener gets adQualitySdkInitSuccess. Otherwise it gets
 * adQualitySdkInitFailed with CONNECTOR_LOAD_TIMEOUT and a message from decodeString. That message
 * is built by running 16 rounds over char pairs, keyed by the four static chars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

public final class InitFailureTask extends Task2 { private static int tmp = 0;
    private static int step = 1;
    /**
     * mode, data, cipher and engine are the four fixed key words mixed into each round of
     * decodeString.
     */
    private static char mode = (char) 22342;
    private static char data = (char) 40472;
    private static char cipher = (char) 54817;
    private static char engine = (char) 61865;
    private InitTask task;

    public InitFailureTask(final InitTask task) {
        this.task = task;
    }

    // Decodes an obfuscated string constant by running 16 decryption rounds over each pair of chars.
    private static String decodeString(String text, int len) {
        char[] target = (text == null) ? (char[])(null) : text.toCharArray();
        // Keys.index is a shared static loop counter, so it is guarded by the lock.
        synchronized (Keys.LOCK) {
            int round = 16;
            int delta = 40503;
            int key = 58224;
            // The input is read two chars at a time through target[index + 1], so its length must
            // be even.
            char[] out = new char[target.length];
            char[] pair = new char[2];
            Keys.index = 0;
            while (Keys.index < target.length) {
                pair[0] = target[Keys.index];
                pair[1] = target[Keys.index + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. pair[1] is
                // undone first and pair[0] second, each step using the other half.
                for (int i = 0, sum = key; i < round; ++i) {
                    pair[1] -= (pair[0] + sum) ^ ((pair[0] << 4) + InitFailureTask.cipher) ^ ((pair[0] >>> 5) + InitFailureTask.mode);
                    pair[0] -= (pair[1] + sum) ^ ((pair[1] << 4) + InitFailureTask.data) ^ ((pair[1] >>> 5) + InitFailureTask.engine);
                    sum -= delta;
                }
                out[Keys.index] = pair[0];
                out[Keys.index + 1] = pair[1];
                Keys.index += 2;
            }
            // Only the first len chars are returned. Here len is 53 plus Color.blue(0), which is
            // 0, so 53.
            return new String(out, 0, len);
        }
    }

    @Override
    public final void execute() {
        if (AdQualityManager.getStorage(task.outer) != null) {
            tmp = ((step + 17) % 128);
            if (((step + 17) % 2 != 0)) {
                AdQualityManager.getStorage(task.outer).isReady();
                throw null;
            }
            // Success is reported only when storage is present and ready.
            if (AdQualityManager.getStorage(task.outer).isReady()) {
                task.outer.getListener().adQualitySdkInitSuccess();
                return;
            }
        }
        // Reached when storage is null or not yet ready, and reported as a connector load timeout.
        task.outer.getListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT, decodeString("", 53 + Color.blue(0)).intern());
        step = ((tmp + 49) % 128);
        if (((tmp + 49) % 2 != 0)) {
            return;
        }
        throw null;
    }
}
