/*
 * Reads bid details out of a ByteDance MAX adapter's loaded interstitial by reflection and packs
 * them, together with the MaxAd's revenue data, into an AdEvent. It walks a fixed chain of
 * declared fields from the adapter down to nested objects, so any renamed or missing field throws
 * and the whole call returns null. The material and video objects are optional and leave empty
 * strings when absent. The video duration has a second source that is tried under its own catch.
 */
package mediation;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;

import java.lang.reflect.Field;

import report.AdEvent;

public class ByteDanceBidExtractor {

    /**
     * Returns null when the adapter's canonical class name lacks the ByteDance marker, when the
     * inner ad object is null, or when any reflective step or cast fails, so callers must treat
     * null as no data.
     */
    public static AdEvent extract(MaxAdapter adapter, MaxAd maxAd) {
        try {
            String clazz = adapter.getClass().getCanonicalName();
            assert clazz != null;
            if (clazz.contains("ByteDanceMediationAdapter")) {
                Field fInterstitial = adapter.getClass().getDeclaredField("interstitialAd");
                fInterstitial.setAccessible(true);
                Object interstitial = fInterstitial.get(adapter);
                Field fAd = interstitial.getClass().getDeclaredField("b");
                fAd.setAccessible(true);
                Object vmad = fAd.get(interstitial);
                // A null inner ad means nothing is loaded to read, so no event is built rather
                // than one with empty fields.
                if (vmad == null) return null;
                Field fPrice = vmad.getClass().getDeclaredField("r");
                fPrice.setAccessible(true);
                String price = (String) fPrice.get(vmad);
                Field fBuYuntoken = vmad.getClass().getDeclaredField("q");
                fBuYuntoken.setAccessible(true);
                String buyunToken = (String) fBuYuntoken.get(vmad);
                String buyunId = "";
                Field fMaterialMeta = vmad.getClass().getDeclaredField("K");
                fMaterialMeta.setAccessible(true);
                Object materialMeta = fMaterialMeta.get(vmad);
                if (materialMeta != null) {
                    Field fbid = materialMeta.getClass().getDeclaredField("g");
                    fbid.setAccessible(true);
                    buyunId = (String) fbid.get(materialMeta);
                }
                String video = "";
                String videoDuration = "";
                Field fVideo = vmad.getClass().getDeclaredField("w");
                fVideo.setAccessible(true);
                Object videoObj = fVideo.get(vmad);
                if (videoObj != null) {
                    Field fvideo = videoObj.getClass().getDeclaredField("c");
                    fvideo.setAccessible(true);
                    video = (String) fvideo.get(videoObj);
                    Field fvideoDuration = videoObj.getClass().getDeclaredField("a");
                    fvideoDuration.setAccessible(true);
                    videoDuration = (String) fvideoDuration.get(videoObj);
                }
                // The fallback field is read only when the video object gave nothing, and its
                // failure is swallowed so the event is still built with an empty duration.
                if (TextUtils.isEmpty(videoDuration)) {
                    try {
                        Field fvideoDurationFromLog = vmad.getClass().getDeclaredField("k");
                        fvideoDurationFromLog.setAccessible(true);
                        videoDuration = (String) fvideoDurationFromLog.get(vmad);
                    } catch (Exception e) {
                    }
                }
                // Revenue is turned into text straight from the double, e.g. 0.0042 becomes
                // "0.0042", and the precision string goes through RevenueAdapter.precisionOf.
                AdEvent.Builder event = new AdEvent.Builder();
                event.setPrice(price)
                        .setToken(buyunToken)
                        .setUrl(videoDuration)
                        .setMediaUrl(buyunId)
                        .setVideo(video)
                        .setExtra("")
                        .setRevenue(String.valueOf(maxAd.getRevenue()))
                        .setNetworkName(maxAd.getNetworkName())
                        .setPrecision(RevenueAdapter.precisionOf(maxAd.getRevenuePrecision()));
                return event.build();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
