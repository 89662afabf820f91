/*
 * Connects activity lifecycle callbacks to session reporting and the Adjust SDK. A counter of
 * created minus destroyed activities detects the first activity: a session event then goes through
 * SessionSender's eight-hour throttle if AnalyticsTracker.started is true, or sessionPending is
 * raised if not. Stops request the default session send and queue an event flush.
 */
package app.tracking;

import static app.tracking.AnalyticsTracker.adjustReady;
import static app.tracking.AnalyticsTracker.started;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringCipher;

import com.adjust.sdk.Adjust;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public int activityCount = 0;
    public static Boolean didResumeOnce;
    public static boolean sessionPending;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The post-increment compares the old value, so only a creation that moves the count from
        // 0 to 1 enters here.
        if (activityCount++ == 0) {
            if (started) {
                SessionSender.sendThrottled(StringCipher.decode("", ""), null, 28800000L);
            } else {
                sessionPending = true;
            }
        }

        if (started) {
            SessionSender.sendDefault();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // didResumeOnce stays null until a resume happens while adjustReady is false, then stays
        // TRUE.
        if (!adjustReady && didResumeOnce == null) {
            didResumeOnce = Boolean.TRUE;
        }
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (started) {
            SessionSender.sendDefault();
            EventTracker.scheduleFlush();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Once every activity is destroyed the count returns to 0, so the next creation counts as
        // first again.
        activityCount--;
    }
}
