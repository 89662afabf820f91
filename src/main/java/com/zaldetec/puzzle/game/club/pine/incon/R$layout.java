/*
 * Holds 37 layout resource IDs under type byte 0x0d, consecutive from 0x7f0d0120 to 0x7f0d0144 in
 * name order; each is passed to a layout inflater or a content-view setter, which builds the view
 * tree from the packaged XML.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$layout {
    public static final int mbridge_bt_container = 0x7f0d0120;
    public static final int mbridge_cm_alertview = 0x7f0d0121;
    public static final int mbridge_cm_feedbackview = 0x7f0d0122;
    public static final int mbridge_cm_loading_layout = 0x7f0d0123;
    public static final int mbridge_interstitial_activity = 0x7f0d0124;
    public static final int mbridge_more_offer_activity = 0x7f0d0125;
    public static final int mbridge_nativex_fullbasescreen = 0x7f0d0126;
    public static final int mbridge_nativex_fullscreen_top = 0x7f0d0127;
    public static final int mbridge_nativex_mbmediaview = 0x7f0d0128;
    public static final int mbridge_nativex_playerview = 0x7f0d0129;
    public static final int mbridge_order_layout_item = 0x7f0d012a;
    /**
     * Orientation variants are separate layouts with their own IDs, landscape 0x7f0d012b before
     * portrait 0x7f0d012c, so the caller picks one by value; the same landscape-then-portrait
     * pairing recurs for the end_card and choice_one layouts below.
     */
    public static final int mbridge_order_layout_list_landscape = 0x7f0d012b;
    public static final int mbridge_order_layout_list_portrait = 0x7f0d012c;
    public static final int mbridge_playercommon_player_view = 0x7f0d012d;
    public static final int mbridge_reward_activity_video_templete = 0x7f0d012e;
    public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d012f;
    public static final int mbridge_reward_clickable_cta = 0x7f0d0130;
    public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0131;
    public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0132;
    public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0133;
    public static final int mbridge_reward_endcard_h5 = 0x7f0d0134;
    public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0135;
    public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0136;
    public static final int mbridge_reward_endcard_native_hor = 0x7f0d0137;
    public static final int mbridge_reward_endcard_native_land = 0x7f0d0138;
    public static final int mbridge_reward_endcard_vast = 0x7f0d0139;
    /**
     * After the shared floor_ prefix, digits sort before b, so the numbered forms 302, 802 and 904
     * take 0x7f0d013b to 0x7f0d013d ahead of floor_bottom at 0x7f0d013e; the numbers belong to the
     * names only.
     */
    public static final int mbridge_reward_layer_floor = 0x7f0d013a;
    public static final int mbridge_reward_layer_floor_302 = 0x7f0d013b;
    public static final int mbridge_reward_layer_floor_802 = 0x7f0d013c;
    public static final int mbridge_reward_layer_floor_904 = 0x7f0d013d;
    public static final int mbridge_reward_layer_floor_bottom = 0x7f0d013e;
    public static final int mbridge_reward_more_offer_view = 0x7f0d013f;
    public static final int mbridge_reward_videoend_cover = 0x7f0d0140;
    public static final int mbridge_reward_videoview_item = 0x7f0d0141;
    public static final int mbridge_reward_view_tag_item = 0x7f0d0142;
    public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0143;
    public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0144;
}
