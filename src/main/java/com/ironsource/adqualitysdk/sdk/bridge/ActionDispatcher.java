package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class ActionDispatcher {

    private static char cipherKeyChar;
    private static int counterA = 1;
    private static int counterB;
    private static int cipherKeyInt;
    private static long cipherKeyLong;
    private static String logTag;
    private boolean running = false;
    private ReceiverRegistry store;

    private static final class DispatchTask {
        private final class UnregisteringCallback implements DoneCallback {
            private DispatchTask outer;
            private ResponseHandler handler;
            private ResultSupplier supplier;

            public UnregisteringCallback(DispatchTask owner, ResponseHandler responseHandler,
                    ResultSupplier resultSupplier) {
                this.outer = owner;
                this.handler = responseHandler;
                this.supplier = resultSupplier;
            }

            @Override
            public final void onComplete() {
                storeOf(this.outer.dispatcher).unregister(this);
                runAction(this.outer.dispatcher, this.handler, this.supplier);
            }
        }

        private final class ResultTask extends Task2 {
            private ResponseHandler task;
            private ResponseData result;

            public ResultTask(ResponseHandler responseHandler, ResponseData responseData) {
                this.task = responseHandler;
                this.result = responseData;
            }

            @Override
            public final void run() throws Exception {
                this.task.handle(this.result);
            }
        }

        private static final class StatusTask extends Task2 {
            private static long key;
            private static int counter = 1;
            private static int index = 0;
            private ResponseData response;
            private ResponseHandler handler;

            public StatusTask(ResponseData responseData, ResponseHandler responseHandler) {

                this.response = responseData;
                this.handler = responseHandler;
            }

            // Decodes an obfuscated string constant.
            private static String decode(String encoded, int ms) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                synchronized (ScrambleState.lock) {
                    char[] scrambled = ScrambleState.scramble(key, chars, ms);
                    ScrambleState.offset = 4;
                    while (ScrambleState.offset < scrambled.length) {
                        ScrambleState.position = ScrambleState.offset - 4;
                        scrambled[ScrambleState.offset] = (char) (((scrambled[ScrambleState.offset % 4]
                                ^ (ScrambleState.position * key)) ^ scrambled[ScrambleState.offset]));
                        ScrambleState.offset++;
                    }
                    return new String(scrambled, 4, scrambled.length - 4);
                }
            }

            static {
                key = -2667945412865293008L;
            }

            @Override
            public final void run() throws Exception {
                int current = counter;
                int temp = current + 31;
                index = temp % 128;
                int i = temp % 2;
                ResponseData data = this.response;
                int status;
                if ((data != null ? 76 : 40) != 76) {
                    status = -1;
                } else {
                    current += 55;
                    index = current % 128;
                    if ((current % 2 != 0 ? 0 : 1) != 1) {
                        data.getStatus().getCode();
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    status = data.getStatus().getCode();
                }
                this.handler.handleStatus(this.response, new StringBuilder()
                        .append(decode("", ViewConfiguration.getPressedStateDuration() >> 16).intern())
                        .append(status).toString());
            }
        }

        private final ActionDispatcher dispatcher;
        private DispatchTask(ActionDispatcher actionDispatcher) {
            this.dispatcher = actionDispatcher;
        }

    }

    private static final class JsonResultSupplier implements ResultSupplier {
        private JSONObject json;
        private String key;

        public JsonResultSupplier(JSONObject jsonObject, String keyValue) {
            this.json = jsonObject;
            this.key = keyValue;
        }

        @Override
        public final ResponseData getResponse() {
            return ResponseFactory.create(this.json, this.key);
        }
    }

    public interface ResultSupplier {
        ResponseData getResponse();
    }

    public static void resetCipher() {
        cipherKeyLong = 0L;
        cipherKeyInt = 1767058131;
        cipherKeyChar = (char) 0;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int index, String hexPart, char salt, String dataPart, String shuffledKey) {
        char[] keyChars = shuffledKey != null ? shuffledKey.toCharArray() : null;
        char[] dataChars = dataPart != null ? dataPart.toCharArray() : null;
        char[] hexChars = hexPart != null ? hexPart.toCharArray() : null;
        synchronized (CryptoState.lock) {
            char[] keyCopy = keyChars.clone();
            char[] hexCopy = hexChars.clone();
            keyCopy[0] = (char) (keyCopy[0] ^ salt);
            hexCopy[2] = (char) (hexCopy[2] + ((char) index));
            char[] plain = new char[dataChars.length];
            CryptoState.index = 0;
            while (CryptoState.index < plain.length) {
                int current = CryptoState.index;
                int nextIndex = ((current + 2) % 4);
                int prevIndex = ((current + 3) % 4);
                char mixed = CryptoState.lastChar = (char) (((32718 * ((int) keyCopy[current % 4])) + ((int) hexCopy[nextIndex])) % 65535);
                hexCopy[prevIndex] = (char) (((32718 * ((int) keyCopy[prevIndex])) + ((int) hexCopy[nextIndex])) / 65535);
                keyCopy[prevIndex] = mixed;
                plain[current] = (char) (((((((int) dataChars[current]) ^ keyCopy[prevIndex]) ^ cipherKeyLong) ^ cipherKeyInt) ^ cipherKeyChar));
                CryptoState.index = current + 1;
            }
            return new String(plain);
        }
    }

    public ActionDispatcher(Context context) {
        this.store = new ReceiverRegistry(context.getApplicationContext());
    }

    static {
        resetCipher();
        logTag = decrypt(TextUtils.indexOf("", "", 0), "\u0000\u0000\u0000\u0000", (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 40580), "", "").intern();
        int temp = counterA + 109;
        counterB = temp % 128;
        if ((temp % 2 != 0 ? 1 : 0) == 1) {
            try {
                int temp2 = 57 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public static void runAction(ActionDispatcher actionDispatcher, ResponseHandler responseHandler, ResultSupplier resultSupplier) {
        int temp = counterB + 93;
        counterA = temp % 128;
        int i = ((temp % 2 != 0 ? (char) ';' : 'F') == ';') ? 1 : 0;
        actionDispatcher.dispatch(responseHandler, resultSupplier);
        if (i != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public static String getLogTag() {
        String tag;
        int temp = counterA + 79;
        counterB = temp % 128;
        int i = ((temp % 2 == 0 ? (char) '1' : 'a') != '1') ? 1 : 0;
        tag = logTag;
        if (i != 0) {
            try {
                int temp2 = 9 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        temp = counterB + 49;
        counterA = temp % 128;
        int i2 = ((temp % 2 != 0 ? ':' : '#') == ':') ? 1 : 0;
        if (i2 != 0) {
            return tag;
        }
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    public static ReceiverRegistry storeOf(ActionDispatcher actionDispatcher) {
        int temp = counterB + 101;
        counterA = temp % 128;
        int i = ((temp % 2 == 0 ? 14 : 'E') == 14) ? 1 : 0;
        ReceiverRegistry store = actionDispatcher.store;
        if (i != 0) {
            try {
                int temp2 = 31 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return store;
    }

    private void dispatch(ResponseHandler responseHandler, ResultSupplier resultSupplier) {
        int temp = counterB + 103;
        counterA = temp % 128;
        int zero = ((temp % 2 == 0 ? 'S' : (char) 14) == 14 ? 1 : 0);
        if (zero != 0) {
            if ((this.running ? 'Y' : 29) == 'Y') {
                Logger2.log(logTag, decrypt((ViewConfiguration.getDoubleTapTimeout() >> 16) + 759435408, "\u0000\u0000\u0000\u0000", (char) (-16777216 - Color.rgb(0, 0, 0)), "", "").intern());
                return;
            }
        } else {
            boolean isRunning = this.running;
            int runningFlag;
            try {
                int temp2 = 52 / 0;
                runningFlag = isRunning ? 1 : 0;
            } catch (Throwable th) {
                throw th;
            }
            if (runningFlag != 0) {
                Logger2.log(logTag, decrypt((ViewConfiguration.getDoubleTapTimeout() >> 16) + 759435408, "\u0000\u0000\u0000\u0000", (char) (-16777216 - Color.rgb(0, 0, 0)), "", "").intern());
                return;
            }
        }
        TaskExecutor.execute(new DispatchTask(this), responseHandler, resultSupplier);
        temp = counterA + 63;
        counterB = temp % 128;
        int i = temp % 2;
    }

    public final void start() {
        int temp = counterA + 107;
        counterB = temp % 128;
        int i = temp % 2;
        store.register();
        this.running = true;
        temp = counterB + 111;
        counterA = temp % 128;
        int i2 = temp % 2;
    }

    public final ReceiverRegistry getStore() {
        int temp = counterB + 3;
        counterA = temp % 128;
        int i = ((temp % 2 != 0 ? 'P' : (char) 20) == 20) ? 1 : 0;
        ReceiverRegistry store = this.store;
        temp = counterA + 29;
        counterB = temp % 128;
        int i2 = ((temp % 2 == 0 ? (char) 'B' : 'c') == 'B') ? 1 : 0;
        if (i2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return store;
    }

    public final void processUrl(String key, JSONObject json, ResponseHandler responseHandler) {
        int temp = counterA + 53;
        counterB = temp % 128;
        int i = temp % 2;
        if (!((TextUtils.isEmpty(key) ? (char) ';' : 'B') == ';')) {
            dispatch(responseHandler, new JsonResultSupplier(json, key));
            temp = counterB + 81;
            counterA = temp % 128;
            i = temp % 2;
            return;
        }
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Logger2.logError(logTag, decrypt((-1741853071 - View.resolveSizeAndState(0, 0, 0)), "\u0000\u0000\u0000\u0000", (char) ((actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)) - 1), "", "").intern());
    }
}
