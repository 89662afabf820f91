/*
 * Four style and theme IDs, 0x7f1303c2 to 0x7f1303c5, one per name under type byte 0x13.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$style {
    public static final int mbridge_common_activity_style = 0x7f1303c2;
    public static final int mbridge_reward_theme = 0x7f1303c3;
    public static final int mbridge_transparent_common_activity_style = 0x7f1303c4;
    public static final int mbridge_transparent_theme = 0x7f1303c5;
}
