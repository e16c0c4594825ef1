/*
 * Base activity that sends an already logged-in user straight to the main screen, skipping the
 * tutorial, as soon as it is created.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.listeners2.KeyValueListener;

import lanvora.sdk.utils.Prefs;

public abstract class LoginRequiredActivity extends BaseActivity implements View.OnClickListener, KeyValueListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The superclass setup runs first so the activity is initialized before any redirect.
        super.onCreate(savedInstanceState);
        if (Prefs.getInstance().isLoggedIn()) {
            launchMainWithoutTutorial(this);
        }
    }

}
