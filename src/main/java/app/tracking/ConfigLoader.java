package app.tracking;

import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.bean.DataBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the tracking config (the Adjust setup that the app's config carries, DataBean.getAdjustKey())
 * with a few tries, caches it for the next launches and starts Adjust from it.
 */
public final class ConfigLoader {

    public static final ConfigLoader instance = new ConfigLoader();

    /** The key AnalyticsTracker reads the cached config from (a hidden text there too). */
    static final String CONFIG_KEY = Strings.Decoder.decode("", "");

    private static final int MAX_TRIES = 3;
    private static final long RETRY_DELAY_MS = 30000L;

    public int retryCount;

    private ConfigLoader() {
    }

    /** Loads the config now, or after a delay growing with the tries made; gives up after three tries. */
    public void scheduleRetry(boolean now) {
        if (retryCount >= MAX_TRIES) {
            return;
        }
        long delay = now ? 0 : RETRY_DELAY_MS * retryCount;
        retryCount++;
        EventTracker.getHandler().postDelayed(this::load, delay);
    }

    private void load() {
        DataBean data = CoinManager.getInstance().getDataBean();
        String json = data == null ? null : data.getAdjustKey();
        JSONObject config;
        try {
            config = new JSONObject(json == null ? "" : json);
        } catch (JSONException e) {
            scheduleRetry(false);
            return;
        }
        retryCount = 0;
        PrefsStore.store.prefs.edit().putString(CONFIG_KEY, json).apply();
        tryShowAd(TrackingConfig.ConfigSnapshot.fromJson(config));
    }

    /** Starts Adjust with the cached config's setup, if it has one and Adjust isn't running yet. */
    public void tryShowAd(TrackingConfig.ConfigSnapshot snapshot) {
        TrackingConfig info = PrefsStore.loadSessionInfo();
        if (info == null || info.isUnconfigured() || AnalyticsTracker.adjustReady) {
            return;
        }
        AnalyticsTracker.initAdjust(info);
    }
}
