/*
 * BaseStarter subclass whose start runs prepare, then launch, then track when trackingEnabled.
 */
package app.mraid.core;

/**
 * Starter：仅在状态为 0 且已就绪时启动
 */
public class OneShotStarter extends BaseStarter {

    @Override
    public void start() {
        if (mState != 0 || !ready) {//防误调
            return;
        }
        // Set before prepare, so any repeated call returns early.
        mState = 1;
        prepare();
        launch();
        if (trackingEnabled) {
            track();
        }
    }
}
