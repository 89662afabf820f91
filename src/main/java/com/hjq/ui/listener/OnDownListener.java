package com.hjq.ui.listener;

/**
 * A cash-out channel's icons are on disk: the icon's path and its coloured version's path.
 */
public interface OnDownListener {

    void complete(String iconPath, String colorPath);
}
