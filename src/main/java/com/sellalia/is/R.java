package com.sellalia.is;

public final class R {
    public static final class anim {
        public static final int mbridge_reward_activity_open = 2130772002;
        public static final int mbridge_reward_activity_stay = 2130772003;
    }

    public static final class animator {
    }

    public static final class attr {
        public static final int mbridge_click = 2130969322;
        public static final int mbridge_data = 2130969323;
        public static final int mbridge_effect = 2130969324;
        public static final int mbridge_effect_strategy = 2130969325;
        public static final int mbridge_report = 2130969326;
        public static final int mbridge_strategy = 2130969327;
    }

    public static final class bool {
    }

    public static final class color {
        public static final int mbridge_black = 2131100032;
        public static final int mbridge_black_66 = 2131100033;
        public static final int mbridge_black_alpha_50 = 2131100034;
        public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100035;
        public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100036;
        public static final int mbridge_color_999999 = 2131100037;
        public static final int mbridge_color_cc000000 = 2131100038;
        public static final int mbridge_common_white = 2131100039;
        public static final int mbridge_cpb_blue = 2131100040;
        public static final int mbridge_cpb_blue_dark = 2131100041;
        public static final int mbridge_cpb_green = 2131100042;
        public static final int mbridge_cpb_green_dark = 2131100043;
        public static final int mbridge_cpb_grey = 2131100044;
        public static final int mbridge_cpb_red = 2131100045;
        public static final int mbridge_cpb_red_dark = 2131100046;
        public static final int mbridge_cpb_white = 2131100047;
        public static final int mbridge_dd_grey = 2131100048;
        public static final int mbridge_ee_grey = 2131100049;
        public static final int mbridge_interstitial_black = 2131100050;
        public static final int mbridge_interstitial_white = 2131100051;
        public static final int mbridge_more_offer_list_bg = 2131100052;
        public static final int mbridge_purple_200 = 2131100059;
        public static final int mbridge_purple_500 = 2131100060;
        public static final int mbridge_purple_700 = 2131100061;
        public static final int mbridge_reward_black = 2131100062;
        public static final int mbridge_reward_cta_bg = 2131100063;
        public static final int mbridge_reward_desc_textcolor = 2131100064;
        public static final int mbridge_reward_endcard_hor_bg = 2131100065;
        public static final int mbridge_reward_endcard_land_bg = 2131100066;
        public static final int mbridge_reward_endcard_line_bg = 2131100067;
        public static final int mbridge_reward_endcard_vast_bg = 2131100068;
        public static final int mbridge_reward_kiloo_background = 2131100069;
        public static final int mbridge_reward_layer_text_bg = 2131100070;
        public static final int mbridge_reward_minicard_bg = 2131100071;
        public static final int mbridge_reward_six_black_transparent = 2131100072;
        public static final int mbridge_reward_six_black_transparent1 = 2131100073;
        public static final int mbridge_reward_six_black_transparent2 = 2131100074;
        public static final int mbridge_reward_title_textcolor = 2131100075;
        public static final int mbridge_reward_white = 2131100076;
        public static final int mbridge_teal_200 = 2131100077;
        public static final int mbridge_teal_700 = 2131100078;
        public static final int mbridge_video_common_alertview_bg = 2131100079;
        public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100080;
        public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100081;
        public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100082;
        public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100083;
        public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100084;
        public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100085;
        public static final int mbridge_video_common_alertview_content_textcolor = 2131100086;
        public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100087;
        public static final int mbridge_video_common_alertview_title_textcolor = 2131100088;
        public static final int mbridge_white = 2131100089;
    }

