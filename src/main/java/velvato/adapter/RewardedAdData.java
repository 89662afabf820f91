/*
 * Rewarded impression data plus the tid and timestamp stamped once by show.
 */
package velvato.adapter;

import com.fyber.fairbid.ads.ImpressionData;

public class RewardedAdData extends AdData {

    public RewardedAdData(ImpressionData impressionData) {
        this.impressionData = impressionData;
    }

    public String tid;
    public String timestamp;
}
