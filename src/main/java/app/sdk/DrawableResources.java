/*
 * Integer ids of drawable resources, sorted by name, with values that rise in the same order from
 * 2131230727 to 2131231217. Every field except icon_notification_vector has an initializer, which
 * makes it a compile-time constant that other classes take in when they are built;
 * icon_notification_vector is assigned in the static block instead.
 */
package app.sdk;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {
  /**
   * The first 86 constants, from here through abc_vector_test, run without gaps from 2131230727 to
   * 2131230812, each one above the last.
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

  /**
   * Only the first and last frames of the switch animation have constants, 2131230740 and
   * 2131230741.
   */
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
   * This ends the first unbroken run. 2131230813 and 2131230814 have no constant here.
   */
  public static final int abc_vector_test = 2131230812;

  /**
   * The two password-toggle constants are adjacent, at 2131230815 and 2131230816.
   */
  public static final int avd_hide_password = 2131230815;

  public static final int avd_show_password = 2131230816;

  /**
   * The nine checkbox, clear and radio constants from here to btn_radio_on_to_off_mtrl_animation
   * run without gaps from 2131230822 to 2131230830, after a gap of five values.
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
   * The 27 constants from collapse to design_snackbar_background run without gaps from 2131230836
   * to 2131230862.
   */
  public static final int collapse = 2131230836;

  public static final int common_full_open_on_phone = 2131230837;

  /**
   * Of these, the sixteen sign-in button constants from here to
   * common_google_signin_btn_text_light_normal_background are consecutive, 2131230838 to
   * 2131230853 in that order.
   */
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
   * A gap of seven values precedes the two adjacent googleg constants, 2131230870 and 2131230871.
   */
  public static final int googleg_disabled_color_18 = 2131230870;

  public static final int googleg_standard_color_18 = 2131230871;

  /**
   * A single value, after a jump of 23 from googleg_standard_color_18.
   */
  public static final int ic_arrow_down_24dp = 2131230894;

  /**
   * The four mtrl chip and check constants are consecutive, 2131230943 to 2131230946.
   */
  public static final int ic_mtrl_checked_circle = 2131230943;

  public static final int ic_mtrl_chip_checked_black = 2131230944;

  public static final int ic_mtrl_chip_checked_circle = 2131230945;

  public static final int ic_mtrl_chip_close_circle = 2131230946;

  /**
   * This is 2131230953, followed by a gap of 48 before icon_notification_vector.
   */
  public static final int ic_os_notification_fallback_white_24dp = 2131230953;

  /**
   * A blank final, assigned in the static block below, so it is not a compile-time constant and
   * cannot be used as a switch case label. Its value of 2131231002 still fits the ascending order
   * between its neighbours.
   */
  public static final int icon_notification_vector;

  /**
   * This is 2131231028, 26 above icon_notification_vector.
   */
  public static final int image_placeholder = 2131231028;

  /**
   * The seven material icon constants from here to material_ic_menu_arrow_up_black_24dp run from
   * 2131231043 to 2131231049 without gaps.
   */
  public static final int material_ic_calendar_black_24dp = 2131231043;

  public static final int material_ic_clear_black_24dp = 2131231044;

  public static final int material_ic_edit_black_24dp = 2131231045;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231046;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231047;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231048;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231049;

  /**
   * The nine constants from mtrl_dialog_background to mtrl_tabs_default_indicator run from
   * 2131231054 to 2131231062 without gaps.
   */
  public static final int mtrl_dialog_background = 2131231054;

  public static final int mtrl_dropdown_arrow = 2131231055;

  public static final int mtrl_ic_arrow_drop_down = 2131231056;

  public static final int mtrl_ic_arrow_drop_up = 2131231057;

  public static final int mtrl_ic_cancel = 2131231058;

  public static final int mtrl_ic_error = 2131231059;

  public static final int mtrl_popupmenu_background = 2131231060;

  public static final int mtrl_popupmenu_background_dark = 2131231061;

  public static final int mtrl_tabs_default_indicator = 2131231062;

  /**
   * This is 2131231064. 2131231063 has no constant here.
   */
  public static final int navigation_empty_icon = 2131231064;

  /**
   * The twelve notification constants from here to notify_panel_notification_icon_bg run from
   * 2131231069 to 2131231080 without gaps.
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

  /**
   * From here on the values are sparse: 2131231091, 2131231099, 2131231212, then the adjacent pair
   * 2131231216 and 2131231217.
   */
  public static final int preference_list_divider_material = 2131231091;

  public static final int rounded_layout = 2131231099;

  public static final int test_custom_background = 2131231212;

  public static final int tooltip_frame_dark = 2131231216;

  public static final int tooltip_frame_light = 2131231217;

  static {
    // Runs once, when the class is initialized. Reading icon_notification_vector from another
    // class triggers that initialization, whereas reading the compile-time constants does not.
    icon_notification_vector = 2131231002;
  }
}
