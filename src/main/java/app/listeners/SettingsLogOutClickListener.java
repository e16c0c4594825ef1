/*
 * Confirms logout from the settings screen: it shows a loading message, resets the stored
 * notification preferences, starts the sign-out task, and makes one extra call for two particular
 * brands.
 */
package app.listeners;

import android.content.DialogInterface;

import f.h.z1;

import java.util.Arrays;

import app.R;
import app.core.AppConfig;
import app.prefs.OneSignalPrefs;
import app.prefs.SignUpStates;
import app.signout.SignOutTask;

import lanvora.base.activities.SettingsActivity;

public class SettingsLogOutClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsLogOutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.showLoadingMessage(R.string.loading_log_out);
        // OneSignal prefs
        OneSignalPrefs prefs = OneSignalPrefs.getInstance(activity);
        String[] keys = SignUpStates.states;
        z1.g(Arrays.asList(keys), null);
        // The stored preferences are wiped first, then the not-signed-in tag is written to the
        // emptied store.
        prefs.prefs.edit().clear().apply();
        prefs.setTagOnce("not_signed_in");
        // Log out from the app
        new SignOutTask(activity).execute();
        String brand = AppConfig.current.getBrand();
        // Brand names are compared case-insensitively, and only those two brands get the extra
        // call.
        if (brand.equalsIgnoreCase("acme") || brand.equalsIgnoreCase("acmered")) {
            f.k.a.o.a().h(false);
        }
    }
}
