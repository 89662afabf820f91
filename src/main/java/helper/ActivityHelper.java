package helper;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Steps a screen takes before it opens a dialog.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Closes the soft keyboard, so it does not stay over the dialog. */
    public static void beforeDialog(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
