/*
 * Holds a ViewTracker and a visibility listener as an OptInListener, adding no methods of its own.
 */
package app.data;

import app.optin.ui.OptInDialogFragment;

public class TrackingListener implements OptInDialogFragment.OptInListener {

    public final ViewTracker tracker;
    public final ViewTracker.VisibilityListener listener;

    public TrackingListener(ViewTracker tracker, ViewTracker.VisibilityListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }
}
