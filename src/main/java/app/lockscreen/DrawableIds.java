/*
 * Holds named int constants for drawables, all declared public static final with literal values,
 * so each one is a compile-time constant that Java copies into any class that reads it. Changing a
 * value here has no effect on a class that uses it until that class is recompiled too. The class
 * has no methods, fields with state or other logic; it only maps each name to one number.
 */
package app.lockscreen;

/**
 * Only static members are declared here, so code reads the values through the class name, for
 * example DrawableIds.close, and never needs an instance.
 */
final public class DrawableIds {

    /**
     * The values rise strictly from one declaration to the next, from 2131230727 here to
     * 2131231225 in the last field, so no two names share a value. Because of that, and because
     * they are constants, any set of these fields can serve as case labels in one switch without a
     * duplicate-label compile error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int abc_ic_star_black_16dp = 2131230760;

    public static final int abc_ic_star_black_36dp = 2131230761;

    public static final int abc_ic_star_black_48dp = 2131230762;

    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_ic_star_half_black_36dp = 2131230764;

    public static final int abc_ic_star_half_black_48dp = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230796;

    public static final int abc_switch_track_mtrl_alpha = 2131230797;

    public static final int abc_tab_indicator_material = 2131230798;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

    public static final int abc_text_cursor_material = 2131230800;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    /**
     * Values mostly step by one within a run of related names, as in the abc_ entries from
     * 2131230727 through this one, 2131230812, which gives 86 consecutive values for 86 names.
     */
    public static final int abc_vector_test = 2131230812;

    /**
     * The run breaks here: the value before is 2131230812 and this one is 2131230814, so
     * 2131230813 is not assigned to any name in this class. Code that computes one id from another
     * by adding an offset would therefore land on a value with no name here.
     */
    public static final int arrow_icon = 2131230814;

    public static final int avd_hide_password = 2131230815;

    public static final int avd_show_password = 2131230816;

    public static final int background_icon = 2131230817;

    /**
     * Another gap: background_icon is 2131230817 and this field is 2131230822, leaving the four
     * values 2131230818 to 2131230821 without a name in this class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230822;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230823;

    public static final int btn_checkbox_unchecked_mtrl = 2131230824;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230825;

    public static final int btn_clear = 2131230826;

    public static final int btn_radio_off_mtrl = 2131230827;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;

    public static final int btn_radio_on_mtrl = 2131230829;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;

    /**
     * The value skips from 2131230830 to 2131230832, so 2131230831 has no name here; the same
     * happens between close (2131230834) and collapse (2131230836).
     */
    public static final int circular = 2131230832;

    public static final int circular_background = 2131230833;

    public static final int close = 2131230834;

    public static final int collapse = 2131230836;

    /**
     * The common_ entries from here to 2131230855 form one unbroken run of 19 consecutive values,
     * one per name, ordered by name.
     */
    public static final int common_full_open_on_phone = 2131230837;

    public static final int common_google_signin_btn_icon_dark = 2131230838;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230839;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230840;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230841;

    public static final int common_google_signin_btn_icon_disabled = 2131230842;

    public static final int common_google_signin_btn_icon_light = 2131230843;

    public static final int common_google_signin_btn_icon_light_focused = 2131230844;

    public static final int common_google_signin_btn_icon_light_normal = 2131230845;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230846;

    public static final int common_google_signin_btn_text_dark = 2131230847;

    public static final int common_google_signin_btn_text_dark_focused = 2131230848;

    public static final int common_google_signin_btn_text_dark_normal = 2131230849;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230850;

    public static final int common_google_signin_btn_text_disabled = 2131230851;

    public static final int common_google_signin_btn_text_light = 2131230852;

    public static final int common_google_signin_btn_text_light_focused = 2131230853;

    public static final int common_google_signin_btn_text_light_normal = 2131230854;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230855;

    public static final int customactivityoncrash_error_image = 2131230856;

    public static final int design_bottom_navigation_item_background = 2131230857;

    public static final int design_fab_background = 2131230858;

    public static final int design_ic_visibility = 2131230859;

    public static final int design_ic_visibility_off = 2131230860;

    public static final int design_password_eye = 2131230861;

    public static final int design_snackbar_background = 2131230862;

