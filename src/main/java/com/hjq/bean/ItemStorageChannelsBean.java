/*
 * Pairs one order id with the text of the account details it was made with; StorageChannelsBean
 * collects these pairs, and both fields are plain get and set pairs.
 */
package com.hjq.bean;

import java.io.Serializable;

/**
 * The account details an order was made with.
 */
public class ItemStorageChannelsBean implements Serializable {
    private String orderId;
    private String channelInform;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannelInform() {
        return channelInform;
    }

    public void setChannelInform(String channelInform) {
        this.channelInform = channelInform;
    }
}
