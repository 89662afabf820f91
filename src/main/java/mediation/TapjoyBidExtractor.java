/*
 * Pulls the click-through URL and the playing video URI out of a Tapjoy MAX adapter by reflection
 * and wraps them, with the MaxAd's network name and revenue, in an AdEvent. The caller names the
 * adapter field that holds the ad object, so one routine serves any slot whose field has the same
 * inner layout. Each hop in the chain is null-checked, and any reflective failure yields null.
 */
package mediation;

import android.net.Uri;
import android.widget.VideoView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import report.AdEvent;

public class TapjoyBidExtractor {
    /**
     * fieldName must name a field declared directly on the adapter's own class, because
     * getDeclaredField does not see inherited fields and the lookup would end in null.
     */
    public static AdEvent extract(MaxAdapter me, MaxAd ad, String fieldName) {
        try {
            String clazz = me.getClass().getCanonicalName();
            assert clazz != null;
            if (clazz.contains("TapjoyMediationAdapter")) {
                Field fInterstitial = me.getClass().getDeclaredField(fieldName);
                fInterstitial.setAccessible(true);
                Object interstitial = fInterstitial.get(me);
                if (interstitial == null) return null;
                Field fListener = interstitial.getClass().getDeclaredField("a");
                fListener.setAccessible(true);
                Object listener = fListener.get(interstitial);
                if (listener == null) return null;
                Field fCampaign = listener.getClass().getDeclaredField("d");
                fCampaign.setAccessible(true);
                Object campaign = fCampaign.get(listener);
                if (campaign == null) return null;
                // The URL comes from invoking the campaign's own getUrl method, not from a field
                // read.
                Method mGetId = campaign.getClass().getDeclaredMethod("getUrl");
                mGetId.setAccessible(true);
                //noinspection JavaReflectionInvocation
                String redirectUrl = (String) mGetId.invoke(campaign);
                Field fCreativeContent = listener.getClass().getDeclaredField("g");
                fCreativeContent.setAccessible(true);
                Object creativeContent = fCreativeContent.get(listener);
                String videoUrl = "";
                if (creativeContent != null) {
                    Field fVideoView = creativeContent.getClass().getDeclaredField("f");
                    fVideoView.setAccessible(true);
                    Object videoView = fVideoView.get(creativeContent);
                    // If the first field holds no VideoView (null or another type), a second field
                    // is tried; only a VideoView found in either leads to the URI read, and
                    // otherwise the media URL stays empty.
                    if (!(videoView instanceof VideoView)) {
                        Field fVideoView2 = creativeContent.getClass().getDeclaredField("c");
                        fVideoView2.setAccessible(true);
                        videoView = fVideoView2.get(creativeContent);
                    }
                    if (videoView instanceof VideoView) {
                        // mUri is looked up on the runtime class, so an instance of a VideoView
                        // subclass that does not declare it throws and the whole extraction
                        // returns null.
                        Field fVideoUri = videoView.getClass().getDeclaredField("mUri");
                        fVideoUri.setAccessible(true);
                        Uri uri = (Uri) fVideoUri.get(videoView);
                        if (uri != null) {
                            videoUrl = uri.toString();
                        }
                    }
                }
                AdEvent.Builder event = new AdEvent.Builder();
                event.setUrl(redirectUrl)
                        .setMediaUrl(videoUrl)
                        .setNetworkName(ad.getNetworkName())
                        .setRevenue(String.valueOf(ad.getRevenue()))
                        .setPrecision(RevenueAdapter.precisionOf(ad.getRevenuePrecision()));
                return event.build();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
