package tracking;

import android.app.Application;

import com.ixdazo.app.coin.manager.CoinManager;

import app.tracking.AnalyticsTracker;
import app.tracking.AppConfig;
import reporting.EventReporter;

/**
 * Starts the app's tracking ({@link AnalyticsTracker}: first-run events, event queue, Adjust) once,
 * with the settings of a {@link Config}. The tracking sends its events to app.tracking.EventTracker
 * itself, the place the reporter would hand them to, so the reporter is kept, not called.
 */
public final class Tracker {

    private Tracker() {
    }

    public static boolean isInitialized() {
        return AnalyticsTracker.config != null;
    }

    public static void init(Application application, Config config) {
        AnalyticsTracker.start2(application, config);
    }

    /** The tracking's settings: log, process name, channel; its server is the app's report domain. */
    public static final class Config implements AppConfig {

        private final boolean logEnabled;
        private final String appName;
        private final String channel;
        private final EventReporter reporter;

        private Config(Builder builder) {
            logEnabled = builder.logEnabled;
            appName = builder.appName;
            channel = builder.channel;
            reporter = builder.reporter;
        }

        @Override
        public boolean isDebug() {
            return logEnabled;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public String getName() {
            return appName;
        }

        @Override
        public String getChannel() {
            return channel;
        }

        @Override
        public String getRegion() {
            return CoinManager.getInstance().getReportDomain();
        }

        public static final class Builder {
            private boolean logEnabled;
            private String appName;
            private String channel;
            private EventReporter reporter;

            public Builder setLogEnabled(boolean logEnabled) {
                this.logEnabled = logEnabled;
                return this;
            }

            public Builder setAppName(String appName) {
                this.appName = appName;
                return this;
            }

            public Builder setChannel(String channel) {
                this.channel = channel;
                return this;
            }

            public Builder setReporter(EventReporter reporter) {
                this.reporter = reporter;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
