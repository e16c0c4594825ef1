package app.taboola.impl;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import f.m.a.util.TaboolaLogger;

/**
 * Sends messages to the SDK monitor app once it is connected; without it they are dropped.
 */
public class SdkMonitorManager {

    public Messenger monitorMessenger;

    public void sendMessage(int what, Bundle data, Messenger replyTo) {
        Messenger target = monitorMessenger;
        if (target == null) {
            return;
        }
        Message message = Message.obtain(null, what);
        message.setData(data);
        message.replyTo = replyTo;
        try {
            target.send(message);
        } catch (RemoteException e) {
            monitorMessenger = null;
            TaboolaLogger.debug("SdkMonitorManager", "Monitor gone: " + e.getMessage());
        }
    }
}
