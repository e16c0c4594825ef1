/*
 * Holds the app's view resource ids as public static final int constants, one field per id, with
 * no methods and no other state. Most fields get their value in their declaration and are
 * compile-time constants. The rest are declared blank and get their value once, in the static
 * initializer at the end, when the class is initialized. Both kinds read the same at run time but
 * act differently when compiled, as noted below. Values rise in the same order as the field names
 * sorted character by character, so neighbouring names have neighbouring numbers.
 */
package app.lockscreen;

/**
 * Resource ids of the app's views.
 */
public final class ViewIds {
    /**
     * Upper-case names come first because the ordering compares character codes, and every
     * upper-case letter sorts before every lower-case one. ALT holds 2131296256, the smallest
     * value in the class; zero_corner_chip at the end holds the largest.
     */
    public static final int ALT = 2131296256;
    /**
     * The name keeps its mixed case and underscore exactly as declared, and callers must spell it
     * the same way. By character order, AvenirNext_UltraLight (2131296257) sorts after ALT
     * (2131296256) because 'v' has a higher code than 'L'.
     */
    public static final int AvenirNext_UltraLight = 2131296257;
    public static final int BOTTOM_END = 2131296258;
    public static final int BOTTOM_START = 2131296259;
    public static final int CTRL = 2131296260;
    public static final int FUNCTION = 2131296261;
    public static final int META = 2131296262;
    /**
     * NunitoSans_SemiBold (2131296263) sorts before Nunito_Black (2131296264) because 'S' has a
     * lower character code than '_'. Numbering by plain character codes, not by a case-blind or
     * word-aware sort, decides which of two similar names gets the lower id.
     */
    public static final int NunitoSans_SemiBold = 2131296263;
    public static final int Nunito_Black = 2131296264;
    public static final int Nunito_Bold = 2131296265;
    public static final int Nunito_Regular = 2131296266;
    public static final int Roboto_Black = 2131296267;
    public static final int Roboto_Bold = 2131296268;
    public static final int Roboto_Light = 2131296269;
    public static final int Roboto_Medium = 2131296270;
    public static final int Roboto_Regular = 2131296271;
    public static final int SHIFT = 2131296272;
    public static final int SYM = 2131296273;
    public static final int TOP_END = 2131296274;
    public static final int TOP_START = 2131296275;
    /**
     * The ids for the accessibility actions follow text order, not numeric order: _1 is
     * 2131296278, _10 through _19 take 2131296279 to 2131296288, and _2 comes only at 2131296289.
     * An id can't be computed as _0 plus an index. For index 2 that gives 2131296277 + 2 =
     * 2131296279, which is _10. Look each one up by its field.
     */
    public static final int accessibility_action_clickable_span = 2131296276;
    public static final int accessibility_custom_action_0 = 2131296277;
    public static final int accessibility_custom_action_1 = 2131296278;
    public static final int accessibility_custom_action_10 = 2131296279;
    public static final int accessibility_custom_action_11 = 2131296280;
    public static final int accessibility_custom_action_12 = 2131296281;
    public static final int accessibility_custom_action_13 = 2131296282;
    public static final int accessibility_custom_action_14 = 2131296283;
    public static final int accessibility_custom_action_15 = 2131296284;
    public static final int accessibility_custom_action_16 = 2131296285;
    public static final int accessibility_custom_action_17 = 2131296286;
    public static final int accessibility_custom_action_18 = 2131296287;
    public static final int accessibility_custom_action_19 = 2131296288;
    public static final int accessibility_custom_action_2 = 2131296289;
    public static final int accessibility_custom_action_20 = 2131296290;
    public static final int accessibility_custom_action_21 = 2131296291;
    public static final int accessibility_custom_action_22 = 2131296292;
    public static final int accessibility_custom_action_23 = 2131296293;
    public static final int accessibility_custom_action_24 = 2131296294;
    public static final int accessibility_custom_action_25 = 2131296295;
    public static final int accessibility_custom_action_26 = 2131296296;
    public static final int accessibility_custom_action_27 = 2131296297;
    public static final int accessibility_custom_action_28 = 2131296298;
    public static final int accessibility_custom_action_29 = 2131296299;
    public static final int accessibility_custom_action_3 = 2131296300;
    public static final int accessibility_custom_action_30 = 2131296301;
    public static final int accessibility_custom_action_31 = 2131296302;
    public static final int accessibility_custom_action_4 = 2131296303;
    public static final int accessibility_custom_action_5 = 2131296304;
    public static final int accessibility_custom_action_6 = 2131296305;
    public static final int accessibility_custom_action_7 = 2131296306;
    public static final int accessibility_custom_action_8 = 2131296307;
    public static final int accessibility_custom_action_9 = 2131296308;
    /**
     * action0 (2131296309) comes before action_bar (2131296310) because the digit '0' sorts below
     * '_'.
     */
    public static final int action0 = 2131296309;
    public static final int action_bar = 2131296310;
    public static final int action_bar_activity_content = 2131296311;
    public static final int action_bar_container = 2131296312;
    public static final int action_bar_root = 2131296313;
    public static final int action_bar_spinner = 2131296314;
    public static final int action_bar_subtitle = 2131296315;
    public static final int action_bar_title = 2131296316;
    public static final int action_container = 2131296317;
    public static final int action_context_bar = 2131296318;
    public static final int action_divider = 2131296319;
    public static final int action_image = 2131296320;
    /**
     * Blank final: it has no initializer here and gets 2131296321 in the static block. That value
     * falls between action_image (2131296320) and action_menu_divider (2131296322), so the
     * ordering still holds. It is not a compile-time constant, so it can't be a switch case label,
     * and each read happens at run time.
     */
    public static final int action_interests;
    public static final int action_menu_divider = 2131296322;
    public static final int action_menu_presenter = 2131296323;
    public static final int action_mode_bar = 2131296324;
    public static final int action_mode_bar_stub = 2131296325;
    public static final int action_mode_close_button = 2131296326;
    /**
     * These three blank finals get 2131296327, 2131296328 and 2131296329 in the static block,
     * between action_mode_close_button (2131296326) and action_text (2131296330). Leaving any one
     * of them unassigned in the static block, or assigning it twice, is a compile error for a
     * blank static final.
     */
    public static final int action_privacy;
    public static final int action_settings;
    public static final int action_terms;
    /**
     * A field with an initializer like this one is a constant variable. Other classes compiled
     * against it keep the literal 2131296330 in their own bytecode, so a changed value reaches
     * them only when they are recompiled. Reading it also does not trigger initialization of this
     * class.
     */
    public static final int action_text = 2131296330;
    public static final int actions = 2131296331;
    public static final int activity_chooser_view_content = 2131296332;
    /**
     * This run of blank finals, through activity_news_main_header_background, is filled in the
     * static block with values from 2131296333 to 2131296357, in the same order as these
     * declarations. Any read of one of them first initializes the class, which runs the static
     * block, so callers always see the assigned value and never the default zero.
     */
    public static final int activity_feed_lock_screen_date;
    public static final int activity_feed_lock_screen_dow;
    public static final int activity_feed_lock_screen_progress_bar;
    public static final int activity_feed_lock_screen_progress_bar_background;
    public static final int activity_feed_lock_screen_short_date;
    public static final int activity_feed_lock_screen_short_scroll_view;
    public static final int activity_feed_lock_screen_short_settings;
    public static final int activity_feed_lock_screen_time;
    public static final int activity_feed_lock_screen_unlocker;
    public static final int activity_lockscreen_banner_container;
    public static final int activity_lockscreen_mpu_container;
    public static final int activity_lockscreen_offline_image;
    public static final int activity_lockscreen_offline_text;
    public static final int activity_lockscreen_shimmer_container;
    public static final int activity_news_main_back_button;
    public static final int activity_news_main_card_interests;
    public static final int activity_news_main_card_lockcreen_settings;
    public static final int activity_news_main_card_newsfeed;
    public static final int activity_news_main_card_unlock_options;
    public static final int activity_news_main_header_background;
    /**
     * activity_news_main_header_icon holds 2131296358, one above
     * activity_news_main_header_background (2131296357), which is set in the static block. Inline
     * and blank fields share one numbering, so a value can't be judged free from the inline fields
     * alone.
     */
    public static final int activity_news_main_header_icon = 2131296358;
    public static final int activity_news_main_interests_title = 2131296359;
    public static final int activity_news_main_lockscreen_settings_title = 2131296360;
    public static final int activity_news_main_newsfeed_title = 2131296361;
    /**
     * Blank final set to 2131296362 in the static block. That value lies between
     * activity_news_main_newsfeed_title (2131296361) and activity_news_main_unlock_title
     * (2131296364), both of which are inline constants.
     */
    public static final int activity_news_main_root;
    public static final int activity_news_main_unlock_title = 2131296364;
    /**
     * ad_frame (2131296370) sorts after every activity_ name because "ad" is greater than "ac" at
     * the second character.
     */
    public static final int ad_frame = 2131296370;
    public static final int ad_layout = 2131296371;
    public static final int add = 2131296372;
    public static final int adjust_height = 2131296373;
    public static final int adjust_width = 2131296374;
    /**
     * advert_image is set to 2131296375 in the static block. It sits between adjust_width
     * (2131296374) and alertTitle (2131296376).
     */
    public static final int advert_image;
    public static final int alertTitle = 2131296376;
    public static final int always = 2131296378;
    public static final int async = 2131296381;
    public static final int auto = 2131296382;
    /**
     * back is set to 2131296383 in the static block, so it can't serve as a case label in a switch
     * over view ids. Inline neighbours such as banner_body (2131296388) can.
     */
    public static final int back;
    public static final int banner_body = 2131296388;
    public static final int banner_content_root = 2131296389;
    public static final int banner_image;
    public static final int banner_root = 2131296392;
    public static final int banner_title = 2131296393;
    public static final int beginning = 2131296395;
    public static final int blocking = 2131296396;
    public static final int body_scroll = 2131296397;
    public static final int bottom = 2131296402;
    public static final int bottom_to_top = 2131296403;
    public static final int browser_actions_header_text = 2131296405;
    public static final int browser_actions_menu_item_icon = 2131296406;
    public static final int browser_actions_menu_item_text = 2131296407;
    public static final int browser_actions_menu_items = 2131296408;
    public static final int browser_actions_menu_view = 2131296409;
    public static final int button = 2131296410;
    public static final int buttonPanel = 2131296411;
    public static final int button_bar = 2131296412;
    public static final int cancel_action;
    public static final int cancel_button = 2131296414;
    public static final int card_content_root = 2131296415;
    public static final int card_root = 2131296416;
    public static final int center = 2131296428;
    public static final int checkBoxDescription = 2131296432;
    public static final int checkbox = 2131296433;
    public static final int checked = 2131296434;
    public static final int chip = 2131296435;
    /**
     * chip (2131296435) precedes chip1 (2131296436) because a name that is a prefix of another
     * sorts first. chip_group (2131296439) follows chip3 because '_' sorts above the digits.
     */
    public static final int chip1 = 2131296436;
    public static final int chip2 = 2131296437;
    public static final int chip3 = 2131296438;
    public static final int chip_group = 2131296439;
    public static final int chronometer = 2131296440;
    /**
     * circle is set to 2131296441 in the static block. It follows chronometer (2131296440) because
     * "ci" sorts after "ch".
     */
    public static final int circle;
    public static final int clear_text = 2131296442;
    public static final int close = 2131296445;
    public static final int closeView = 2131296447;
    public static final int collapseActionView = 2131296452;
    public static final int collapse_button = 2131296453;
    public static final int confirm_button = 2131296455;
    public static final int container = 2131296458;
    public static final int content = 2131296459;
    public static final int contentPanel = 2131296460;
    /**
     * The name is used exactly as declared. It is set to 2131296462 in the static block, after
     * contentPanel (2131296460) and before coordinator (2131296463), because "contr" sorts after
     * "conte" and before "coo".
     */
    public static final int contraintLayout;
    public static final int coordinator = 2131296463;
    public static final int count_down = 2131296464;
    public static final int custom = 2131296466;
    public static final int customPanel = 2131296467;
    public static final int customactivityoncrash_error_activity_image = 2131296468;
    public static final int customactivityoncrash_error_activity_more_info_button = 2131296469;
    public static final int customactivityoncrash_error_activity_restart_button = 2131296470;
    public static final int cut = 2131296471;
    public static final int dark = 2131296472;
    public static final int date_picker_actions = 2131296473;
    public static final int decor_content_parent = 2131296474;
    public static final int default_activity_button = 2131296475;
    /**
     * delimiter1 to delimiter4 hold four consecutive values, 2131296476 to 2131296479. Here a
     * single digit suffix makes text order and numeric order agree.
     */
    public static final int delimiter1 = 2131296476;
    public static final int delimiter2 = 2131296477;
    public static final int delimiter3 = 2131296478;
    public static final int delimiter4 = 2131296479;
    /**
     * description is set to 2131296480 in the static block, directly before design_bottom_sheet
     * (2131296481).
     */
    public static final int description;
    public static final int design_bottom_sheet = 2131296481;
    public static final int design_menu_item_action_area = 2131296482;
    public static final int design_menu_item_action_area_stub = 2131296483;
    public static final int design_menu_item_text = 2131296484;
    public static final int design_navigation_view = 2131296485;
    public static final int dialog_button = 2131296487;
    public static final int disableHome = 2131296513;
    public static final int do_earn_background = 2131296517;
    public static final int do_earn_icon = 2131296518;
    public static final int do_earn_title = 2131296519;
    public static final int dropdown_menu = 2131296523;
    public static final int edit_query = 2131296526;
    public static final int end = 2131296529;
    public static final int endCardLayout = 2131296530;
    public static final int endCardView = 2131296531;
    public static final int end_padder = 2131296532;
    public static final int expand_activities_button = 2131296536;
    public static final int expanded_menu = 2131296537;
    public static final int fade = 2131296538;
    public static final int fill = 2131296541;
    public static final int filled = 2131296544;
    public static final int fixed = 2131296546;
    public static final int floating = 2131296547;
    public static final int forever = 2131296548;
    public static final int fragment_container_view_tag = 2131296550;
    public static final int ghost_view = 2131296579;
    public static final int ghost_view_holder = 2131296580;
    public static final int glide_custom_view_target_tag = 2131296581;
    public static final int gone = 2131296582;
    public static final int group_divider = 2131296583;
    public static final int guideline = 2131296585;
    public static final int guidelineLeft = 2131296586;
    public static final int guidelineRight = 2131296587;
    public static final int header_toolbar = 2131296589;
    /**
     * hold_to_unlock_text is set to 2131296603 in the static block, just below home (2131296604),
     * because "hol" sorts before "hom".
     */
    public static final int hold_to_unlock_text;
    public static final int home = 2131296604;
    public static final int homeAsUp = 2131296605;
    public static final int ic_context_icon = 2131296611;
    public static final int icon = 2131296612;
    public static final int icon_frame = 2131296614;
    public static final int icon_group = 2131296615;
    public static final int icon_only = 2131296616;
    public static final int ifRoom = 2131296617;
    public static final int image = 2131296618;
    public static final int imageView = 2131296619;
    /**
     * imageView (2131296619) and imageView8 (2131296622) sort before image_content_root
     * (2131296623) because 'V' and '8' both have lower codes than '_'.
     */
    public static final int imageView8 = 2131296622;
    public static final int image_content_root = 2131296623;
    public static final int image_root = 2131296624;
    public static final int image_view = 2131296625;
    public static final int info = 2131296630;
    /**
     * interest_image, interest_name and interests_grid get 2131296631, 2131296632 and 2131296633
     * in the static block. interests_grid comes last because 's' sorts above '_'.
     */
    public static final int interest_image;
    public static final int interest_name;
    public static final int interests_grid;
    public static final int invisible = 2131296634;
    public static final int italic = 2131296641;
    public static final int item_touch_helper_previous_elevation = 2131296642;
    public static final int labeled = 2131296643;
    public static final int largeLabel = 2131296644;
    public static final int left = 2131296646;
    public static final int left_to_right = 2131296647;
    public static final int licensing = 2131296648;
    public static final int licensing_layout;
    public static final int light = 2131296650;
    /**
     * line1 (2131296651) and line3 (2131296652) come before linear (2131296653) because digits
     * sort below letters.
     */
    public static final int line1 = 2131296651;
    public static final int line3 = 2131296652;
    public static final int linear = 2131296653;
    public static final int listMode = 2131296654;
    public static final int list_item = 2131296655;
    public static final int loadingLayout;
    public static final int loading_spinner = 2131296658;
    public static final int loading_text = 2131296659;
    /**
     * lock_screen (2131296660) and lock_screen_toolbar (2131296662) come before
     * lockscreen_status_settings (2131296663) because '_' sorts below 's'. All three are blank
     * finals set in the static block.
     */
    public static final int lock_screen;
    public static final int lock_screen_toolbar;
    public static final int lockscreen_status_settings;
    public static final int logo;
    public static final int logo_image;
    public static final int masked = 2131296667;
    public static final int media_actions = 2131296668;
    public static final int message;
    public static final int message_body = 2131296674;
    public static final int message_title = 2131296675;
    public static final int middle = 2131296676;
    public static final int mini = 2131296677;
    /**
     * minimum is set to 2131296678 in the static block, between mini (2131296677) and
     * modal_content_root (2131296679).
     */
    public static final int minimum;
    public static final int modal_content_root = 2131296679;
    public static final int modal_root = 2131296680;
    public static final int month_grid = 2131296682;
    public static final int month_navigation_bar = 2131296683;
    public static final int month_navigation_fragment_toggle = 2131296684;
    public static final int month_navigation_next = 2131296685;
    public static final int month_navigation_previous = 2131296686;
    public static final int month_title = 2131296687;
    public static final int mpu_image;
    /**
     * The mtrl_ ids run in one block from 2131296690 to 2131296709, ordered by the text that
     * follows the shared prefix.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296690;
    public static final int mtrl_calendar_days_of_week = 2131296691;
    public static final int mtrl_calendar_frame = 2131296692;
    public static final int mtrl_calendar_main_pane = 2131296693;
    public static final int mtrl_calendar_months = 2131296694;
    public static final int mtrl_calendar_selection_frame = 2131296695;
    public static final int mtrl_calendar_text_input_frame = 2131296696;
    public static final int mtrl_calendar_year_selector_frame = 2131296697;
    public static final int mtrl_card_checked_layer_id = 2131296698;
    public static final int mtrl_child_content_container = 2131296699;
    public static final int mtrl_internal_children_alpha_tag = 2131296700;
    public static final int mtrl_picker_fullscreen = 2131296701;
    public static final int mtrl_picker_header = 2131296702;
    public static final int mtrl_picker_header_selection_text = 2131296703;
    public static final int mtrl_picker_header_title_and_selection = 2131296704;
    public static final int mtrl_picker_header_toggle = 2131296705;
    public static final int mtrl_picker_text_input_date = 2131296706;
    public static final int mtrl_picker_text_input_range_end = 2131296707;
    public static final int mtrl_picker_text_input_range_start = 2131296708;
    public static final int mtrl_picker_title_text = 2131296709;
    public static final int multiply = 2131296710;
    public static final int mute = 2131296711;
    public static final int muteView = 2131296712;
    public static final int navigation_header_container = 2131296719;
    public static final int never = 2131296724;
    public static final int nimbus_inline_controller = 2131296731;
    public static final int nimbus_web_view = 2131296732;
    public static final int none = 2131296734;
    public static final int normal = 2131296735;
    /**
     * not_now is set to 2131296736 in the static block, between none (2131296734) and note
     * (2131296737). "not_" sorts before "note" because '_' is below 'e'.
     */
    public static final int not_now;
    public static final int note = 2131296737;
    public static final int notification_background = 2131296738;
    public static final int notification_main_column = 2131296739;
    public static final int notification_main_column_container = 2131296740;
    public static final int off = 2131296742;
    public static final int offlineLayout;
    public static final int okButton;
    public static final int ok_action;
    public static final int on = 2131296749;
    /**
     * onOffSettingsSwitch (2131296750) follows on (2131296749) because a name that is a prefix
     * sorts first. It is a blank final set in the static block.
     */
    public static final int onOffSettingsSwitch;
    public static final int optInConfirmationCheckBox = 2131296751;
    public static final int optInDialogMessage;
    public static final int optInDialogOkButton = 2131296753;
    /**
     * opt_out_image_view (2131296754) sorts after the optIn names and before optionHoldToUnlock
     * (2131296755) because '_' lies between 'I' and 'i' in character codes.
     */
    public static final int opt_out_image_view;
    public static final int optionHoldToUnlock;
    public static final int optionSwipeToUnlock;
    public static final int os_bgimage_notif_bgimage = 2131296757;
    public static final int os_bgimage_notif_bgimage_align_layout = 2131296758;
    public static final int os_bgimage_notif_bgimage_right_aligned = 2131296759;
    public static final int os_bgimage_notif_body = 2131296760;
    public static final int os_bgimage_notif_title = 2131296761;
    public static final int other_settings = 2131296762;
    public static final int outline = 2131296763;
    public static final int packed = 2131296768;
    public static final int parallax = 2131296771;
    public static final int parent = 2131296772;
    public static final int parentPanel = 2131296773;
    public static final int parent_matrix = 2131296774;
    public static final int password_toggle = 2131296778;
    public static final int percent = 2131296780;
    public static final int pin = 2131296785;
    public static final int placeholder = 2131296786;
    public static final int primary_button = 2131296788;
    public static final int privacy_layout;
    public static final int privacy_policy = 2131296791;
    public static final int progress_circular = 2131296793;
    public static final int progress_horizontal = 2131296794;
    public static final int radial = 2131296801;
    public static final int radio = 2131296802;
    public static final int read;
    public static final int read_button;
    public static final int read_feed_button;
    public static final int read_news;
    public static final int recycler_view = 2131296809;
    /**
     * This run of blank finals is set to 2131296810 through 2131296820. The item_pager_ entries
     * fall between item_image_container and item_time because "item_p" sorts before "item_t". For
     * example, item_pager_view_pager is 2131296818 and item_time is 2131296819.
     */
    public static final int recyclerview_feed_lock_screen_item_ad_tag;
    public static final int recyclerview_feed_lock_screen_item_image;
    public static final int recyclerview_feed_lock_screen_item_image_container;
    public static final int recyclerview_feed_lock_screen_item_pager_item_ad_tag;
    public static final int recyclerview_feed_lock_screen_item_pager_item_image;
    public static final int recyclerview_feed_lock_screen_item_pager_item_image_container;
    public static final int recyclerview_feed_lock_screen_item_pager_item_time;
    public static final int recyclerview_feed_lock_screen_item_pager_item_title;
    public static final int recyclerview_feed_lock_screen_item_pager_view_pager;
    public static final int recyclerview_feed_lock_screen_item_time;
    public static final int recyclerview_feed_lock_screen_item_title;
    public static final int refresh;
    public static final int replayView = 2131296822;
    public static final int restart = 2131296827;
    public static final int reverse = 2131296828;
    public static final int right = 2131296831;
    public static final int right_icon = 2131296832;
    public static final int right_side = 2131296833;
    public static final int right_to_left = 2131296834;
    /**
     * root is set to 2131296837 in the static block. Code that needs it as a switch case label has
     * to use if/else comparisons instead, because a blank final is not a constant expression.
     */
    public static final int root;
    public static final int rounded = 2131296838;
    public static final int row_index_key = 2131296839;
    /**
     * save_changes is set to 2131296840 in the static block, just before save_non_transition_alpha
     * (2131296841).
     */
    public static final int save_changes;
    public static final int save_non_transition_alpha = 2131296841;
    public static final int save_overlay_view = 2131296842;
    public static final int scale = 2131296843;
    public static final int screen = 2131296844;
    public static final int scrollIndicatorDown = 2131296846;
    public static final int scrollIndicatorUp = 2131296847;
    public static final int scrollView = 2131296848;
    public static final int scrollable = 2131296849;
    public static final int search_badge = 2131296851;
    public static final int search_bar = 2131296852;
    public static final int search_button = 2131296853;
    public static final int search_close_btn = 2131296854;
    public static final int search_edit_frame = 2131296855;
    public static final int search_go_btn = 2131296856;
    public static final int search_mag_icon = 2131296857;
    public static final int search_plate = 2131296858;
    public static final int search_src_text = 2131296859;
    public static final int search_voice_btn = 2131296860;
    public static final int secondary_button = 2131296861;
    public static final int seekbar = 2131296862;
    public static final int seekbar_value = 2131296863;
    public static final int select_dialog_listview = 2131296864;
    public static final int selected = 2131296865;
    public static final int send_app_feedback = 2131296866;
    public static final int send_feedback_layout;
    /**
     * share is set to 2131296881 in the static block, before shortcut (2131296883) because "sha"
     * sorts before "sho".
     */
    public static final int share;
    public static final int shortcut = 2131296883;
    public static final int showCustom = 2131296884;
    public static final int showHome = 2131296885;
    public static final int showTitle = 2131296886;
    public static final int skipView = 2131296916;
    public static final int slide = 2131296917;
    public static final int smallLabel = 2131296918;
    /**
     * The smf ids are consecutive, from smfClose (2131296919) to smfTitle (2131296930). Within
     * them, smfOption1 (2131296924) precedes smfOption1Text (2131296925) by the prefix rule.
     */
    public static final int smfClose = 2131296919;
    public static final int smfConsentCheckbox = 2131296920;
    public static final int smfConsentText = 2131296921;
    public static final int smfContinueAction = 2131296922;
    public static final int smfLogo = 2131296923;
    public static final int smfOption1 = 2131296924;
    public static final int smfOption1Text = 2131296925;
    public static final int smfOption2 = 2131296926;
    public static final int smfOption2Text = 2131296927;
    public static final int smfOption3 = 2131296928;
    public static final int smfOption3Text = 2131296929;
    public static final int smfTitle = 2131296930;
    public static final int snackbar_action = 2131296931;
    public static final int snackbar_text = 2131296932;
    public static final int source_name;
    public static final int spacer = 2131296936;
    public static final int spinner = 2131296937;
    public static final int split_action_bar = 2131296938;
    public static final int spread = 2131296939;
    public static final int spread_inside = 2131296940;
    public static final int src_atop = 2131296941;
    public static final int src_in = 2131296942;
    public static final int src_over = 2131296943;
    public static final int standard = 2131296944;
    public static final int start = 2131296945;
    public static final int status_bar_latest_event_content = 2131296946;
    public static final int stretch = 2131296947;
    public static final int submenuarrow = 2131296948;
    public static final int submit_area = 2131296949;
    public static final int switchWidget = 2131296951;
    public static final int tabMode = 2131296952;
    /**
     * The tag_ ids run from 2131296955 to 2131296962 in text order of their suffixes.
     */
    public static final int tag_accessibility_actions = 2131296955;
    public static final int tag_accessibility_clickable_spans = 2131296956;
    public static final int tag_accessibility_heading = 2131296957;
    public static final int tag_accessibility_pane_title = 2131296958;
    public static final int tag_screen_reader_focusable = 2131296959;
    public static final int tag_transition_group = 2131296960;
    public static final int tag_unhandled_key_event_manager = 2131296961;
    public static final int tag_unhandled_key_listeners = 2131296962;
    public static final int terms_layout;
    public static final int terms_of_use = 2131296967;
    public static final int test_checkbox_android_button_tint = 2131296968;
    public static final int test_checkbox_app_button_tint = 2131296969;
    public static final int text = 2131296970;
    public static final int text2 = 2131296971;
    public static final int textSpacerNoButtons = 2131296973;
    public static final int textSpacerNoTitle = 2131296974;
    public static final int text_input_end_icon = 2131296979;
    public static final int text_input_start_icon = 2131296980;
    public static final int textinput_counter = 2131296981;
    public static final int textinput_error = 2131296982;
    public static final int textinput_helper_text = 2131296983;
    public static final int textinput_placeholder = 2131296984;
    public static final int textinput_prefix_text = 2131296985;
    public static final int textinput_suffix_text = 2131296986;
    public static final int textureView = 2131296987;
    /**
     * time (2131296992), time_display (2131296993) and title (2131296995) are blank finals set in
     * the static block. title sits just below the inline titleDividerNoCustom (2131296996).
     */
    public static final int time;
    public static final int time_display;
    public static final int title;
    public static final int titleDividerNoCustom = 2131296996;
    public static final int title_template = 2131296998;
    public static final int toolbar = 2131296999;
    public static final int top = 2131297000;
    public static final int topPanel = 2131297001;
    public static final int top_to_bottom = 2131297007;
    public static final int touch_outside = 2131297008;
    public static final int transition_current_scene = 2131297009;
    public static final int transition_layout_save = 2131297010;
    public static final int transition_position = 2131297011;
    public static final int transition_scene_layoutid_cache = 2131297012;
    public static final int transition_transform = 2131297013;
    public static final int tv_context_text = 2131297022;
    public static final int unchecked = 2131297023;
    public static final int uniform = 2131297024;
    public static final int unlabeled = 2131297025;
    /**
     * unlockMessage (2131297026) sorts before unlock_camera (2131297027) because 'M' is below '_'.
     * unlocker (2131297032) sorts after unlock_unlock (2131297031) because 'e' is above '_'.
     */
    public static final int unlockMessage;
    public static final int unlock_camera;
    public static final int unlock_description = 2131297028;
    public static final int unlock_options = 2131297029;
    public static final int unlock_title = 2131297030;
    public static final int unlock_unlock;
    public static final int unlocker;
    public static final int up = 2131297033;
    /**
     * update_remote_config is set to 2131297039 in the static block, before useLogo (2131297040)
     * because "upd" sorts before "use".
     */
    public static final int update_remote_config;
    public static final int useLogo = 2131297040;
    /**
     * versionText is set to 2131297047 in the static block, just below videoPlayerLayout
     * (2131297048).
     */
    public static final int versionText;
    public static final int videoPlayerLayout = 2131297048;
    public static final int view_offset_helper = 2131297049;
    public static final int view_progress_bar = 2131297050;
    public static final int view_progress_text = 2131297051;
    public static final int visible = 2131297052;
    public static final int visible_removing_fragment_view_tag = 2131297053;
    public static final int web_dialog_dismiss_button = 2131297054;
    public static final int web_dialog_progress_bar = 2131297055;
    public static final int web_dialog_web_view = 2131297056;
    public static final int wide = 2131297058;
    public static final int withText = 2131297059;
    public static final int withinBounds = 2131297060;
    public static final int wrap = 2131297061;
    public static final int wrap_content = 2131297062;
    /**
     * The last and largest id in the class. It is 808 above ALT (2131297064 - 2131296256), and
     * every value stays below the int maximum of 2147483647.
     */
    public static final int zero_corner_chip = 2131297064;