    public static final class dimen {
        public static final int mbridge_video_common_alertview_bg_padding = 2131165652;
        public static final int mbridge_video_common_alertview_button_height = 2131165653;
        public static final int mbridge_video_common_alertview_button_margintop = 2131165654;
        public static final int mbridge_video_common_alertview_button_radius = 2131165655;
        public static final int mbridge_video_common_alertview_button_textsize = 2131165656;
        public static final int mbridge_video_common_alertview_button_width = 2131165657;
        public static final int mbridge_video_common_alertview_content_margintop = 2131165658;
        public static final int mbridge_video_common_alertview_content_size = 2131165659;
        public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165660;
        public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165661;
        public static final int mbridge_video_common_alertview_title_size = 2131165662;
    }

    public static final class drawable {
        public static final int mbridge_banner_close = 2131231406;
        public static final int mbridge_bottom_media_control = 2131231407;
        public static final int mbridge_cm_alertview_bg = 2131231408;
        public static final int mbridge_cm_alertview_cancel_bg = 2131231409;
        public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231410;
        public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231411;
        public static final int mbridge_cm_alertview_confirm_bg = 2131231412;
        public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231413;
        public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231414;
        public static final int mbridge_cm_backward = 2131231415;
        public static final int mbridge_cm_backward_disabled = 2131231416;
        public static final int mbridge_cm_backward_nor = 2131231417;
        public static final int mbridge_cm_backward_selected = 2131231418;
        public static final int mbridge_cm_btn_shake = 2131231419;
        public static final int mbridge_cm_circle_50black = 2131231420;
        public static final int mbridge_cm_end_animation = 2131231421;
        public static final int mbridge_cm_exits = 2131231422;
        public static final int mbridge_cm_exits_nor = 2131231423;
        public static final int mbridge_cm_exits_selected = 2131231424;
        public static final int mbridge_cm_feedback_btn_bg = 2131231425;
        public static final int mbridge_cm_feedback_choice_btn_bg = 2131231426;
        public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231427;
        public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231428;
        public static final int mbridge_cm_feedback_dialog_view_bg = 2131231429;
        public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231430;
        public static final int mbridge_cm_forward = 2131231431;
        public static final int mbridge_cm_forward_disabled = 2131231432;
        public static final int mbridge_cm_forward_nor = 2131231433;
        public static final int mbridge_cm_forward_selected = 2131231434;
        public static final int mbridge_cm_head = 2131231435;
        public static final int mbridge_cm_highlight = 2131231436;
        public static final int mbridge_cm_progress = 2131231437;
        public static final int mbridge_cm_progress_drawable = 2131231438;
        public static final int mbridge_cm_progress_icon = 2131231439;
        public static final int mbridge_cm_refresh = 2131231440;
        public static final int mbridge_cm_refresh_nor = 2131231441;
        public static final int mbridge_cm_refresh_selected = 2131231442;
        public static final int mbridge_cm_tail = 2131231443;
        public static final int mbridge_download_message_dialog_star_sel = 2131231446;
        public static final int mbridge_download_message_dilaog_star_nor = 2131231447;
        public static final int mbridge_finger_media_control = 2131231448;
        public static final int mbridge_icon_click_circle = 2131231449;
        public static final int mbridge_icon_click_hand = 2131231450;
        public static final int mbridge_icon_play_bg = 2131231451;
        public static final int mbridge_interstitial_close = 2131231452;
        public static final int mbridge_interstitial_over = 2131231453;
        public static final int mbridge_order_layout_list_bg = 2131231479;
        public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231480;
        public static final int mbridge_reward_close = 2131231481;
        public static final int mbridge_reward_close_ec = 2131231482;
        public static final int mbridge_reward_end_close_shape_oval = 2131231483;
        public static final int mbridge_reward_end_land_shape = 2131231484;
        public static final int mbridge_reward_end_pager_logo = 2131231485;
        public static final int mbridge_reward_end_shape_oval = 2131231486;
        public static final int mbridge_reward_flag_cn = 2131231487;
        public static final int mbridge_reward_flag_en = 2131231488;
        public static final int mbridge_reward_more_offer_default_bg = 2131231489;
        public static final int mbridge_reward_notice = 2131231490;
        public static final int mbridge_reward_popview_close = 2131231491;
        public static final int mbridge_reward_shape_choice = 2131231492;
        public static final int mbridge_reward_shape_choice_rl = 2131231493;
        public static final int mbridge_reward_shape_end_pager = 2131231494;
        public static final int mbridge_reward_shape_mf_selector = 2131231495;
        public static final int mbridge_reward_shape_mof_like_normal = 2131231496;
        public static final int mbridge_reward_shape_mof_like_pressed = 2131231497;
        public static final int mbridge_reward_shape_order = 2131231498;
        public static final int mbridge_reward_shape_order_history = 2131231499;
        public static final int mbridge_reward_shape_progress = 2131231500;
        public static final int mbridge_reward_shape_videoend_buttonbg = 2131231501;
        public static final int mbridge_reward_sound_close = 2131231502;
        public static final int mbridge_reward_sound_open = 2131231503;
        public static final int mbridge_reward_two_title_arabia_land = 2131231504;
        public static final int mbridge_reward_two_title_arabia_por = 2131231505;
        public static final int mbridge_reward_two_title_en_land = 2131231506;
        public static final int mbridge_reward_two_title_en_por = 2131231507;
        public static final int mbridge_reward_two_title_france_land = 2131231508;
        public static final int mbridge_reward_two_title_france_por = 2131231509;
        public static final int mbridge_reward_two_title_germany_land = 2131231510;
        public static final int mbridge_reward_two_title_germany_por = 2131231511;
        public static final int mbridge_reward_two_title_japan_land = 2131231512;
        public static final int mbridge_reward_two_title_japan_por = 2131231513;
        public static final int mbridge_reward_two_title_korea_land = 2131231514;
        public static final int mbridge_reward_two_title_korea_por = 2131231515;
        public static final int mbridge_reward_two_title_russian_land = 2131231516;
        public static final int mbridge_reward_two_title_russian_por = 2131231517;
        public static final int mbridge_reward_two_title_zh = 2131231518;
        public static final int mbridge_reward_two_title_zh_trad = 2131231519;
        public static final int mbridge_reward_user = 2131231520;
        public static final int mbridge_reward_vast_end_close = 2131231521;
        public static final int mbridge_reward_vast_end_ok = 2131231522;
        public static final int mbridge_reward_video_icon = 2131231523;
        public static final int mbridge_reward_video_progress_bg = 2131231524;
        public static final int mbridge_reward_video_progressbar_bg = 2131231525;
        public static final int mbridge_reward_video_time_count_num_bg = 2131231526;
        public static final int mbridge_shape_btn = 2131231527;
        public static final int mbridge_shape_line = 2131231528;
        public static final int mbridge_shape_splash_corners_14 = 2131231529;
        public static final int mbridge_slide_hand = 2131231530;
        public static final int mbridge_slide_rightarrow = 2131231531;
        public static final int mbridge_splash_adchoice = 2131231532;
        public static final int mbridge_splash_button_bg_gray = 2131231533;
        public static final int mbridge_splash_button_bg_gray_55 = 2131231534;
        public static final int mbridge_splash_button_bg_green = 2131231535;
        public static final int mbridge_splash_close_bg = 2131231536;
        public static final int mbridge_splash_notice = 2131231537;
        public static final int mbridge_video_common_full_star = 2131231538;
        public static final int mbridge_video_common_full_while_star = 2131231539;
        public static final int mbridge_video_common_half_star = 2131231540;
    }

