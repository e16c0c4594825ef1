package app.mraid.core;

/**
 * Starts a piece of work in three steps, prepare, launch and, when tracking is enabled, track.
 * mState is 0 before the first start and 1 after it; start() runs only once ready is set.
 */
public class BaseStarter {

    public int mState;
    public boolean ready;
    public boolean trackingEnabled;

    public void start() {
        if (!ready) {
            return;
        }
        mState = 1;
        prepare();
        launch();
        if (trackingEnabled) {
            track();
        }
    }

    /**
     * Steps for subclasses; each does nothing here.
     */
    public void prepare() {
    }

    public void launch() {
    }

    public void track() {
    }
}
