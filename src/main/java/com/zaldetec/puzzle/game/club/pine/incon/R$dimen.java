/*
 * Eleven dimension resource IDs, consecutive from 0x7f0701d4 to 0x7f0701de under type byte 0x07; a
 * lookup returns a size converted for the device's display density, not the integer stored here.
 */
package com.zaldetec.puzzle.game.club.pine.incon;

public final class R$dimen {
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f0701d4;
    public static final int mbridge_video_common_alertview_button_height = 0x7f0701d5;
    public static final int mbridge_video_common_alertview_button_margintop = 0x7f0701d6;
    public static final int mbridge_video_common_alertview_button_radius = 0x7f0701d7;
    public static final int mbridge_video_common_alertview_button_textsize = 0x7f0701d8;
    public static final int mbridge_video_common_alertview_button_width = 0x7f0701d9;
    public static final int mbridge_video_common_alertview_content_margintop = 0x7f0701da;
    public static final int mbridge_video_common_alertview_content_size = 0x7f0701db;
    /**
     * maxwidth sorts before minwidth, so it holds 0x7f0701dc and minwidth 0x7f0701dd.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0701dc;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0701dd;
    public static final int mbridge_video_common_alertview_title_size = 0x7f0701de;
}