    static {
        // Gives each blank final its value exactly once, the first time the class is initialized.
        // The assignments follow the declaration order, but nothing here reads another field, so
        // their order does not change any result. A new blank field needs an assignment here, or
        // the class won't compile.
        action_interests = 2131296321;
        action_privacy = 2131296327;
        action_settings = 2131296328;
        action_terms = 2131296329;
        activity_feed_lock_screen_date = 2131296333;
        activity_feed_lock_screen_dow = 2131296334;
        activity_feed_lock_screen_progress_bar = 2131296335;
        activity_feed_lock_screen_progress_bar_background = 2131296336;
        activity_feed_lock_screen_short_date = 2131296337;
        activity_feed_lock_screen_short_scroll_view = 2131296338;
        activity_feed_lock_screen_short_settings = 2131296339;
        activity_feed_lock_screen_time = 2131296340;
        activity_feed_lock_screen_unlocker = 2131296341;
        activity_lockscreen_banner_container = 2131296342;
        activity_lockscreen_mpu_container = 2131296343;
        activity_lockscreen_offline_image = 2131296344;
        activity_lockscreen_offline_text = 2131296345;
        activity_lockscreen_shimmer_container = 2131296346;
        activity_news_main_back_button = 2131296348;
        activity_news_main_card_interests = 2131296353;
        activity_news_main_card_lockcreen_settings = 2131296354;
        activity_news_main_card_newsfeed = 2131296355;
        activity_news_main_card_unlock_options = 2131296356;
        activity_news_main_header_background = 2131296357;
        activity_news_main_root = 2131296362;
        advert_image = 2131296375;
        back = 2131296383;
        banner_image = 2131296391;
        // cancel_action (2131296413) sits just below the inline cancel_button (2131296414).
        // "cancel_a" sorts before "cancel_b".
        cancel_action = 2131296413;
        circle = 2131296441;
        contraintLayout = 2131296462;
        description = 2131296480;
        hold_to_unlock_text = 2131296603;
        interest_image = 2131296631;
        interest_name = 2131296632;
        interests_grid = 2131296633;
        licensing_layout = 2131296649;
        loadingLayout = 2131296656;
        // lock_screen gets 2131296660 and lock_screen_toolbar gets 2131296662. The value in
        // between belongs to no field in this class, so the two values here are not consecutive.
        lock_screen = 2131296660;
        lock_screen_toolbar = 2131296662;
        lockscreen_status_settings = 2131296663;
        logo = 2131296665;
        logo_image = 2131296666;
        message = 2131296672;
        minimum = 2131296678;
        mpu_image = 2131296689;
        not_now = 2131296736;
        offlineLayout = 2131296745;
        okButton = 2131296746;
        ok_action = 2131296747;
        onOffSettingsSwitch = 2131296750;
        optInDialogMessage = 2131296752;
        opt_out_image_view = 2131296754;
        optionHoldToUnlock = 2131296755;
        optionSwipeToUnlock = 2131296756;
        privacy_layout = 2131296790;
        read = 2131296804;
        read_button = 2131296805;
        read_feed_button = 2131296806;
        read_news = 2131296807;
        // These eleven assignments give the recyclerview_ fields consecutive values, 2131296810 to
        // 2131296820, in the same order as their declarations.
        recyclerview_feed_lock_screen_item_ad_tag = 2131296810;
        recyclerview_feed_lock_screen_item_image = 2131296811;
        recyclerview_feed_lock_screen_item_image_container = 2131296812;
        recyclerview_feed_lock_screen_item_pager_item_ad_tag = 2131296813;
        recyclerview_feed_lock_screen_item_pager_item_image = 2131296814;
        recyclerview_feed_lock_screen_item_pager_item_image_container = 2131296815;
        recyclerview_feed_lock_screen_item_pager_item_time = 2131296816;
        recyclerview_feed_lock_screen_item_pager_item_title = 2131296817;
        recyclerview_feed_lock_screen_item_pager_view_pager = 2131296818;
        recyclerview_feed_lock_screen_item_time = 2131296819;
        recyclerview_feed_lock_screen_item_title = 2131296820;
        refresh = 2131296821;
        root = 2131296837;
        save_changes = 2131296840;
        send_feedback_layout = 2131296867;
        share = 2131296881;
        source_name = 2131296935;
        terms_layout = 2131296966;
        time = 2131296992;
        time_display = 2131296993;
        title = 2131296995;
        unlockMessage = 2131297026;
        unlock_camera = 2131297027;
        unlock_unlock = 2131297031;
        unlocker = 2131297032;
        update_remote_config = 2131297039;
        // The last assignment, versionText = 2131297047. Once the block finishes, every blank
        // final holds its id and no field still reads as zero.
        versionText = 2131297047;
    }
}
