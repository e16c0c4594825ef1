/*
 * Two-method contract, close() and stop(); the interface imposes no order between them.
 */
package app.lockscreen;

public interface Stoppable {
    void close();
    void stop();
}
