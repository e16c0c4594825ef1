/*
 * Integer ids of boolean resources, sorted by name, with values that rise in the same order from
 * 2131034112 to 2131034128. The ids with initializers are compile-time constants, so classes
 * compiled against them keep the value from their own build.
 */
package app.sdk;

/**
 * Boolean resource ids.
 */
public final class BooleanResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
    /**
     * A blank final, so it is not a compile-time constant. It cannot serve as a switch case label,
     * and it is read at run time.
     */
    public static final int enable_http_logging;
    public static final int enable_system_alarm_service_default = 2131034117;
    public static final int enable_system_foreground_service_default = 2131034118;
    public static final int enable_system_job_service_default = 2131034119;
    public static final int firebase_analytics_collection_deactivated = 2131034120;
    public static final int firebase_analytics_collection_enabled = 2131034121;
    public static final int firebase_crashlytics_collection_enabled;
    public static final int loclscreen_unlock_switch_feature_enabled;
    public static final int mtrl_btn_textappearance_all_caps = 2131034126;
    /**
     * 2131034127 lies in a gap and has no constant here, as do 2131034123 and 2131034124.
     */
    public static final int workmanager_test_configuration = 2131034128;

    static {
        // The static block runs at class initialization and gives the three blank finals their
        // values. Reading any of them from another class triggers that initialization.
        enable_http_logging = 2131034116;
        firebase_crashlytics_collection_enabled = 2131034122;
        loclscreen_unlock_switch_feature_enabled = 2131034125;
    }
}