    public static final class font {
    }

    public static final class id {
        public static final int mbridge_animation_click_view = 2131362823;
        public static final int mbridge_bottom_finger_bg = 2131362824;
        public static final int mbridge_bottom_icon_iv = 2131362825;
        public static final int mbridge_bottom_item_rl = 2131362826;
        public static final int mbridge_bottom_iv = 2131362827;
        public static final int mbridge_bottom_play_bg = 2131362828;
        public static final int mbridge_bottom_ration = 2131362829;
        public static final int mbridge_bottom_title_tv = 2131362830;
        public static final int mbridge_bt_container = 2131362831;
        public static final int mbridge_bt_container_root = 2131362832;
        public static final int mbridge_center_view = 2131362833;
        public static final int mbridge_choice_frl = 2131362834;
        public static final int mbridge_choice_one_countdown_tv = 2131362835;
        public static final int mbridge_cta_layout = 2131362836;
        public static final int mbridge_ec_layout_center = 2131362837;
        public static final int mbridge_ec_layout_top = 2131362838;
        public static final int mbridge_interstitial_iv_close = 2131362852;
        public static final int mbridge_interstitial_pb = 2131362853;
        public static final int mbridge_interstitial_wv = 2131362854;
        public static final int mbridge_iv_adbanner = 2131362855;
        public static final int mbridge_iv_adbanner_bg = 2131362856;
        public static final int mbridge_iv_appicon = 2131362857;
        public static final int mbridge_iv_close = 2131362858;
        public static final int mbridge_iv_flag = 2131362859;
        public static final int mbridge_iv_icon = 2131362860;
        public static final int mbridge_iv_iconbg = 2131362861;
        public static final int mbridge_iv_link = 2131362862;
        public static final int mbridge_iv_logo = 2131362863;
        public static final int mbridge_iv_vastclose = 2131362869;
        public static final int mbridge_iv_vastok = 2131362870;
        public static final int mbridge_layout_bottomLayout = 2131362871;
        public static final int mbridge_lv_desc_tv = 2131362874;
        public static final int mbridge_lv_icon_iv = 2131362875;
        public static final int mbridge_lv_item_rl = 2131362876;
        public static final int mbridge_lv_iv = 2131362877;
        public static final int mbridge_lv_iv_bg = 2131362878;
        public static final int mbridge_lv_iv_burl = 2131362879;
        public static final int mbridge_lv_iv_cover = 2131362880;
        public static final int mbridge_lv_sv_starlevel = 2131362881;
        public static final int mbridge_lv_title_tv = 2131362882;
        public static final int mbridge_lv_tv_install = 2131362883;
        public static final int mbridge_more_offer_ll_item = 2131362884;
        public static final int mbridge_moreoffer_hls = 2131362885;
        public static final int mbridge_native_ec_controller = 2131362887;
        public static final int mbridge_native_ec_layer_layout = 2131362888;
        public static final int mbridge_native_ec_layout = 2131362889;
        public static final int mbridge_native_endcard_feed_btn = 2131362890;
        public static final int mbridge_native_order_camp_controller = 2131362891;
        public static final int mbridge_native_order_camp_feed_btn = 2131362892;
        public static final int mbridge_order_view_h_lv = 2131362897;
        public static final int mbridge_order_view_iv_close = 2131362898;
        public static final int mbridge_order_view_lv = 2131362899;
        public static final int mbridge_order_viewed_tv = 2131362900;
        public static final int mbridge_playercommon_ll_loading = 2131362901;
        public static final int mbridge_playercommon_ll_sur_container = 2131362902;
        public static final int mbridge_playercommon_rl_root = 2131362903;
        public static final int mbridge_progressBar = 2131362905;
        public static final int mbridge_progressBar1 = 2131362906;
        public static final int mbridge_reward_bottom_widget = 2131362907;
        public static final int mbridge_reward_choice_one_like_iv = 2131362908;
        public static final int mbridge_reward_click_tv = 2131362909;
        public static final int mbridge_reward_cta_layout = 2131362910;
        public static final int mbridge_reward_desc_tv = 2131362911;
        public static final int mbridge_reward_end_card_item_iv = 2131362912;
        public static final int mbridge_reward_end_card_item_title_tv = 2131362913;
        public static final int mbridge_reward_end_card_like_tv = 2131362914;
        public static final int mbridge_reward_end_card_more_offer_rl = 2131362915;
        public static final int mbridge_reward_end_card_offer_title_rl = 2131362916;
        public static final int mbridge_reward_icon_riv = 2131362917;
        public static final int mbridge_reward_logo_iv = 2131362918;
        public static final int mbridge_reward_popview = 2131362919;
        public static final int mbridge_reward_root_container = 2131362920;
        public static final int mbridge_reward_segment_progressbar = 2131362921;
        public static final int mbridge_reward_stars_mllv = 2131362922;
        public static final int mbridge_reward_title_tv = 2131362923;
        public static final int mbridge_rl_content = 2131362924;
        public static final int mbridge_rl_playing_close = 2131362926;
        public static final int mbridge_sound_switch = 2131362927;
        public static final int mbridge_sv_starlevel = 2131362928;
        public static final int mbridge_tag_icon = 2131362929;
        public static final int mbridge_tag_title = 2131362930;
        public static final int mbridge_temp_container = 2131362931;
        public static final int mbridge_textView = 2131362932;
        public static final int mbridge_text_layout = 2131362933;
        public static final int mbridge_title_layout = 2131362935;
        public static final int mbridge_top_control = 2131362936;
        public static final int mbridge_top_finger_bg = 2131362937;
        public static final int mbridge_top_icon_iv = 2131362938;
        public static final int mbridge_top_item_rl = 2131362939;
        public static final int mbridge_top_iv = 2131362940;
        public static final int mbridge_top_play_bg = 2131362941;
        public static final int mbridge_top_ration = 2131362942;
        public static final int mbridge_top_title_tv = 2131362943;
        public static final int mbridge_tv_appdesc = 2131362944;
        public static final int mbridge_tv_apptitle = 2131362945;
        public static final int mbridge_tv_count = 2131362946;
        public static final int mbridge_tv_cta = 2131362947;
        public static final int mbridge_tv_desc = 2131362948;
        public static final int mbridge_tv_install = 2131362949;
        public static final int mbridge_tv_number = 2131362950;
        public static final int mbridge_tv_number_layout = 2131362951;
        public static final int mbridge_tv_reward_status = 2131362952;
        public static final int mbridge_tv_title = 2131362953;
        public static final int mbridge_tv_vasttag = 2131362954;
        public static final int mbridge_tv_vasttitle = 2131362955;
        public static final int mbridge_vec_btn = 2131362956;
        public static final int mbridge_vec_iv_close = 2131362957;
        public static final int mbridge_vec_iv_icon = 2131362958;
        public static final int mbridge_vec_tv_desc = 2131362959;
        public static final int mbridge_vec_tv_title = 2131362960;
        public static final int mbridge_vfpv = 2131362961;
        public static final int mbridge_vfpv_fl = 2131362962;
        public static final int mbridge_video_common_alertview_cancel_button = 2131362963;
        public static final int mbridge_video_common_alertview_confirm_button = 2131362964;
        public static final int mbridge_video_common_alertview_contentview = 2131362965;
        public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362966;
        public static final int mbridge_video_common_alertview_line = 2131362967;
        public static final int mbridge_video_common_alertview_titleview = 2131362968;
        public static final int mbridge_video_progress_bar = 2131362969;
        public static final int mbridge_video_templete_container = 2131362970;
        public static final int mbridge_video_templete_progressbar = 2131362971;
        public static final int mbridge_video_templete_videoview = 2131362972;
        public static final int mbridge_video_templete_webview_parent = 2131362973;
        public static final int mbridge_videoview_bg = 2131362974;
        public static final int mbridge_viewgroup_ctaroot = 2131362976;
        public static final int mbridge_windwv_close = 2131362977;
        public static final int mbridge_windwv_content_rl = 2131362978;
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
        public static final int mbridge_bt_container = 2131558688;
        public static final int mbridge_cm_alertview = 2131558689;
        public static final int mbridge_cm_feedbackview = 2131558690;
        public static final int mbridge_cm_loading_layout = 2131558691;
        public static final int mbridge_interstitial_activity = 2131558692;
        public static final int mbridge_more_offer_activity = 2131558693;
        public static final int mbridge_order_layout_item = 2131558698;
        public static final int mbridge_order_layout_list_landscape = 2131558699;
        public static final int mbridge_order_layout_list_portrait = 2131558700;
        public static final int mbridge_playercommon_player_view = 2131558701;
        public static final int mbridge_reward_activity_video_templete = 2131558702;
        public static final int mbridge_reward_activity_video_templete_transparent = 2131558703;
        public static final int mbridge_reward_clickable_cta = 2131558704;
        public static final int mbridge_reward_end_card_layout_landscape = 2131558705;
        public static final int mbridge_reward_end_card_layout_portrait = 2131558706;
        public static final int mbridge_reward_end_card_more_offer_item = 2131558707;
        public static final int mbridge_reward_endcard_h5 = 2131558708;
        public static final int mbridge_reward_endcard_native_half_landscape = 2131558709;
        public static final int mbridge_reward_endcard_native_half_portrait = 2131558710;
        public static final int mbridge_reward_endcard_native_hor = 2131558711;
        public static final int mbridge_reward_endcard_native_land = 2131558712;
        public static final int mbridge_reward_endcard_vast = 2131558713;
        public static final int mbridge_reward_layer_floor = 2131558714;
        public static final int mbridge_reward_layer_floor_302 = 2131558715;
        public static final int mbridge_reward_layer_floor_802 = 2131558716;
        public static final int mbridge_reward_layer_floor_904 = 2131558717;
        public static final int mbridge_reward_layer_floor_bottom = 2131558718;
        public static final int mbridge_reward_more_offer_view = 2131558719;
        public static final int mbridge_reward_videoend_cover = 2131558720;
        public static final int mbridge_reward_videoview_item = 2131558721;
        public static final int mbridge_reward_view_tag_item = 2131558722;
        public static final int mbridge_same_choice_one_layout_landscape = 2131558723;
        public static final int mbridge_same_choice_one_layout_portrait = 2131558724;
    }

