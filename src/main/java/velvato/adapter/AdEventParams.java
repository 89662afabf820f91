/*
 * Adds VelvaTo impression details to the transaction, group and provider params passed to
 * EventParams: rendering SDK, network instance id, net payout and a price precision code.
 */
package velvato.adapter;

import android.util.Pair;

import app.device.EventParams;

import java.util.ArrayList;
import java.util.List;

public class AdEventParams<A extends AdData> extends EventParams<A> {
    public AdEventParams(String transaction, String group, String provider) {
        super(transaction, group, provider);
    }

    @Override
    public List<Pair<String, Object>> getExtraParams(A adData, String rating) {
        // No data gives null, not an empty list.
        if (adData == null) {
            return null;
        }
        List<Pair<String, Object>> ps = new ArrayList<>();
        ps.add(Pair.create("subPlat", adData.getRenderingSdk()));
        // Missing impression data or instance id becomes an empty string.
        ps.add(Pair.create("subAid", adData.impressionData == null ||
                adData.impressionData.getNetworkInstanceId() == null ? "" :
                adData.impressionData.getNetworkInstanceId()));
        ps.add(Pair.create("rvn", adData.getNetPayout()));
        String accuracy = adData.impressionData == null ? "UnKnown" : adData.impressionData.getPriceAccuracy().name();
        int pcs = 0;
        // Same mapping as reportImpression: PROGRAMMATIC is 3, PREDICTED 1, and other or missing
        // accuracy 0.
        switch (accuracy) {
            case "PROGRAMMATIC":
                pcs = 3;
                break;
            case "PREDICTED":
                pcs = 1;
                break;
            default:
                break;
        }
        ps.add(Pair.create("pcs", pcs));
        return ps;
    }
}
