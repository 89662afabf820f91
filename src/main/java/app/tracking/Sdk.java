package app.tracking;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringCipher;

/**
 * Counts ad events per placement and ad unit (shown, and loaded) for the tracking; EventTracker sends
 * the counts and their totals with each event it flushes.
 */
public final class Sdk {

    // The keys EventTracker.flushEvents reads the two counts from (hidden texts there too)
    static final String SHOWN_COUNTS = StringCipher.decode("", "");
    static final String LOADED_COUNTS = StringCipher.decode("", "");

    private static final Sdk instance = new Sdk();

    private Sdk() {
    }

    public static Sdk getInstance() {
        return instance;
    }

    /** Counts one ad shown for the placement and ad unit. */
    public void countEvent(String placement, String unitId) {
        count(SHOWN_COUNTS, placement, unitId);
    }

    /** Counts one ad loaded for the placement and ad unit. */
    public void countEventSecondary(String placement, String unitId) {
        count(LOADED_COUNTS, placement, unitId);
    }

    private synchronized void count(String key, String placement, String unitId) {
        String stored = PrefsStore.store.prefs.getString(key, null);
        try {
            JSONObject counts = TextUtils.isEmpty(stored) ? new JSONObject() : new JSONObject(stored);
            JSONObject group = counts.optJSONObject(placement);
            if (group == null) {
                group = new JSONObject();
                counts.put(placement, group);
            }
            group.put(unitId, group.optInt(unitId) + 1);
            PrefsStore.store.prefs.edit().putString(key, counts.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
