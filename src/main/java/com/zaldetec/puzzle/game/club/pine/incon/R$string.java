/*
 * Holds 18 string resource IDs under type byte 0x12, consecutive from 0x7f120247 to 0x7f120258;
 * the text, and whichever translation fits the device locale, is read from the packaged resources
 * at lookup time, not stored in these ints.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$string {
    public static final int mbridge_cm_feedback_btn_text = 0x7f120247;
    /**
     * The dialog_close and dialog_content names sort before dialog_title, which is why title lands
     * at 0x7f12024e after the six entries from 0x7f120248.
     */
    public static final int mbridge_cm_feedback_dialog_close_close = 0x7f120248;
    public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f120249;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f12024a;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f12024b;
    public static final int mbridge_cm_feedback_dialog_content_other = 0x7f12024c;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f12024d;
    public static final int mbridge_cm_feedback_dialog_title = 0x7f12024e;
    public static final int mbridge_reward_appdesc = 0x7f12024f;
    public static final int mbridge_reward_apptitle = 0x7f120250;
    public static final int mbridge_reward_clickable_cta_btntext = 0x7f120251;
    public static final int mbridge_reward_endcard_ad = 0x7f120252;
    public static final int mbridge_reward_endcard_vast_notice = 0x7f120253;
    public static final int mbridge_reward_heat_count_unit = 0x7f120254;
    public static final int mbridge_reward_install = 0x7f120255;
    public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120256;
    public static final int mbridge_reward_video_view_reward_time_left = 0x7f120257;
    public static final int mbridge_reward_viewed_text_str = 0x7f120258;
}
