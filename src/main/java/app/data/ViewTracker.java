/*
 * A LoadingDialog subclass that keeps a LockscreenTracker and declares a callback for visibility
 * changes.
 */
package app.data;

import app.network.LoadingDialog;

public class ViewTracker extends LoadingDialog {
    public LockscreenTracker analytics;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public ViewTracker(LockscreenTracker analytics) {
        this.analytics = analytics;
    }

}
