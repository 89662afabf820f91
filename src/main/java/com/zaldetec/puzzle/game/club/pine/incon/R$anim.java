/*
 * Two animation resource IDs, consecutive values under type byte 0x01.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010022;
    public static final int mbridge_reward_activity_stay = 0x7f010023;
}
