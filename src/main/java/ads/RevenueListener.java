package ads;

/**
 * 广告营收回调
 */
public interface RevenueListener {

    /**
     * 广告收益回调
     *
     * @param placementId 广告位 ID
     * @param ecpm        广告收益
     */
    void onRevenue(String placementId, double ecpm);

}
