package core;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import session.AdSessionManager;

/**
 * Prepares a cash-out (IBU) user's controlled ads before they start: the native ad session shows in
 * the game's activity.
 */
public final class IbuInitializer {

    private IbuInitializer() {
    }

    public static void init(Activity activity, LifecycleOwner lifecycleOwner) {
        AdSessionManager.getInstance().setActivity(activity);
    }
}
