/*
 * Holds one fixed integer resource id for an icon image, assigned once.
 */
package com.ixdazo.app.coin.manager;

public final class R$mipmap {
    public static final int iconResId;

    static {
        iconResId = 2131689474;
    }
}
