/*
 * Declares one parameterless void callback method for callers to implement.
 */
package app.callback;

public interface Callback2 {

    void call();
}
