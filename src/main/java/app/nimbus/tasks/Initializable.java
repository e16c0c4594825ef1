package app.nimbus.tasks;

/**
 * This interface is used for one-time initialization of required components.
 */
public interface Initializable {
  /**
   * Called once per Nimbus construction, on the constructing thread, before background
   * initialization.
   */
  void init();
}