    /**
     * A larger gap: design_snackbar_background is 2131230862 and this field is 2131230870, so the
     * seven values 2131230863 to 2131230869 have no name in this class.
     */
    public static final int googleg_disabled_color_18 = 2131230870;

    public static final int googleg_standard_color_18 = 2131230871;

    public static final int gradient_image_overlay = 2131230872;

    public static final int gradient_invited_dialog = 2131230874;

    public static final int gradient_lock_screen = 2131230875;

    public static final int gradient_lockscreen = 2131230876;

    public static final int gradient_unlocker = 2131230878;

    /**
     * The ic_ names below are in name order but their values are sparse, for example
     * ic_action_edit is 2131230882 and ic_arrow is 2131230891, so values cannot be counted from
     * the position of a name in this list.
     */
    public static final int ic_account = 2131230881;

    public static final int ic_action_edit = 2131230882;

    public static final int ic_arrow = 2131230891;

    public static final int ic_arrow_down = 2131230893;

    public static final int ic_arrow_down_24dp = 2131230894;

    public static final int ic_arrow_up = 2131230896;

    public static final int ic_arrow_white = 2131230897;

    public static final int ic_camera = 2131230901;

    public static final int ic_cancel = 2131230902;

    public static final int ic_check = 2131230904;

    public static final int ic_chevron_right = 2131230906;

    public static final int ic_circle = 2131230907;

    public static final int ic_close_smf = 2131230909;

    /**
     * The step from ic_close_smf (2131230909) to this field (2131230932) skips 22 values, the
     * widest gap among the ic_ names.
     */
    public static final int ic_launcher_background = 2131230932;

    public static final int ic_lock_screen = 2131230934;

    public static final int ic_menu_settings = 2131230942;

    public static final int ic_mtrl_checked_circle = 2131230943;

    public static final int ic_mtrl_chip_checked_black = 2131230944;

    public static final int ic_mtrl_chip_checked_circle = 2131230945;

    public static final int ic_mtrl_chip_close_circle = 2131230946;

    public static final int ic_offline_illustration = 2131230952;

    public static final int ic_os_notification_fallback_white_24dp = 2131230953;

    public static final int ic_power_active = 2131230959;

    public static final int ic_power_default = 2131230960;

    public static final int ic_search = 2131230963;

    public static final int ic_settings_icon = 2131230964;

    public static final int ic_shape = 2131230965;

    public static final int ic_share = 2131230966;

    public static final int ic_sound = 2131230969;

    public static final int ic_unlock = 2131230973;

    public static final int ic_unlock_2 = 2131230974;

    public static final int ic_unlock_option = 2131230975;

    /**
     * Between ic_unlock_option (2131230975) and this field (2131231002) 26 values go unnamed, and
     * the gap to image_placeholder (2131231028) is about as wide.
     */
    public static final int icon_notification_vector = 2131231002;

    public static final int image_placeholder = 2131231028;

    public static final int interest_icon = 2131231034;

    public static final int logo_outbrain = 2131231041;

    public static final int material_ic_calendar_black_24dp = 2131231043;

    public static final int material_ic_clear_black_24dp = 2131231044;

    public static final int material_ic_edit_black_24dp = 2131231045;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231046;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231047;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231048;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231049;

    public static final int mtrl_dialog_background = 2131231054;

    public static final int mtrl_dropdown_arrow = 2131231055;

    public static final int mtrl_ic_arrow_drop_down = 2131231056;

    public static final int mtrl_ic_arrow_drop_up = 2131231057;

    public static final int mtrl_ic_cancel = 2131231058;

    public static final int mtrl_ic_error = 2131231059;

    public static final int mtrl_popupmenu_background = 2131231060;

    public static final int mtrl_popupmenu_background_dark = 2131231061;

    public static final int mtrl_tabs_default_indicator = 2131231062;

    public static final int mute = 2131231063;

    public static final int navigation_empty_icon = 2131231064;

    public static final int news_icon = 2131231068;

    /**
     * The notification_ entries from here through notify_panel_notification_icon_bg run without a
     * gap, from 2131231069 to 2131231080.
     */
    public static final int notification_action_background = 2131231069;

    public static final int notification_bg = 2131231070;

