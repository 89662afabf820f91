/*
 * Supplies extra event fields for a bid. The load events ld_succeed and ld_err get response time
 * and request id. Every type except ld_err also gets sub-platform, revenue as price/1000 and a
 * fixed pcs of 3.
 */
package app.ads;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.device.EventParams;

public class BidEventParams<A extends AdBid> extends EventParams {

    public BidEventParams(String unitId, String adType, String placementId) {
        super(unitId, adType, placementId);
    }

    @Override
    public List getExtraParams(Object value, String type) {
        A ad = (A)value;
        List result = null;
        // A null bid yields null rather than an empty list.
        if (ad != null) {
            result = new ArrayList();
            if (type.equals("ld_succeed") || type.equals("ld_err")) {
                result.add(Pair.create("rsp_time", (Object)ad.responseTime));
                result.add(Pair.create("req_id", (Object)ad.requestId));
            }

            if (!type.equals("ld_err")) {
                result.add(Pair.create("subPlat", (Object)ad.subPlatform));
                result.add(Pair.create("rvn", (Object)Double.valueOf(ad.getPrice() / 1000.0)));
                result.add(Pair.create("pcs", (Object)3));
            }
        }
        return result;
    }
}
