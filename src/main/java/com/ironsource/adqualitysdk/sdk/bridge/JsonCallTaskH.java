/*
 * Defers a call to ScriptInvoker.sendFourB: the constructor captures the invoker, a JSONObject and
 * three values, and run forwards them unchanged, in the same order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Task passing its values to {@link ScriptInvoker#sendFourB(JSONObject, Object, Object, Object)}.
 */
public final class JsonCallTaskH extends Task2 {

    private ScriptInvoker invoker;
    private JSONObject json;
    private Object arg1;
    private Object arg2;
    private Object arg3;

    public JsonCallTaskH(ScriptInvoker invoker, JSONObject json, Object arg1, Object arg2, Object arg3) {
        this.invoker = invoker;
        this.json = json;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Nothing from sendFourB is caught here; exceptions reach whoever runs the task.
        this.invoker.sendFourB(this.json, this.arg1, this.arg2, this.arg3);
    }
}
