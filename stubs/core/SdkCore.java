package core;

import android.os.Handler;
import android.os.Looper;

import ads.AdSdk;

/**
 * Stand-in for the ad mediation SDK's core state (the SDK is not in the tree): its provider, the
 * start callback and whether it runs. Starting it starts no networks; a moment later, on the main
 * thread, it reports the start complete through the config's queue.
 */
public final class SdkCore {

    public static final AdManager provider = new AdManager();

    public static AdSdk.InitCallback initCallback;

    public static volatile boolean enabled;

    private SdkCore() {
    }

    public static void setEnabled(boolean enabled) {
        SdkCore.enabled = enabled;
        if (enabled) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                AdSdk.ready = true;
                AdSdk.config.queue.checkComplete();
            }, AdManager.DELAY_MS);
        }
    }
}
