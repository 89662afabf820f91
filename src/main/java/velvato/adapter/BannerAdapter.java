/*
 * Loads a banner out of sight and later moves it into the caller's container. loadAd checks
 * a_2.h(), tears down any earlier banner for the placement and installs a listener. It then shows
 * the banner into a FrameLayout built from the application context and hides it at once. show
 * places the banner into the supplied ViewGroup and sets the data's shown flag, which the
 * listener's onShow needs before it tracks an impression and reports revenue.
 */
package velvato.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdRequest;
import ads.AdSpec;
import events.AdEventDispatcher;
import settings.AdSettings.Placement;

public class BannerAdapter extends VelvaToAdapter<BannerAdData> {

    public BannerAdapter(Placement adConfig, AtomicBoolean fyberStarted, AdEventDispatcher eventListener) {
        // The last argument, false, is passed on as supperPostImpression, unlike the other
        // formats, which use the default true.
        super(AdSpec.of(adConfig, AdSpec.Format.BANNER), adConfig, fyberStarted, eventListener, false);
    }

    @Override
    public void loadAd(Activity context, AdRequest data) {
        if (!com.fyber.a_2.h()) {
            onLoadFailed("dt has not started");
            return;
        }
        // Any exception from hiding or destroying the earlier banner is ignored, so the load goes
        // on either way.
        try {
            Banner.hide(placement.id);
            Banner.destroy(placement.id);
        } catch (Exception ignore) {
        }
        Banner.setBannerListener(new BannerListener() {
            private boolean loaded;
            private BannerAdData bannerData;

            @Override
            public void onRequestStart(@NonNull String instanceId) {

            }

            @Override
            public void onLoad(@NonNull String instanceId) {
                bannerData = new BannerAdData();
                onLoaded(bannerData);

                loaded = true;
            }

            @Override
            public void onShow(@NonNull String instanceId, @NonNull ImpressionData data) {
                // Impressions count only after show has set shown; the hidden display made during
                // loadAd leaves the flag false, so it is not tracked.
                if (bannerData.shown.get()) {
                    bannerData.impressionData = data;
                    trackImpression(bannerData, false);
                    reportImpression(bannerData);
                }
            }

            @Override
            public void onClick(@NonNull String s) {
                trackClick(bannerData, false);
            }

            @Override
            public void onError(@NonNull String s, @NonNull BannerError error) {
                // loaded decides the outcome: an error after onLoad is a show failure, while one
                // before it is a load error and the banner is destroyed.
                if (loaded) {
                    onShowFailed(bannerData, error.getErrorMessage());
                } else {
                    onLoadError(bannerData, error.getErrorMessage());
                    Banner.destroy(placement.id);
                }
            }
        });
        final BannerOptions options = new BannerOptions();
        options.placeInContainer(new FrameLayout(context.getApplicationContext()));
        Banner.show(placement.id, options, context);
        Banner.hide(placement.id);
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, String id, BannerAdData data) {
        onShowStart(data);
        if (activity == null) {
            onShowFailed(data, "NoA");
            return false;
        } else {
            BannerOptions options = new BannerOptions();
            options.placeInContainer(viewGroup);
            // compareAndSet only flips false to true, so later shows leave the flag set.
            data.shown.compareAndSet(false, true);
            Banner.show(placement.id, options, activity);
            return true;
        }
    }

    @Override
    public void destroy(BannerAdData data) {
        Banner.destroy(placement.id);
    }
}
