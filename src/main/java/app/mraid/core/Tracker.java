/*
 * Interface with no methods, so implementing it requires nothing.
 */
package app.mraid.core;

public interface Tracker {
}
