/*
 * Gathers ItemStorageChannelsBean entries in the order they are added. The list starts empty, the
 * getter returns the live list, and adding the same order twice keeps both entries.
 */
package com.hjq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The account details of each order the user made.
 */
public class StorageChannelsBean implements Serializable {
    private List<ItemStorageChannelsBean> itemStorageChannelsBeans = new ArrayList<>();

    public List<ItemStorageChannelsBean> getItemStorageChannelsBeans() {
        return itemStorageChannelsBeans;
    }

    public void addItemStorageChannelsBeans(ItemStorageChannelsBean item) {
        itemStorageChannelsBeans.add(item);
    }
}
