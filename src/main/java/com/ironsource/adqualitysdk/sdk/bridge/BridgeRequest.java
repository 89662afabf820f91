package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Handles a named bridge call.
 */
public interface BridgeRequest {
    /**
     * @param action  the called action.
     * @param args    the arguments of the call.
     * @param context context of the call.
     * @return the result of the action.
     */
    Object request(String action, List<Object> args, CallContext context);
}
