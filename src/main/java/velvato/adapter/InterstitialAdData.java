/*
 * Interstitial impression data plus the tid and timestamp that show sets once.
 */
package velvato.adapter;

import com.fyber.fairbid.ads.ImpressionData;

public class InterstitialAdData extends AdData {
    public InterstitialAdData(ImpressionData impressionData) {
        this.impressionData = impressionData;
    }

    public String tid;
    public String timestamp;
}
