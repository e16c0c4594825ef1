// Stand-in for OneSignal 3's NotificationOpenedReceiver: the tap on a push that the OneSignal
// stand-in (f.h.q.c) showed comes here, and goes on to the app's opened handler given to z1.w.
package com.onesignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import f.h.d1;
import f.h.z1;

public class NotificationOpenedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (z1.openedHandler != null) {
            z1.openedHandler.a(new d1(intent.getExtras() != null ? intent.getExtras() : new Bundle()));
        }
    }
}
