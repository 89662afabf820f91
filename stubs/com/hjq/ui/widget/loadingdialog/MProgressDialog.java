package com.hjq.ui.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.ui.widget.loadingdialog.config.MDialogConfig;

/**
 * Stand-in for MNProgressHUD's MProgressDialog (a library served only from jitpack), under the package
 * the code imports: one spinner dialog at a time, with an optional message.
 */
public final class MProgressDialog {

    private static Dialog dialog;

    private MProgressDialog() {
    }

    public static void showProgress(Context context) {
        showProgress(context, "", new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, MDialogConfig config) {
        showProgress(context, "", config);
    }

    public static void showProgress(Context context, String message, MDialogConfig config) {
        dismissProgress();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCancelable(config.cancelable);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with its activity
            }
        }
        dialog = null;
    }
}
