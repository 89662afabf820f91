package session;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.LinkedList;

import adcallback.AdListener;
import ads.AdCallback;
import ads.AdRequest;
import ads.AdSdk;
import app.core.AppManager;
import loader.AdLoader;

/**
 * The native ads of the app's native placement: loads them through the ad SDK, keeps those loaded
 * until a view takes one, and tells the listener (the view waiting for one) when one arrives.
 */
public final class AdSessionManager {

    private static AdSessionManager instance;

    private final LinkedList<AdLoader> loaded = new LinkedList<>();
    private Activity activity;
    private AdListener listener;

    public static AdSessionManager getInstance() {
        if (instance == null) {
            instance = new AdSessionManager();
        }
        return instance;
    }

    /** The activity the native ads now show in; a load for another, finished activity tells no one. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public int getLoadedCount() {
        return loaded.size();
    }

    /** Takes a loaded native ad, or null if none is loaded. */
    public AdLoader getAdLoader(Activity activity) {
        return loaded.pollFirst();
    }

    public void load(Activity activity) {
        setActivity(activity);
        String placement = AppManager.getInstance().getNativeSid();
        AdRequest request = new AdRequest.AdRequestBuilder().setPlacement(placement).build();
        AdSdk.getProvider().loadAd(activity, request, new AdCallback() {
            @Override
            public void onAdLoaded(String loadedPlacement) {
                loaded.add(new AdLoader(loadedPlacement));
                if (listener != null && ActivityUtils.isActivityAlive(AdSessionManager.this.activity)) {
                    listener.onAdLoaded(loadedPlacement);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null && ActivityUtils.isActivityAlive(AdSessionManager.this.activity)) {
                    listener.onAdLoadFailed(message);
                }
            }
        });
    }
}