    public static final class menu {
    }

    public static final class plurals {
    }

    public static final class string {
        public static final int mbridge_cm_feedback_btn_text = 2131886663;
        public static final int mbridge_cm_feedback_dialog_close_close = 2131886664;
        public static final int mbridge_cm_feedback_dialog_close_submit = 2131886665;
        public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131886666;
        public static final int mbridge_cm_feedback_dialog_content_cnr = 2131886667;
        public static final int mbridge_cm_feedback_dialog_content_other = 2131886668;
        public static final int mbridge_cm_feedback_dialog_content_stuck = 2131886669;
        public static final int mbridge_cm_feedback_dialog_title = 2131886670;
        public static final int mbridge_reward_appdesc = 2131886671;
        public static final int mbridge_reward_apptitle = 2131886672;
        public static final int mbridge_reward_clickable_cta_btntext = 2131886673;
        public static final int mbridge_reward_endcard_ad = 2131886674;
        public static final int mbridge_reward_endcard_vast_notice = 2131886675;
        public static final int mbridge_reward_heat_count_unit = 2131886676;
        public static final int mbridge_reward_install = 2131886677;
        public static final int mbridge_reward_video_view_reward_time_complete = 2131886678;
        public static final int mbridge_reward_video_view_reward_time_left = 2131886679;
        public static final int mbridge_reward_viewed_text_str = 2131886680;
    }

    public static final class style {
        public static final int mbridge_common_activity_style = 2131952578;
        public static final int mbridge_reward_theme = 2131952579;
        public static final int mbridge_transparent_common_activity_style = 2131952580;
        public static final int mbridge_transparent_theme = 2131952581;
    }

    public static final class styleable {
    }

    public static final class xml {
    }
}
