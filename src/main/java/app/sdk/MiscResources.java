/*
 * Integer ids of xml resources, with values that rise in declaration order from 2132017152 to
 * 2132017160. 2132017154 has no constant here.
 */
package app.sdk;

/**
 * Xml resource ids.
 */
public final class MiscResources {
  public static final int image_share_filepaths = 2132017152;

  public static final int network_security_config = 2132017153;

  /**
   * A blank final assigned in the static block, so unlike the others it is not a compile-time
   * constant and is read at run time.
   */
  public static final int remote_config_defaults;

  public static final int standalone_badge = 2132017156;

  public static final int standalone_badge_gravity_bottom_end = 2132017157;

  public static final int standalone_badge_gravity_bottom_start = 2132017158;

  public static final int standalone_badge_gravity_top_start = 2132017159;

  public static final int standalone_badge_offset = 2132017160;

  static {
    // Gives remote_config_defaults the value 2132017155 when the class is initialized.
    remote_config_defaults = 2132017155;
  }
}
