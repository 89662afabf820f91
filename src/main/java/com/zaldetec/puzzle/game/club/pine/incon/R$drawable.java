/*
 * Holds 135 drawable resource IDs under type byte 0x08, rising by one from 0x7f0802ae to
 * 0x7f080334 in the character order of the names. A caller hands one of these ints to a drawable
 * lookup or an image setter, and the image comes from the packaged resource table; the int carries
 * no image data. Variants such as _nor, _pressed, _selected and _disabled sit on adjacent IDs only
 * because their names sort together, so no arithmetic between them is implied.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$drawable {
    public static final int mbridge_banner_close = 0x7f0802ae;
    public static final int mbridge_bottom_media_control = 0x7f0802af;
    /**
     * The base name precedes its variants because a prefix sorts first: cm_alertview_bg is
     * 0x7f0802b0, the cancel trio 0x7f0802b1 to 0x7f0802b3 and the confirm trio 0x7f0802b4 to
     * 0x7f0802b6.
     */
    public static final int mbridge_cm_alertview_bg = 0x7f0802b0;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f0802b1;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0802b2;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0802b3;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f0802b4;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0802b5;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0802b6;
    /**
     * disabled sorts before nor and selected, so the backward set runs 0x7f0802b7 for the base,
     * then 0x7f0802b8, 0x7f0802b9 and 0x7f0802ba; the forward set at 0x7f0802c7 to 0x7f0802ca
     * repeats the same order.
     */
    public static final int mbridge_cm_backward = 0x7f0802b7;
    public static final int mbridge_cm_backward_disabled = 0x7f0802b8;
    public static final int mbridge_cm_backward_nor = 0x7f0802b9;
    public static final int mbridge_cm_backward_selected = 0x7f0802ba;
    public static final int mbridge_cm_btn_shake = 0x7f0802bb;
    public static final int mbridge_cm_circle_50black = 0x7f0802bc;
    public static final int mbridge_cm_end_animation = 0x7f0802bd;
    public static final int mbridge_cm_exits = 0x7f0802be;
    public static final int mbridge_cm_exits_nor = 0x7f0802bf;
    public static final int mbridge_cm_exits_selected = 0x7f0802c0;
    /**
     * Six feedback drawables, 0x7f0802c1 to 0x7f0802c6; btn_bg comes before choice_btn_bg and both
     * before the dialog_view pair, following their first differing letters.
     */
    public static final int mbridge_cm_feedback_btn_bg = 0x7f0802c1;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0802c2;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0802c3;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0802c4;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0802c5;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0802c6;
    public static final int mbridge_cm_forward = 0x7f0802c7;
    public static final int mbridge_cm_forward_disabled = 0x7f0802c8;
    public static final int mbridge_cm_forward_nor = 0x7f0802c9;
    public static final int mbridge_cm_forward_selected = 0x7f0802ca;
    public static final int mbridge_cm_head = 0x7f0802cb;
    public static final int mbridge_cm_highlight = 0x7f0802cc;
    /**
     * progress, progress_drawable and progress_icon are three separate drawables, 0x7f0802cd to
     * 0x7f0802cf, despite sharing a stem.
     */
    public static final int mbridge_cm_progress = 0x7f0802cd;
    public static final int mbridge_cm_progress_drawable = 0x7f0802ce;
    public static final int mbridge_cm_progress_icon = 0x7f0802cf;
    public static final int mbridge_cm_refresh = 0x7f0802d0;
    public static final int mbridge_cm_refresh_nor = 0x7f0802d1;
    public static final int mbridge_cm_refresh_selected = 0x7f0802d2;
    public static final int mbridge_cm_tail = 0x7f0802d3;
    public static final int mbridge_demo_star_nor = 0x7f0802d4;
    public static final int mbridge_demo_star_sel = 0x7f0802d5;
    /**
     * These two names differ in more than their suffix and must be referenced exactly as spelled;
     * dialog sorts before dilaog, which puts them at 0x7f0802d6 and 0x7f0802d7.
     */
    public static final int mbridge_download_message_dialog_star_sel = 0x7f0802d6;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f0802d7;
    public static final int mbridge_finger_media_control = 0x7f0802d8;
    public static final int mbridge_icon_click_circle = 0x7f0802d9;
    public static final int mbridge_icon_click_hand = 0x7f0802da;
    public static final int mbridge_icon_play_bg = 0x7f0802db;
    public static final int mbridge_interstitial_close = 0x7f0802dc;
    public static final int mbridge_interstitial_over = 0x7f0802dd;
    public static final int mbridge_native_bg_loading_camera = 0x7f0802de;
    public static final int mbridge_nativex_close = 0x7f0802df;
    /**
     * The land pair, 0x7f0802e0 and 0x7f0802e1, precedes the por pair, 0x7f0802e2 and 0x7f0802e3,
     * and within each pair nor precedes pre.
     */
    public static final int mbridge_nativex_cta_land_nor = 0x7f0802e0;
    public static final int mbridge_nativex_cta_land_pre = 0x7f0802e1;
    public static final int mbridge_nativex_cta_por_nor = 0x7f0802e2;
    public static final int mbridge_nativex_cta_por_pre = 0x7f0802e3;
    public static final int mbridge_nativex_full_land_close = 0x7f0802e4;
    public static final int mbridge_nativex_full_protial_close = 0x7f0802e5;
    public static final int mbridge_nativex_fullview_background = 0x7f0802e6;
    public static final int mbridge_nativex_pause = 0x7f0802e7;
    public static final int mbridge_nativex_play = 0x7f0802e8;
    public static final int mbridge_nativex_play_bg = 0x7f0802e9;
    public static final int mbridge_nativex_play_progress = 0x7f0802ea;
    /**
     * Eight numbered frames take 0x7f0802eb to 0x7f0802f2, so for these values sound n equals
     * 0x7f0802ea plus n, e.g. sound5 is 0x7f0802ef; that offset is a result of name order, not a
     * rule the values must follow.
     */
    public static final int mbridge_nativex_sound1 = 0x7f0802eb;
    public static final int mbridge_nativex_sound2 = 0x7f0802ec;
    public static final int mbridge_nativex_sound3 = 0x7f0802ed;
    public static final int mbridge_nativex_sound4 = 0x7f0802ee;
    public static final int mbridge_nativex_sound5 = 0x7f0802ef;
    public static final int mbridge_nativex_sound6 = 0x7f0802f0;
    public static final int mbridge_nativex_sound7 = 0x7f0802f1;
    public static final int mbridge_nativex_sound8 = 0x7f0802f2;
    /**
     * The digits 1 to 8 (character codes 49 to 56) sort before the underscore (95), which is why
     * the sound_ names come after sound8, at 0x7f0802f3 to 0x7f0802f6.
     */
    public static final int mbridge_nativex_sound_animation = 0x7f0802f3;
    public static final int mbridge_nativex_sound_bg = 0x7f0802f4;
    public static final int mbridge_nativex_sound_close = 0x7f0802f5;
    public static final int mbridge_nativex_sound_open = 0x7f0802f6;
    public static final int mbridge_order_layout_list_bg = 0x7f0802f7;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0802f8;
    public static final int mbridge_reward_close = 0x7f0802f9;
    public static final int mbridge_reward_close_ec = 0x7f0802fa;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f0802fb;
    public static final int mbridge_reward_end_land_shape = 0x7f0802fc;
    public static final int mbridge_reward_end_pager_logo = 0x7f0802fd;
    public static final int mbridge_reward_end_shape_oval = 0x7f0802fe;
    /**
     * The index rolls from 0x02ff to 0x0300 between these two entries; the carry stays inside the
     * 16-bit entry field, so the type byte is still 0x08.
     */
    public static final int mbridge_reward_flag_cn = 0x7f0802ff;
    public static final int mbridge_reward_flag_en = 0x7f080300;
    public static final int mbridge_reward_more_offer_default_bg = 0x7f080301;
    public static final int mbridge_reward_notice = 0x7f080302;
    public static final int mbridge_reward_popview_close = 0x7f080303;
    public static final int mbridge_reward_shape_choice = 0x7f080304;
    public static final int mbridge_reward_shape_choice_rl = 0x7f080305;
    public static final int mbridge_reward_shape_end_pager = 0x7f080306;
    public static final int mbridge_reward_shape_mf_selector = 0x7f080307;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f080308;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080309;
    public static final int mbridge_reward_shape_order = 0x7f08030a;
    public static final int mbridge_reward_shape_order_history = 0x7f08030b;
    public static final int mbridge_reward_shape_progress = 0x7f08030c;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f08030d;
    public static final int mbridge_reward_sound_close = 0x7f08030e;
    public static final int mbridge_reward_sound_open = 0x7f08030f;
    /**
     * Each language appears as a _land and a _por entry, 14 IDs from 0x7f080310 to 0x7f08031d,
     * while zh and zh_trad that follow have a single entry each, so a lookup keyed by orientation
     * has no pair for those two.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f080310;
    public static final int mbridge_reward_two_title_arabia_por = 0x7f080311;
    public static final int mbridge_reward_two_title_en_land = 0x7f080312;
    public static final int mbridge_reward_two_title_en_por = 0x7f080313;
    public static final int mbridge_reward_two_title_france_land = 0x7f080314;
    public static final int mbridge_reward_two_title_france_por = 0x7f080315;
    public static final int mbridge_reward_two_title_germany_land = 0x7f080316;
    public static final int mbridge_reward_two_title_germany_por = 0x7f080317;
    public static final int mbridge_reward_two_title_japan_land = 0x7f080318;
    public static final int mbridge_reward_two_title_japan_por = 0x7f080319;
    public static final int mbridge_reward_two_title_korea_land = 0x7f08031a;
    public static final int mbridge_reward_two_title_korea_por = 0x7f08031b;
    public static final int mbridge_reward_two_title_russian_land = 0x7f08031c;
    public static final int mbridge_reward_two_title_russian_por = 0x7f08031d;
    public static final int mbridge_reward_two_title_zh = 0x7f08031e;
    public static final int mbridge_reward_two_title_zh_trad = 0x7f08031f;
    public static final int mbridge_reward_user = 0x7f080320;
    public static final int mbridge_reward_vast_end_close = 0x7f080321;
    public static final int mbridge_reward_vast_end_ok = 0x7f080322;
    public static final int mbridge_reward_video_icon = 0x7f080323;
    public static final int mbridge_reward_video_progress_bg = 0x7f080324;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f080325;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f080326;
    public static final int mbridge_shape_btn = 0x7f080327;
    public static final int mbridge_shape_line = 0x7f080328;
    public static final int mbridge_shape_splash_corners_14 = 0x7f080329;
    public static final int mbridge_slide_hand = 0x7f08032a;
    public static final int mbridge_slide_rightarrow = 0x7f08032b;
    /**
     * Six splash drawables, 0x7f08032c to 0x7f080331; gray precedes gray_55 and both precede
     * green, and the 55 here and the 14 above belong to the names only, since the IDs come from
     * order alone.
     */
    public static final int mbridge_splash_adchoice = 0x7f08032c;
    public static final int mbridge_splash_button_bg_gray = 0x7f08032d;
    public static final int mbridge_splash_button_bg_gray_55 = 0x7f08032e;
    public static final int mbridge_splash_button_bg_green = 0x7f08032f;
    public static final int mbridge_splash_close_bg = 0x7f080330;
    public static final int mbridge_splash_notice = 0x7f080331;
    /**
     * The table ends at 0x7f080334; full_star sorts before full_while_star because the shorter
     * name is a prefix, and half_star comes last.
     */
    public static final int mbridge_video_common_full_star = 0x7f080332;
    public static final int mbridge_video_common_full_while_star = 0x7f080333;
    public static final int mbridge_video_common_half_star = 0x7f080334;
}
