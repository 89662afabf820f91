/*
 * Removes one listener from a registry's listener collection when an expiration tracker reports
 * that the tracked item either expired or was canceled, so both outcomes detach it in the same
 * way.
 */
package com.fyber.offerwall;

import ads.display.Listener;

public final class ListenerDetacher implements ExpirationTracker.ExpirationListener {

    public final ListenerRegistry registry;
    public final Listener listener;

    public ListenerDetacher(ListenerRegistry registry,
                            ListenerEntry listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void onExpired() {
        registry.listeners.remove(listener);
    }

    @Override
    public final void onCanceled() {
        registry.listeners.remove(listener);
    }
}
