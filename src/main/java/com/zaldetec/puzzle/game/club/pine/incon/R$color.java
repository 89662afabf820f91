/*
 * Maps 58 color resource names to integer IDs, rising by one from 0x7f060180 to 0x7f0601b9 in the
 * character order of the names. Each value packs three fields: the top byte 0x7f marks the app's
 * own package, the next byte (0x06 for every entry here) the resource type, and the low 16 bits
 * the entry index, so 0x7f060185 is entry 0x0185 of that type. As static final ints these are
 * compile-time constants that javac copies into each class reading them, so a changed value
 * reaches those classes only once they are recompiled.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$color {
    /**
     * A lookup resolves the ID against the app's packaged resource table, so a value that
     * disagrees with that table returns another color or none at all.
     */
    public static final int mbridge_black = 0x7f060180;
    public static final int mbridge_black_66 = 0x7f060181;
    public static final int mbridge_black_alpha_50 = 0x7f060182;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060183;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060184;
    /**
     * The hex digits in this name and the next belong to the names only; the IDs 0x7f060185 and
     * 0x7f060186 come from name order, not from any color value.
     */
    public static final int mbridge_color_999999 = 0x7f060185;
    public static final int mbridge_color_cc000000 = 0x7f060186;
    public static final int mbridge_common_white = 0x7f060187;
    /**
     * The eight cpb names take 0x7f060188 to 0x7f06018f, and a bare color sorts before its _dark
     * form, as blue at 0x7f060188 before blue_dark at 0x7f060189.
     */
    public static final int mbridge_cpb_blue = 0x7f060188;
    public static final int mbridge_cpb_blue_dark = 0x7f060189;
    public static final int mbridge_cpb_green = 0x7f06018a;
    public static final int mbridge_cpb_green_dark = 0x7f06018b;
    public static final int mbridge_cpb_grey = 0x7f06018c;
    public static final int mbridge_cpb_red = 0x7f06018d;
    public static final int mbridge_cpb_red_dark = 0x7f06018e;
    public static final int mbridge_cpb_white = 0x7f06018f;
    public static final int mbridge_dd_grey = 0x7f060190;
    public static final int mbridge_ee_grey = 0x7f060191;
    public static final int mbridge_interstitial_black = 0x7f060192;
    public static final int mbridge_interstitial_white = 0x7f060193;
    public static final int mbridge_more_offer_list_bg = 0x7f060194;
    public static final int mbridge_nativex_cta_txt_nor = 0x7f060195;
    public static final int mbridge_nativex_cta_txt_pre = 0x7f060196;
    public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060197;
    public static final int mbridge_nativex_por_cta_bg_nor = 0x7f060198;
    public static final int mbridge_nativex_por_cta_bg_pre = 0x7f060199;
    /**
     * The same name also exists in R$drawable as 0x7f0802f4; the type byte, 0x06 here and 0x08
     * there, keeps the two apart, so each value must go to a lookup of its own kind.
     */
    public static final int mbridge_nativex_sound_bg = 0x7f06019a;
    public static final int mbridge_purple_200 = 0x7f06019b;
    public static final int mbridge_purple_500 = 0x7f06019c;
    public static final int mbridge_purple_700 = 0x7f06019d;
    public static final int mbridge_reward_black = 0x7f06019e;
    public static final int mbridge_reward_cta_bg = 0x7f06019f;
    public static final int mbridge_reward_desc_textcolor = 0x7f0601a0;
    public static final int mbridge_reward_endcard_hor_bg = 0x7f0601a1;
    public static final int mbridge_reward_endcard_land_bg = 0x7f0601a2;
    public static final int mbridge_reward_endcard_line_bg = 0x7f0601a3;
    public static final int mbridge_reward_endcard_vast_bg = 0x7f0601a4;
    public static final int mbridge_reward_kiloo_background = 0x7f0601a5;
    public static final int mbridge_reward_layer_text_bg = 0x7f0601a6;
    public static final int mbridge_reward_minicard_bg = 0x7f0601a7;
    /**
     * A name sorts before the same name with a digit appended, so the unsuffixed entry holds
     * 0x7f0601a8 and the 1 and 2 forms follow at 0x7f0601a9 and 0x7f0601aa.
     */
    public static final int mbridge_reward_six_black_transparent = 0x7f0601a8;
    public static final int mbridge_reward_six_black_transparent1 = 0x7f0601a9;
    public static final int mbridge_reward_six_black_transparent2 = 0x7f0601aa;
    public static final int mbridge_reward_title_textcolor = 0x7f0601ab;
    public static final int mbridge_reward_white = 0x7f0601ac;
    public static final int mbridge_teal_200 = 0x7f0601ad;
    public static final int mbridge_teal_700 = 0x7f0601ae;
    public static final int mbridge_video_common_alertview_bg = 0x7f0601af;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0601b0;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0601b1;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0601b2;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0601b3;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0601b4;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0601b5;
    public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0601b6;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0601b7;
    public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0601b8;
    public static final int mbridge_white = 0x7f0601b9;
}
