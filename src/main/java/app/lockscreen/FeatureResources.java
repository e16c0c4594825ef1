/*
 * Holds integer ids for boolean resources as static final int constants. The ids run consecutively
 * from the first field to the last, in the alphabetical order of the field names.
 */
package app.lockscreen;

/**
 * Boolean resource ids.
 */
public final class FeatureResources {

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
    public static final int enable_http_logging = 2131034116;
    public static final int enable_system_alarm_service_default = 2131034117;
    public static final int enable_system_foreground_service_default = 2131034118;
    public static final int enable_system_job_service_default = 2131034119;
    public static final int firebase_analytics_collection_deactivated = 2131034120;
    public static final int firebase_analytics_collection_enabled = 2131034121;
    public static final int firebase_crashlytics_collection_enabled = 2131034122;
    public static final int isTablet = 2131034123;
    public static final int is_settings_icon_enabled = 2131034124;
    public static final int loclscreen_unlock_switch_feature_enabled = 2131034125;
    public static final int mtrl_btn_textappearance_all_caps = 2131034126;
    /**
     * This field is declared blank and assigned in the static block, so unlike the other fields it
     * is not a compile-time constant. Other classes read it at run time instead of having the
     * value inlined, and it can't be a switch case label.
     */
    public static final int nimbus_debug;
    public static final int workmanager_test_configuration = 2131034128;

    static {
        nimbus_debug = 2131034127;
    }

}
