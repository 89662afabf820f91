/*
 * Holds the app-wide ad setup as a lazily created singleton and turns ad SDK callbacks into
 * listener events. Callers fill the public fields through the chained setters, then call
 * initialize, which either reports readiness at once when AdSdk is already enabled or starts AdSdk
 * with an event sink and an init callback. Each sink callback packs the non-empty ids into a map,
 * passes it to the listener and logs the event. For loads and shows it also adds placement data
 * found in AdListenerRegistry, and for loads it feeds revenue rules and the event cache. The
 * listener field is read each time a callback fires, so a listener set after initialize still
 * receives later events.
 */
package app.core;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.AdConfig;
import ads.AdEventSink;
import ads.AdSdk;
import ads.CallbackUtils;

import app.cache.EventCache;
import app.manager.ReporterType;
import callbacks.AdListenerRegistry;
import listener.ListenerType;
import model.AdInfo;
import model.ConfigType;
import model.ItemType;
import app.settings.InfoType;
import app.tracking.Sdk;

public class AppManager {

    static {
        LookupStrings.decode("", "");
    }
    /**
     * Starts as an empty InfoType so the slot-id getters can be called before setInfo; setInfo may
     * replace it with null, which those getters turn into empty strings.
     */
    public InfoType info = new InfoType();
    public ConfigType config;
    public Application application;
    public ListenerType listener;
    public ReporterType reporter;
    /**
     * Starts as an empty list rather than null; setItems stores the caller's list reference
     * itself, so later changes the caller makes to that list show through getItems.
     */
    public List<ItemType> items = new ArrayList<>();

    /**
     * Read only when initialize calls AdSdk.init, so assigning it after that call does not reach
     * the SDK.
     */
    public AdConfig errorHandler;

    public static AppManager instance;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls share one object; every later call returns that same object.
     */
    public static AppManager getInstance() {
        synchronized (AppManager.class) {
            if (instance == null)
                instance = new AppManager();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public String getBannerSid() {
        // Each slot-id getter falls back to an empty string only when info is null; otherwise
        // whatever InfoType returns, including null, is passed through.
        return info != null ? info.getBannerSid() : "";
    }

    public ConfigType getConfig() {
        return config;
    }

    public ReporterType getReporter() {
        return reporter;
    }

    public String getInterstitialSid() {
        return info != null ? info.getInterstitialSid() : "";
    }

    public String getNativeSid() {
        return info != null ? info.getNativeSid() : "";
    }

    public String getDefaultSid() {
        return info != null ? info.getDefaultSid() : "";
    }

    public String getRewardSid() {
        return info != null ? info.getRewardSid() : "";
    }

    public ListenerType getListener() {
        return listener;
    }

    public String getSplashSid() {
        return info != null ? info.getSplashSid() : "";
    }

    public List<ItemType> getItems() {
        return items;
    }

    /**
     * errorHandler is read once here, while listener is read again inside every callback. When
     * AdSdk is already enabled only onInitialized is sent and no new sink or init callback is
     * registered; otherwise the listener hears onInitialized later, from onComplete.
     */
    public void initialize() {
        if (AdSdk.isEnabled()) {
            if (listener != null) {
                listener.onInitialized();
            }
        } else {
            AdSdk.init(errorHandler, new AdEventSink() {
                @Override
                public void onVideoComplete(String scene, String stage, String error, boolean isCompleted, int duration) {
                }

                @Override
                public void onAdLoaded(String appId, String networkId, String scene) {
                    // Sized for the two ids plus revenue and placement; each key is added only
                    // when its value is present, so a listener cannot rely on every key being in
                    // the map.
                    HashMap<String, Object> hashMap2 = new HashMap<>(4);
                    if (!DeviceUtils.isEmpty(appId)) hashMap2.put(LookupStrings.decode("", ""), appId);
                    if (!DeviceUtils.isEmpty(networkId)) hashMap2.put(LookupStrings.decode("", ""), networkId);
                    // When no AdInfo is registered for networkId, the map keeps only the ids and
                    // the rule check, revenue, placement and counting steps are all skipped.
                    AdInfo adInfo = AdListenerRegistry.getInstance().getInfo(networkId);
                    if (adInfo != null) {
                        // Revenue goes to the rule check whatever its value, but the map gets it
                        // only when above zero; a revenue of 0.0 still triggers checkRules yet
                        // adds no revenue key.
                        ActionTrigger.getInstance().checkRules(adInfo.getRevenue());
                        if (adInfo.getRevenue() > 0.0d)
                            hashMap2.put(LookupStrings.decode("", ""), adInfo.getRevenue());
                        if (!DeviceUtils.isEmpty(adInfo.getPlacement()))
                            hashMap2.put(LookupStrings.decode("", ""), adInfo.getPlacement());
                        // The secondary count needs both placement and secondary id; if either is
                        // empty nothing is counted, though placement may already have been added
                        // above.
                        if (!DeviceUtils.isEmpty(adInfo.getPlacement()) && !DeviceUtils.isEmpty(adInfo.getSecondaryId()))
                            Sdk.getInstance().countEventSecondary(adInfo.getPlacement(), adInfo.getSecondaryId());
                    }
                    if (listener != null)
                        listener.onEvent(LookupStrings.decode("", ""), hashMap2);
                    // The cache write happens even when no listener is set, and uses whatever the
                    // application field holds at that moment.
                    EventCache.getInstance().put(getApplication(), appId);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId);
                }

                @Override
                public void onAdShown(String appId, String networkId, String scene) {
                    HashMap<String, Object> hashMap2 = new HashMap<>(4);
                    if (!DeviceUtils.isEmpty(appId)) hashMap2.put(LookupStrings.decode("", ""), appId);
                    if (!DeviceUtils.isEmpty(networkId)) hashMap2.put(LookupStrings.decode("", ""), networkId);
                    // Unlike onAdLoaded, no revenue is read and no rule check or cache write
                    // happens; only placement is added, and countEvent is called instead of
                    // countEventSecondary.
                    AdInfo adInfo = AdListenerRegistry.getInstance().getInfo(networkId);
                    if (adInfo != null) {
                        if (!DeviceUtils.isEmpty(adInfo.getPlacement()))
                            hashMap2.put(LookupStrings.decode("", ""), adInfo.getPlacement());
                        if (!DeviceUtils.isEmpty(adInfo.getPlacement()) && !DeviceUtils.isEmpty(adInfo.getSecondaryId()))
                            Sdk.getInstance().countEvent(adInfo.getPlacement(), adInfo.getSecondaryId());

                    }
                    if (listener != null)
                        listener.onEvent(LookupStrings.decode("", ""), hashMap2);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId + LookupStrings.decode("", "") + scene);
                }

                @Override
                public void onAdClicked(String appId, String networkId, String scene) {
                    // Only the two ids can be added here, hence the initial capacity of two.
                    HashMap<String, Object> hashMap2 = new HashMap<>(2);
                    if (!DeviceUtils.isEmpty(appId)) hashMap2.put(LookupStrings.decode("", ""), appId);
                    if (!DeviceUtils.isEmpty(networkId)) hashMap2.put(LookupStrings.decode("", ""), networkId);
                    if (listener != null)
                        listener.onEvent(LookupStrings.decode("", ""), hashMap2);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId + LookupStrings.decode("", "") + scene);
                }

                @Override
                public void onLoadFailed(String appId, String networkId, String scene, int level, String message) {
                    HashMap<String, Object> hashMap2 = new HashMap<>(4);
                    if (!DeviceUtils.isEmpty(appId)) hashMap2.put(LookupStrings.decode("", ""), appId);
                    if (!DeviceUtils.isEmpty(networkId)) hashMap2.put(LookupStrings.decode("", ""), networkId);
                    // level is stored on every failure, even when zero, while message is added
                    // only if non-empty.
                    hashMap2.put(LookupStrings.decode("", ""), level);
                    if (!DeviceUtils.isEmpty(message)) hashMap2.put(LookupStrings.decode("", ""), message);

                    if (listener != null)
                        listener.onEvent(LookupStrings.decode("", ""), hashMap2);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId + LookupStrings.decode("", "") + level + LookupStrings.decode("", "") + message);
                }

                @Override
                public void onShowFailed(String appId, String networkId, String scene, int level, String message) {
                    HashMap<String, Object> hashMap2 = new HashMap<>(4);
                    if (!DeviceUtils.isEmpty(appId)) hashMap2.put(LookupStrings.decode("", ""), appId);
                    if (!DeviceUtils.isEmpty(networkId)) hashMap2.put(LookupStrings.decode("", ""), networkId);
                    hashMap2.put(LookupStrings.decode("", ""), level);
                    if (!DeviceUtils.isEmpty(message)) hashMap2.put(LookupStrings.decode("", ""), message);
                    if (listener != null)
                        listener.onEvent(LookupStrings.decode("", ""), hashMap2);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId + LookupStrings.decode("", "") + level + LookupStrings.decode("", "") + message);
                }

                @Override
                public void onAdDismissed(String appId, String networkId, String scene) {
                    HashMap<String, Object> hashMap2 = new HashMap<>(2);
                    if (!DeviceUtils.isEmpty(appId)) hashMap2.put(LookupStrings.decode("", ""), appId);
                    if (!DeviceUtils.isEmpty(networkId)) hashMap2.put(LookupStrings.decode("", ""), networkId);
                    if (listener != null)
                        listener.onEvent(LookupStrings.decode("", ""), hashMap2);
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId + LookupStrings.decode("", "") + scene);
                }

