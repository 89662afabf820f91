/*
 * Holds an invoker, a JSONObject and two values so a sendThreeB call can happen later; run
 * forwards them unchanged and in order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Task passing its values to {@link ScriptInvoker#sendThreeB(JSONObject, Object, Object)}.
 */
public final class JsonCallTaskE extends Task2 {

    private ScriptInvoker invoker;
    private JSONObject json;
    private Object arg1;
    private Object arg2;

    public JsonCallTaskE(ScriptInvoker invoker, JSONObject json, Object arg1, Object arg2) {
        this.invoker = invoker;
        this.json = json;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Exceptions from sendThreeB are not caught and reach the caller of run.
        this.invoker.sendThreeB(this.json, this.arg1, this.arg2);
    }
}
