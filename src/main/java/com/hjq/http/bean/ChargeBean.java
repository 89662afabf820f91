package com.hjq.http.bean;

import java.io.Serializable;

/**
 * The fee for cashing out a commodity, and whether there is one.
 */
public class ChargeBean implements Serializable {
    private int chargeSwitch;
    private double chargeAmount;

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }
}
