package com.hjq.bean;

import java.io.Serializable;

/**
 * The coin bank: money and gold coins in its freeze pool (locked for a while) and its storage pool (ready to take out).
 */
public class BankBean implements Serializable {
    private double freezePoolTotal;
    private int freezePoolGoldCoinTotal;
    private double storagePoolTotal;
    private int storagePoolGoldCoinTotal;

    public double getFreezePoolTotal() {
        return freezePoolTotal;
    }

    public int getFreezePoolGoldCoinTotal() {
        return freezePoolGoldCoinTotal;
    }

    public double getStoragePoolTotal() {
        return storagePoolTotal;
    }

    public int getStoragePoolGoldCoinTotal() {
        return storagePoolGoldCoinTotal;
    }
}
