package com.hjq.ui.widget.loadingdialog.utils;

import android.content.Context;

/**
 * Stand-in for MNProgressHUD's size helper (a jitpack-only library): dp to pixels on the context's
 * screen.
 */
public final class MSizeUtils {

    private MSizeUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