                @Override
                public void onAdOpened(String appId, String networkId, String scene) {
                    // Opening is only logged; the listener gets no event for it.
                    LogUtils.iTag(LookupStrings.decode("", ""), LookupStrings.decode("", "") + appId + LookupStrings.decode("", "") + networkId);

                }
            }, new AdSdk.InitCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {
                    if (listener != null)
                        listener.onInitialized();
                }

                @Override
                public void onFailed(String error) {
                    // The failure is handed to CallbackUtils together with this callback; this
                    // method itself does not notify the listener or call onInitialized.
                    CallbackUtils.dispatch(this, error);
                }
            });

            // Reached only when the SDK was not already enabled; it runs right after AdSdk.init
            // returns, not from onComplete.
            ActionTrigger.getInstance().loadConfig();
        }
    }

    /**
     * The user id is dropped without notice when no listener is set yet, so it must follow
     * setListener to take effect.
     */
    public void setUserId(String userId) {
        if (listener != null) {
            this.listener.setUserId(userId);
        }
    }

    /**
     * Every setter returns this so configuration can be chained before initialize; the fields are
     * also public and can be assigned directly.
     */
    public AppManager setInfo(InfoType info) {
        this.info = info;
        return this;
    }

    public AppManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public AppManager setConfig(ConfigType config) {
        this.config = config;
        return this;
    }

    public AppManager setDebug(boolean debug) {
        // Changes the global LogUtils switch, so it affects every LogUtils call in the process,
        // including the event logs written by the sink above.
        LogUtils.getConfig().setLogSwitch(debug);
        return this;
    }

    public AppManager setErrorHandler(AdConfig errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public AppManager setReporter(ReporterType reporter) {
        this.reporter = reporter;
        return this;
    }

    public AppManager setListener(ListenerType listener) {
        this.listener = listener;
        return this;
    }

    public AppManager setItems(List<ItemType> items) {
        this.items = items;
        return this;
    }
}
