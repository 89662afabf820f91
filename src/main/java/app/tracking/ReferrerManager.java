package app.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;

/**
 * Finds where the app was installed from (the installing store's package) and, once the tracking
 * config's start event has been sent, reports the install with it, once per install.
 */
public final class ReferrerManager {

    public static final ReferrerManager instance = new ReferrerManager();

    static final String REFERRER = "install_referrer";
    static final String INSTALL_RECORDED = "install_recorded";

    private ReferrerManager() {
    }

    /** Looks up the installer the first time the tracking starts, and keeps it. */
    public void start() {
        if (PrefsStore.store.prefs.contains(REFERRER)) {
            return;
        }
        Context context = AnalyticsTracker.appContext;
        String installer = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= 30) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsStore.store.prefs.edit().putString(REFERRER, installer == null ? "" : installer).apply();
    }

    /** Reports the install, its source and the config it was counted for; only the first time. */
    public void recordInstall(TrackingConfig info) {
        if (PrefsStore.isFlagSet(INSTALL_RECORDED)) {
            return;
        }
        PrefsStore.markFlag(INSTALL_RECORDED);
        HashMap<String, Object> values = new HashMap<>();
        values.put(REFERRER, PrefsStore.store.prefs.getString(REFERRER, ""));
        values.put("config_key", info.key);
        values.put("config_version", info.version);
        EventTracker.trackEvent("install", System.currentTimeMillis(), values);
    }
}
