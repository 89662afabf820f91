/*
 * Holds two fixed integer string-resource ids, assigned once in a static initializer.
 */
package com.ixdazo.app.coin.manager;

public final class R$string {
    public static final int primaryStringResId;
    public static final int secondaryStringResId;

    static {
        primaryStringResId = 2131886130;
        secondaryStringResId = 2131886189;
    }
}
