/*
 * One-method contract with no arguments or result; callers decide when refresh() runs.
 */
package app.lockscreen;

public interface Refreshable {
    void refresh();
}
