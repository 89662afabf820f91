package callbacks;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import ads.AdHost;
import ads.AdSdk;
import ads.HostInfo;
import model.AdInfo;

/**
 * Keeps the listeners of full-screen ads being loaded or shown (the SDK holds them only while it
 * works), and what is known of the ad loaded for each placement.
 */
public final class AdListenerRegistry {

    /** A loaded ad older than this may no longer be shown; it is dropped and loaded anew. */
    private static final long EXPIRY_MS = 60 * 60 * 1000L;

    private static AdListenerRegistry instance;

    private final Set<AdListener> listeners = new LinkedHashSet<>();
    private final Map<String, AdInfo> infos = new LinkedHashMap<>();

    public static synchronized AdListenerRegistry getInstance() {
        if (instance == null) {
            instance = new AdListenerRegistry();
        }
        return instance;
    }

    public synchronized void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    /** Asks the provider what it loaded for the placement and keeps it; null if it has nothing. */
    public synchronized AdInfo record(String placement) {
        AdHost host = AdSdk.getProvider().createAd(AdSdk.getContext(), placement);
        HostInfo hostInfo = host == null ? null : host.getHostInfo();
        if (hostInfo == null) {
            return infos.get(placement);
        }
        AdInfo info = infos.get(placement);
        if (info == null || !hostInfo.adId.equals(info.getAdId())) {
            info = new AdInfo(placement, hostInfo);
            infos.put(placement, info);
        }
        return info;
    }

    public synchronized AdInfo getInfo(String placement) {
        return infos.get(placement);
    }

    /** The loaded ad to show first: the one of highest revenue among those still available. */
    public synchronized AdInfo getCurrentInfo() {
        AdInfo best = null;
        if (!AdSdk.isEnabled()) {
            return null;
        }
        for (AdInfo info : infos.values()) {
            if (AdSdk.getProvider().isAvailable(info.getPlacement())
                    && (best == null || info.getRevenue() > best.getRevenue())) {
                best = info;
            }
        }
        return best;
    }

    /** Whether the ad has been kept too long to be shown. */
    public boolean shouldRemove(AdInfo info) {
        return System.currentTimeMillis() - info.getLoadedAt() > EXPIRY_MS;
    }

    public synchronized void remove(String placement) {
        infos.remove(placement);
    }
}
