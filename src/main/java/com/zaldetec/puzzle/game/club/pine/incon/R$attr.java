/*
 * Six attribute resource IDs, 0x7f0402ea to 0x7f0402ef, rising by one in the character order of
 * their names.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$attr {
    public static final int mbridge_click = 0x7f0402ea;
    public static final int mbridge_data = 0x7f0402eb;
    public static final int mbridge_effect = 0x7f0402ec;
    public static final int mbridge_effect_strategy = 0x7f0402ed;
    public static final int mbridge_report = 0x7f0402ee;
    public static final int mbridge_strategy = 0x7f0402ef;
}
