package com.hjq.http.bean;

import java.io.Serializable;

/**
 * What taking out the coin bank's storage pool gave: money and gold coins, and the amounts still to be checked.
 */
public class StorageExtractBean implements Serializable {
    private double storagePoolReward;
    private int storagePoolGoldCoinReward;
    private double storagePoolCheckReward;
    private double storagePoolGoldCoinCheckReward;

    public double getStoragePoolReward() {
        return storagePoolReward;
    }

    public int getStoragePoolGoldCoinReward() {
        return storagePoolGoldCoinReward;
    }

    public double getStoragePoolCheckReward() {
        return storagePoolCheckReward;
    }

    public double getStoragePoolGoldCoinCheckReward() {
        return storagePoolGoldCoinCheckReward;
    }
}
