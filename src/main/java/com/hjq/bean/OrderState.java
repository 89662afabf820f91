/*
 * Each order status constant pairs a display color, parsed from an ARGB hex string when the enum
 * loads, with a string resource id, and exposes both through getters and setters.
 */
package com.hjq.bean;

import android.graphics.Color;

import com.hjq.http.R;

public enum OrderState {
    FAILURE(Color.parseColor("#FFFCC22D"), R.string.R0),
    REFUSE(Color.parseColor("#FFEC2121"), R.string.S0),
    UNDER_REVIEW(Color.parseColor("#FF0174EE"), R.string.U0),
    SENT(Color.parseColor("#99000000"), R.string.V0),
    ;
    private int color;
    private int strId;
    OrderState(int color, int strId) {
        this.color = color;
        this.strId = strId;
    }

    public final int getColor() {
        return color;
    }

    public final int getStrId() {
        return strId;
    }

    /**
     * The setters change the single shared enum constant, so every holder of that state sees the
     * new value.
     */
    public final void setColor(int color) {
        this.color = color;
    }

    public final void setStrId(int strId) {
        this.strId = strId;
    }
}
