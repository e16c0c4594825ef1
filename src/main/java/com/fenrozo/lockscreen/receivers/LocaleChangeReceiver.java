/*
 * Handles a locale change. It logs the new default locale, deletes the cache directory and resets
 * the SdkDatabase through FlowManager. It then relaunches the app in a new task and ends the
 * process. A failure while deleting the cache is caught, so the database reset and the restart
 * still run.
 */
package com.fenrozo.lockscreen.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.raizlabs.android.dbflow.config.FlowManager;

import f.i.a.a.a.b_2;
import f.i.a.a.a.c;
import app.lockscreen.LockscreenManager;

import java.io.File;
import java.util.Locale;

import app.sdk.database.SdkDatabase;
import app.network.Logger;

public class LocaleChangeReceiver extends BroadcastReceiver {

    /**
     * Deletes depth-first, so children go before their directory. The first failure stops the walk
     * and returns false; anything already deleted stays gone. Null, or a path that is neither a
     * directory nor a file, returns false.
     */
    public final boolean deleteRecursively(File file) {

        if (file == null)
            return false;

        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child)))
                    return false;
            }
            return file.delete();
        }

        if (file.isFile()) {
            return file.delete();
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LockscreenManager lockscreenManager = LockscreenManager.getInstance();
        lockscreenManager.appComponent.inject(this);
        String msg = "Locale has changed: " + Locale.getDefault();
        Logger.logInfoWithTag(LocaleChangeReceiver.class.getSimpleName(), msg);

        try {
            File dir = context.getCacheDir();
            // Removes the cache directory itself, not only its contents; the boolean result is
            // ignored.
            deleteRecursively(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FlowManager.d(SdkDatabase.class).d();

        // Delete the database file and open it again with the same configuration
        c databaseHelper = FlowManager.d(SdkDatabase.class);
        // Read before the reset so the same value can be passed back to c afterwards.
        b_2 databaseConfig = databaseHelper.j;
        boolean isResetting = databaseHelper.h;
        if (!isResetting) {
            if (!isResetting) {
                databaseHelper.h = true;
                databaseHelper.d();
                Context databaseContext = FlowManager.c();
                databaseContext.deleteDatabase(databaseHelper.f());
                databaseHelper.f = null;
                databaseHelper.h = false;
            }

            databaseHelper.c(databaseConfig);

            databaseHelper.g().u();
        }

        // Restart the app
        try {
            // getLaunchIntentForPackage returns null when the app has no launch activity. The
            // exception that follows is logged below and does not crash the receiver.
            Intent restartIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName() );
            ComponentName componentName = restartIntent.getComponent();
            Intent mainIntent = Intent.makeRestartActivityTask(componentName);
            context.startActivity(mainIntent);
            // Ends the process right after the launch is requested, so the app comes back up in a
            // fresh process under the new locale.
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            Logger.logErrorWithException(this,"Failed to Rebirth App", e);
        }

    }

}
