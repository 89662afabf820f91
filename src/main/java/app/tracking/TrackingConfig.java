/*
 * Holds tracking settings parsed from JSON: the Adjust app token, the event names that trigger
 * install recording and Adjust startup, and a mode. ConfigSnapshot holds separate values that
 * initialize uses to choose between an ad and a config retry.
 */
package app.tracking;

import org.json.JSONObject;

public class TrackingConfig {

    public String appToken;

    public String startEvent;

    public String key;

    public String sessionEvent;

    public String followUpEvent;

    public String mode;

    public int version;

    /**
     * Unconfigured when key or mode equals a sentinel value. trackInternal then skips install
     * recording for startEvent and tests the name against sessionEvent instead.
     */
    public boolean isUnconfigured() {
        String keyValue = key;
        return Strings.Decoder.decode("", "").equals(keyValue) || Strings.Decoder.decode("", "").equals(mode);
    }

    /**
     * optString turns missing string fields into empty strings and version defaults to 0, so the
     * parsed fields are never null.
     */
    public static TrackingConfig fromJson(JSONObject json) {
        TrackingConfig config = new TrackingConfig();
        config.appToken = json.optString(Strings.Decoder.decode("", ""));
        config.startEvent = json.optString(Strings.Decoder.decode("", ""));
        config.key = json.optString(Strings.Decoder.decode("", ""));
        config.sessionEvent = json.optString(Strings.Decoder.decode("", ""));
        config.followUpEvent = json.optString(Strings.Decoder.decode("", ""));
        config.mode = json.optString(Strings.Decoder.decode("", ""));
        config.version = json.optInt(Strings.Decoder.decode("", ""), 0);
        return config;
    }

    public static class ConfigSnapshot {

        public double sampleRate;

        public int retryCount;

        public int minVersion;

        public long expiresAt;

        /**
         * Missing numeric fields default to 0. An expiresAt of 0 makes isSameDay false in
         * initialize, and a minVersion of 0 is reached by any non-negative session count.
         */
        public static ConfigSnapshot fromJson(JSONObject json) {
            ConfigSnapshot snapshot = new ConfigSnapshot();
            snapshot.sampleRate = json.optDouble(Strings.Decoder.decode("", ""), 0);
            snapshot.retryCount = json.optInt(Strings.Decoder.decode("", ""), 0);
            snapshot.minVersion = json.optInt(Strings.Decoder.decode("", ""), 0);
            snapshot.expiresAt = json.optLong(Strings.Decoder.decode("", ""), 0L);
            return snapshot;
        }
    }
}
