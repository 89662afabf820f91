package model;

import java.io.Serializable;

/**
 * The app-open ad settings from the remote config: one for the splash at start, one for the ad shown
 * when the app comes back to the foreground.
 */
public class ConfigType implements Serializable {

    private Item splashConfig = new Item();
    private Item resumeConfig = new Item();

    public Item getSplashConfig() {
        return splashConfig;
    }

    public Item getResumeConfig() {
        return resumeConfig;
    }

    /** Whether a native ad stands in when no app-open ad is ready, the ads allowed a day, the interval. */
    public static class Item implements Serializable {
        private boolean nativeEnabled;
        private int showInterval;
        private int dailyLimit;

        public boolean isNativeEnabled() {
            return nativeEnabled;
        }

        public int getShowInterval() {
            return showInterval;
        }

        public int getDailyLimit() {
            return dailyLimit;
        }
    }
}
