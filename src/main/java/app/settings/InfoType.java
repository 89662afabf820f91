package app.settings;

/**
 * The ad placements the app uses, as {@link app.core.AppManager} hands them out: banner (appId), the
 * two full-screen placements (appVersion, userId), the default full-screen placement (deviceId),
 * native (channelId) and app-open (sessionId).
 */
public class InfoType {

    private String appId = "";
    private String appVersion = "";
    private String channelId = "";
    private String deviceId = "";
    private String userId = "";
    private String sessionId = "";

    public String getAppId() {
        return appId;
    }

    public InfoType setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public InfoType setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public InfoType setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public InfoType setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public InfoType setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public InfoType setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
