package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

/**
 * Filter that matches a view by evaluating a {@link ViewQuery} for the bridge.
 */
public final class ViewClickFilter implements ViewFilter {

    private WebBridge bridge;
    private ViewQuery query;

    public ViewClickFilter(WebBridge bridge, ViewQuery query) {
        this.bridge = bridge;
        this.query = query;
    }

    @Override
    public final boolean shouldHandleClick(View view) {
        // A fresh call context is created on every click check. The clicked view is the only
        // argument given to the query.
        return query.evaluate(WebBridge.createCallContext(bridge),
                bridge, Collections.singletonList(view)).isMatched();
    }
}
