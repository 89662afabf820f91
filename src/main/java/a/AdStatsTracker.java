package a;

import model.AdInfo;

/**
 * Counts the full-screen ads shown and adds up their revenue.
 */
public final class AdStatsTracker {

    private static AdStatsTracker instance;

    private int shownCount;
    private double totalRevenue;

    public static synchronized AdStatsTracker getInstance() {
        if (instance == null) {
            instance = new AdStatsTracker();
        }
        return instance;
    }

    /** One ad shown; an ad nothing is known of is not counted. */
    public synchronized void record(AdInfo info) {
        if (info == null) {
            return;
        }
        shownCount++;
        totalRevenue += info.getRevenue();
    }
}
