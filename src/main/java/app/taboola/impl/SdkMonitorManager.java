package app.taboola.impl;

import android.os.Bundle;
import android.os.Messenger;

/**
 * Sends messages to the SDK monitor app; no monitor app connects here, so they are dropped.
 */
public class SdkMonitorManager {

    public void sendMessage(int what, Bundle data, Messenger replyTo) {
    }
}
