/*
 * Declares no members; HelpPresenter casts any instance it receives to HelpActivity.
 */
package app.ui.contract;

public interface HelpView {
}
