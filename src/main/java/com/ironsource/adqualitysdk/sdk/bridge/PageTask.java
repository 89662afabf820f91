package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Task used by {@link PageHandler} to handle a named call with its arguments.
 */
public final class PageTask extends Task2 {

    private PageHandler handler;
    private String name;
    private List args;

    public PageTask(PageHandler handler, String name, List args) {
        this.handler = handler;
        this.name = name;
        this.args = args;
    }

    @Override
    public final void run() {
        // Name and arguments reach handlePage unchanged. This task only defers the call to when it
        // runs.
        PageHandler.handlePage(handler, name, args);
    }
}
