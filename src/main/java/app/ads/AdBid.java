/*
 * Wraps one loaded ad with the fields that reports send; the base price is 0 and release does
 * nothing, so subclasses override getPrice and release as needed.
 */
package app.ads;

import java.util.Random;

public class AdBid<A> {
    public final A    ad;
    public String requestId = "";
    public String tid  = ""; // 上报事件的id
    public String pTimestamp = ""; // reported as p_ts
    public String subPlatform = "";
    public long   responseTime;

    public AdBid(A ad) {
        this.ad = ad;
        new Random().nextInt();
        String.valueOf(System.currentTimeMillis());
    }

    public double getPrice() {
        return 0;
    }

    public void release() {
        // empty implemention
    }
}
