package core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import adunit.AdUnit;
import ads.AdCallback;
import ads.AdHost;
import ads.AdListener;
import ads.AdProvider;
import ads.AdRequest;
import ads.AdSdk;
import ads.HostInfo;

/**
 * Stand-in for the ad mediation SDK's provider (its ad manager; the SDK and its networks are not in
 * the tree). No network: a request for a non-empty placement "loads" after a short delay on the main
 * thread; showing calls the listener back (shown, then, for a full-screen ad, rewarded and closed).
 * A request with a height is a banner: it stays loaded and shows as a plain placeholder view in its
 * container; any other ad is shown once. Every step also goes to the SDK's global listener.
 */
public final class AdManager implements AdProvider {

    static final long DELAY_MS = 500;

    private static final String NETWORK = "StandIn";
    private static final String BANNER = "BANNER";
    private static final String PRECISION = "undefined";

    /** One loaded ad of a placement. */
    private static final class Ad {
        final String placement;
        final boolean banner;
        final HostInfo info;
        boolean available = true;

        Ad(String placement, boolean banner) {
            this.placement = placement;
            this.banner = banner;
            this.info = new HostInfo(NETWORK, banner ? BANNER : "", 0.0, PRECISION, UUID.randomUUID().toString(), "");
        }

        AdUnit.Item item() {
            return new AdUnit.Item(info.adId, NETWORK, new AdUnit(placement));
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Ad> ads = new HashMap<>();

    @Override
    public AdHost createAd(Context activity, String placement) {
        return () -> {
            Ad ad = ads.get(placement);
            return ad == null ? null : ad.info;
        };
    }

    @Override
    public void showBanner(Activity activity, ViewGroup container, String placement, AdListener listener) {
        Ad ad = ads.get(placement);
        if (ad == null || !ad.available) {
            main.post(() -> {
                String message = "no ad loaded for placement " + placement;
                AdEventListener events = AdSdk.getListener();
                if (events != null) {
                    events.onShowFailed(new AdUnit.Item("", NETWORK, new AdUnit(placement)), -1, message);
                }
                if (listener != null) {
                    listener.onAdError(message);
                }
            });
            return;
        }
        if (!ad.banner) {
            ad.available = false;
        }
        main.post(() -> {
            if (container != null && ad.banner) {
                View old = container.findViewWithTag(NETWORK);
                if (old != null) {
                    container.removeView(old);
                }
                TextView placeholder = new TextView(activity);
                placeholder.setTag(NETWORK);
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.LTGRAY);
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            AdEventListener events = AdSdk.getListener();
            if (events != null) {
                events.onAdOpened(ad.item());
                events.onAdShown(ad.item());
            }
            if (listener != null) {
                listener.onAdShown(ad.info.adId, NETWORK, placement);
            }
            if (container == null) {
                main.postDelayed(() -> {
                    AdEventListener later = AdSdk.getListener();
                    if (later != null) {
                        later.onVideoComplete(ad.item(), true, (int) (DELAY_MS / 1000));
                    }
                    if (listener != null) {
                        listener.onAdRewarded(ad.info.adId, NETWORK, placement);
                    }
                    if (later != null) {
                        later.onAdDismissed(ad.item());
                    }
                    if (listener != null) {
                        listener.onAdClosed(placement);
                    }
                }, DELAY_MS);
            }
        });
    }

    @Override
    public void loadAd(Context context, AdRequest request, AdCallback callback) {
        String placement = request.getPlacement();
        boolean banner = request.getHeight() > 0;
        main.postDelayed(() -> {
            AdEventListener events = AdSdk.getListener();
            if (TextUtils.isEmpty(placement)) {
                String message = "empty placement";
                if (events != null) {
                    events.onLoadFailed(new AdUnit.Item("", NETWORK, new AdUnit(placement)), -1, message);
                }
                if (callback != null) {
                    callback.onError(message);
                }
                return;
            }
            Ad ad = ads.get(placement);
            if (ad == null || !ad.available) {
                ad = new Ad(placement, banner);
                ads.put(placement, ad);
            }
            if (callback != null) {
                callback.onAdLoaded(placement);
            }
            if (events != null) {
                events.onAdLoaded(ad.item());
            }
        }, DELAY_MS);
    }

    @Override
    public boolean isAvailable(String placement) {
        Ad ad = ads.get(placement);
        return ad != null && ad.available;
    }

    @Override
    public void release(String placement) {
        ads.remove(placement);
    }
}
