package bm;

/**
 * One revenue rule of the remote config: within maxHours of the first start, once at least minCount
 * ads and minTotalSize revenue are reached and thresholdCount ads each brought at least threshold
 * (per thousand), the action is reported.
 */
public class TriggerRule {

    private double maxHours;
    private int minCount;
    private double minTotalSize;
    private double threshold;
    private int thresholdCount;
    private String action;

    public double getMaxHours() {
        return maxHours;
    }

    public void setMaxHours(double maxHours) {
        this.maxHours = maxHours;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public double getMinTotalSize() {
        return minTotalSize;
    }

    public void setMinTotalSize(double minTotalSize) {
        this.minTotalSize = minTotalSize;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public int getThresholdCount() {
        return thresholdCount;
    }

    public void setThresholdCount(int thresholdCount) {
        this.thresholdCount = thresholdCount;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
