package com.hjq.http.listener;

/**
 * Whether the user has reached the server's page-view limit.
 */
public interface OnLimitListener {

    void onLimitEvent(boolean isPvLimit);
}
