/*
 * Wraps the SDK's ImpressionData, which may be null, with getters that fall back to UnKnown and 0
 * when it is missing.
 */
package velvato.adapter;

import com.fyber.fairbid.ads.ImpressionData;

public abstract class AdData {

    public ImpressionData impressionData;

    public String getRenderingSdk() {
        return impressionData == null ? "UnKnown" :
                impressionData.getRenderingSdk();
    }

    public double getNetPayout() {
        return impressionData == null ? 0 :
                impressionData.getNetPayout();
    }
}