    public static final int notification_bg_low = 2131231071;

    public static final int notification_bg_low_normal = 2131231072;

    public static final int notification_bg_low_pressed = 2131231073;

    public static final int notification_bg_normal = 2131231074;

    public static final int notification_bg_normal_pressed = 2131231075;

    public static final int notification_icon_background = 2131231076;

    public static final int notification_template_icon_bg = 2131231077;

    public static final int notification_template_icon_low_bg = 2131231078;

    public static final int notification_tile_bg = 2131231079;

    public static final int notify_panel_notification_icon_bg = 2131231080;

    public static final int offline_mpu = 2131231082;

    public static final int opt_in_vendor_logo = 2131231084;

    public static final int outbrain_read = 2131231085;

    public static final int pn_circular_progress = 2131231087;

    public static final int power_progress_green = 2131231090;

    public static final int preference_list_divider_material = 2131231091;

    public static final int prep_mpu = 2131231093;

    public static final int primary_color_rounded_background = 2131231094;

    public static final int replay = 2131231096;

    public static final int round_outline = 2131231098;

    public static final int rounded_layout = 2131231099;

    /**
     * The selector_ names are in name order with scattered gaps between them, for example
     * selector_comedy at 2131231106 and selector_food at 2131231110.
     */
    public static final int selector_blue_button = 2131231103;

    public static final int selector_business = 2131231104;

    public static final int selector_celebrity = 2131231105;

    public static final int selector_comedy = 2131231106;

    public static final int selector_food = 2131231110;

    public static final int selector_football = 2131231111;

    public static final int selector_free_read = 2131231112;

    public static final int selector_gaming = 2131231113;

    public static final int selector_health = 2131231116;

    public static final int selector_interests = 2131231117;

    public static final int selector_music = 2131231121;

    public static final int selector_next_stories = 2131231122;

    public static final int selector_ng_news = 2131231123;

    public static final int selector_politics = 2131231125;

    public static final int selector_primary_color = 2131231126;

    public static final int selector_read = 2131231128;

    public static final int selector_set_interests = 2131231129;

    public static final int selector_sport = 2131231130;

    public static final int selector_style = 2131231131;

    public static final int selector_tech = 2131231132;

    public static final int selector_travel = 2131231134;

    public static final int selector_update_interests = 2131231135;

    public static final int selector_world_news = 2131231141;

    /**
     * From selector_world_news (2131231141) to this field (2131231155) 13 values are skipped, and
     * the shape_ entries that follow keep skipping values as well.
     */
    public static final int shape_fill_666 = 2131231155;

    public static final int shape_fill_primary = 2131231157;

    public static final int shape_fill_primary_darker = 2131231158;

    public static final int shape_interest_default = 2131231168;

    public static final int shape_interest_selected = 2131231169;

    public static final int shape_rounded_disabled = 2131231174;

    public static final int shape_rounded_pressed = 2131231175;

    public static final int shape_set_interest_selected = 2131231176;

    public static final int shape_set_interest_unselected = 2131231177;

    public static final int shape_update_interest_unselected = 2131231181;

    public static final int shape_white_rounded = 2131231185;

    public static final int sign_up_progress_drawable = 2131231188;

    public static final int skip = 2131231189;

    /**
     * This name breaks the otherwise sorted name order, yet its value, 2131231190, still follows
     * skip (2131231189) by one, so the rising-value rule holds here too.
     */
    public static final int lanvora_lockscreen_settings_logo = 2131231190;

    public static final int state_default_free_read = 2131231197;

    public static final int state_default_read = 2131231198;

    public static final int state_pressed_free_read = 2131231201;

    public static final int state_pressed_read = 2131231202;

    public static final int taboola_logo = 2131231206;

    public static final int test_custom_background = 2131231212;

    public static final int tooltip_frame_dark = 2131231216;

    public static final int tooltip_frame_light = 2131231217;

    public static final int transparent = 2131231219;

    public static final int unlock_blur = 2131231220;

    public static final int unlocker_progress = 2131231222;

    public static final int unlocker_thumb = 2131231223;

    /**
     * Last and highest value in the class; every other field here holds a smaller value.
     */
    public static final int unmute = 2131231225;
}
