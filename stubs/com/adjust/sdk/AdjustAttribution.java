package com.adjust.sdk;

/** Stand-in for the install attribution Adjust reports: the network and the device's Adjust id. */
public class AdjustAttribution {
    public String network;
    public String adid;

    @Override
    public String toString() {
        return "AdjustAttribution{" + network + ", " + adid + "}";
    }
}
