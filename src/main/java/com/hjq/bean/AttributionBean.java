package com.hjq.bean;

import java.io.Serializable;

/**
 * The install's attribution: 1 when this user may earn and cash out money.
 */
public class AttributionBean implements Serializable {
    private int makeMoneySwitch;

    public int getMakeMoneySwitch() {
        return makeMoneySwitch;
    }
}
