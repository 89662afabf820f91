package com.hjq.http.model2;

import java.util.Map;

/**
 * Where the cash-out code reports events, and hears that the user became a cash-out (IBU) user.
 */
public interface IExceptionListener {

    void report(String event, Map<String, Object> params);

    void changedIBU();
}
