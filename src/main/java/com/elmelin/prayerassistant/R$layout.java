package com.elmelin.prayerassistant;

/**
 * Holds the integer IDs that Android calls such as setContentView or LayoutInflater.inflate take
 * to find a layout. Each ID packs three fields: the top byte is the package, the next byte is the
 * resource type, and the low 16 bits are the entry index. Every layout here shares type byte 0x0a,
 * so layout IDs differ only in their low 16 bits.
 */
public final class R$layout {
    /**
     * Entry indices start at 0 and run in name order with no gaps. Adding or renaming a layout
     * therefore shifts the number of every name that sorts after it, and any number stored outside
     * the code would then point at a different layout. These static final int fields with constant
     * initializers are compile-time constants, so Java copies their values into every class that
     * reads them. A class built against an older copy of this file keeps the old numbers.
     */
    public static final int abc_action_bar_title_item = 0x7f0a0000;
    public static final int abc_action_bar_up_container = 0x7f0a0001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f0a0002;
    public static final int abc_action_menu_item_layout = 0x7f0a0003;
    public static final int abc_action_menu_layout = 0x7f0a0004;
    public static final int abc_action_mode_bar = 0x7f0a0005;
    public static final int abc_action_mode_close_item_material = 0x7f0a0006;
    public static final int abc_activity_chooser_view = 0x7f0a0007;
    public static final int abc_activity_chooser_view_list_item = 0x7f0a0008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0a0009;
    public static final int abc_alert_dialog_material = 0x7f0a000a;
    public static final int abc_alert_dialog_title_material = 0x7f0a000b;
    public static final int abc_dialog_title_material = 0x7f0a000c;
    public static final int abc_expanded_menu_layout = 0x7f0a000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0a000e;
    public static final int abc_list_menu_item_icon = 0x7f0a000f;
    public static final int abc_list_menu_item_layout = 0x7f0a0010;
    public static final int abc_list_menu_item_radio = 0x7f0a0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0a0012;
    public static final int abc_popup_menu_item_layout = 0x7f0a0013;
    public static final int abc_screen_content_include = 0x7f0a0014;
    public static final int abc_screen_simple = 0x7f0a0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0016;
    public static final int abc_screen_toolbar = 0x7f0a0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0018;
    public static final int abc_search_view = 0x7f0a0019;
    public static final int abc_select_dialog_material = 0x7f0a001a;
    /**
     * Worked example: 0x7f0a001b has package byte 0x7f, type byte 0x0a and entry 0x001b, which is
     * 27. That makes it the 28th name in order.
     */
    public static final int activity_about = 0x7f0a001b;
    public static final int activity_agreement = 0x7f0a001c;
    public static final int activity_audio_setting = 0x7f0a001d;
    public static final int activity_calculation_method = 0x7f0a001e;
    public static final int activity_clip_picture = 0x7f0a001f;
    public static final int activity_comment_reply = 0x7f0a0020;
    public static final int activity_comment_reply_header = 0x7f0a0021;
    public static final int activity_commit_comment = 0x7f0a0022;
    public static final int activity_facebook_login = 0x7f0a0023;
    public static final int activity_feedback = 0x7f0a0024;
    public static final int activity_google_list = 0x7f0a0025;
    public static final int activity_logo = 0x7f0a0026;
    public static final int activity_main = 0x7f0a0027;
    public static final int activity_main_drawlayout = 0x7f0a0028;
    public static final int activity_main_search = 0x7f0a0029;
    public static final int activity_more_login = 0x7f0a002a;
    public static final int activity_names = 0x7f0a002b;
    public static final int activity_names_list_item = 0x7f0a002c;
    public static final int activity_newdetail = 0x7f0a002d;
    public static final int activity_newlist = 0x7f0a002e;
    public static final int activity_news = 0x7f0a002f;
    public static final int activity_nickname_change = 0x7f0a0030;
    public static final int activity_pary_time = 0x7f0a0031;
    public static final int activity_password_change = 0x7f0a0032;
    public static final int activity_password_retrieve = 0x7f0a0033;
    public static final int activity_permissions = 0x7f0a0034;
    public static final int activity_picture_view = 0x7f0a0035;
    public static final int activity_qibla = 0x7f0a0036;
    public static final int activity_quran = 0x7f0a0037;
    public static final int activity_quran_search = 0x7f0a0038;
    public static final int activity_read = 0x7f0a0039;
    public static final int activity_select_language = 0x7f0a003a;
    public static final int activity_settings = 0x7f0a003b;
    public static final int activity_settings_adjuest_pray_times = 0x7f0a003c;
    public static final int activity_text_setting = 0x7f0a003d;
    public static final int activity_twitter_login = 0x7f0a003e;
    public static final int activity_user_collection = 0x7f0a003f;
    public static final int activity_user_event_center = 0x7f0a0040;
    public static final int activity_user_login = 0x7f0a0041;
    public static final int activity_user_modify = 0x7f0a0042;
    public static final int activity_user_notification = 0x7f0a0043;
    public static final int activity_user_panel = 0x7f0a0044;
    public static final int activity_user_register = 0x7f0a0045;
    public static final int activity_webview = 0x7f0a0046;
    public static final int ad_layout = 0x7f0a0047;
    public static final int adjust_list_item = 0x7f0a0048;
    public static final int adjust_time_dialog_item = 0x7f0a0049;
    public static final int atlasview_layout = 0x7f0a004a;
    public static final int audio_setting_item = 0x7f0a004b;
    public static final int bookmarks_list_items = 0x7f0a004c;
    public static final int calculation_method_item = 0x7f0a004d;
    public static final int calendar_activity_layout = 0x7f0a004e;
    public static final int calendar_layout = 0x7f0a004f;
    public static final int card_view_titile = 0x7f0a0050;
    public static final int dialog_aya_action = 0x7f0a0051;
    public static final int dialog_bookmark = 0x7f0a0052;
    public static final int dialog_change_city = 0x7f0a0053;
    public static final int dialog_download = 0x7f0a0054;
    public static final int dialog_progressbar = 0x7f0a0055;
    public static final int diaplay_setting_dialog = 0x7f0a0056;
    public static final int dlg_location_search_listview_item = 0x7f0a0057;
    public static final int footer_layout = 0x7f0a0058;
    public static final int fragment_calendar = 0x7f0a0059;
    public static final int fragment_pary_time_view = 0x7f0a005a;
    public static final int fragment_pray_time = 0x7f0a005b;
    public static final int fragment_sura = 0x7f0a005c;
    public static final int grid_cell = 0x7f0a005d;
    public static final int holiday_item_layout = 0x7f0a005e;
    public static final int keyword_pop = 0x7f0a005f;
    public static final int layout_loading = 0x7f0a0060;
    public static final int layout_new_item = 0x7f0a0061;
    public static final int layout_new_item_all_pic = 0x7f0a0062;
    public static final int layout_news_item_one_pic = 0x7f0a0063;
    public static final int loading_layout = 0x7f0a0064;
    public static final int main_activity_item_layout = 0x7f0a0065;
    public static final int main_popup_window = 0x7f0a0066;
    public static final int media_notification_layout = 0x7f0a0067;
    public static final int media_setting_activity_layout = 0x7f0a0068;
    public static final int min_wheelview = 0x7f0a0069;
    public static final int month_fragment = 0x7f0a006a;
    public static final int month_wheelview = 0x7f0a006b;
    public static final int my_title_layout = 0x7f0a006c;
    public static final int nearby_list_item = 0x7f0a006d;
    public static final int news_comment_item = 0x7f0a006e;
    public static final int news_related_item = 0x7f0a006f;
    public static final int newsdetail_headview = 0x7f0a0070;
    public static final int newslist = 0x7f0a0071;
    public static final int no_net = 0x7f0a0072;
    public static final int notification_action = 0x7f0a0073;
    public static final int notification_action_tombstone = 0x7f0a0074;
    public static final int notification_media_action = 0x7f0a0075;
    public static final int notification_media_cancel_action = 0x7f0a0076;
    public static final int notification_template_big_media = 0x7f0a0077;
    public static final int notification_template_big_media_custom = 0x7f0a0078;
    public static final int notification_template_big_media_narrow = 0x7f0a0079;
    public static final int notification_template_big_media_narrow_custom = 0x7f0a007a;
    public static final int notification_template_custom_big = 0x7f0a007b;
    public static final int notification_template_icon_group = 0x7f0a007c;
    public static final int notification_template_lines_media = 0x7f0a007d;
    public static final int notification_template_media = 0x7f0a007e;
    public static final int notification_template_media_custom = 0x7f0a007f;
    public static final int notification_template_part_chronometer = 0x7f0a0080;
    public static final int notification_template_part_time = 0x7f0a0081;
    public static final int pager_gallery_item = 0x7f0a0082;
    public static final int pick_imagge_dialog = 0x7f0a0083;
    public static final int prayer_notification_layout = 0x7f0a0084;
    public static final int prayer_notification_lower_version_layout = 0x7f0a0085;
    public static final int prayer_setting_item_layout = 0x7f0a0086;
    public static final int praytime_list_item = 0x7f0a0087;
    public static final int quran_read_title_layout = 0x7f0a0088;
    public static final int quran_tab = 0x7f0a0089;
    public static final int read_list_item = 0x7f0a008a;
    public static final int read_popup_window = 0x7f0a008b;
    public static final int search_list_item = 0x7f0a008c;
    public static final int select_dialog_item_material = 0x7f0a008d;
    public static final int select_dialog_multichoice_material = 0x7f0a008e;
    public static final int select_dialog_singlechoice_material = 0x7f0a008f;
    public static final int setting_adjust_time_dialog = 0x7f0a0090;
    public static final int setting_asr_dialog = 0x7f0a0091;
    public static final int setting_calender_layout = 0x7f0a0092;
    public static final int setting_daylight_dialog = 0x7f0a0093;
    public static final int setting_faction_dialog = 0x7f0a0094;
    public static final int setting_high_dialog = 0x7f0a0095;
    public static final int setting_prayer_dialog = 0x7f0a0096;
    public static final int setting_time_dialog = 0x7f0a0097;
    public static final int setting_update_dialog = 0x7f0a0098;
    public static final int show_ad = 0x7f0a0099;
    public static final int show_ad_fresh = 0x7f0a009a;
    public static final int support_simple_spinner_dropdown_item = 0x7f0a009b;
    public static final int sura_first_item = 0x7f0a009c;
    public static final int sura_list_item = 0x7f0a009d;
    public static final int tooltip = 0x7f0a009e;
    public static final int translation_list_item = 0x7f0a009f;
    public static final int user_guide = 0x7f0a00a0;
    public static final int user_guide_1 = 0x7f0a00a1;
    public static final int weekday_tv = 0x7f0a00a2;
    public static final int window_float = 0x7f0a00a3;
    /**
     * The highest index is 0x00a4, which is 164, so the class holds 165 layouts. A new layout
     * would take 0x7f0a00a5 only if its name sorts after this one.
     */
    public static final int year_wheelview = 0x7f0a00a4;

    /**
     * The class holds only static constants, so an instance carries no state.
     */
    public R$layout() {
    }
}
