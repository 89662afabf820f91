package session;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Starts the record of the app's activities that the code asks for the top activity.
 */
public final class SessionRecord {

    private SessionRecord() {
    }

    public static void init(Application application) {
        Utils.init(application);
    }
}
