/*
 * Builds the settings screen: sound and lock-screen toggles, rows for interests, logout, terms and
 * privacy, the app version and the public user id. onCreate decides visibility once from the
 * stored user, the build flavor, the rewards flags and the Prefs switch array, whose entries 17
 * and 18 gate the interests and logout rows. onClick opens interests, confirms logout in a dialog,
 * or opens the terms or privacy URL when online. Toggles write through at once: sound to Prefs,
 * and the lock-screen state to LockscreenManager followed by a preferences send.
 */
package lanvora.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fenrozo.lockscreen.activities.UpdateInterestsActivity;

import app.core.RewardsFeatureFlags;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.content.meta.UserAccount;
import app.network.Logger;
import app.R;
import app.ui.contract.PhoneVerifyView;
import app.deeplink.AppGraph;
import app.deeplink.ContextUtils;
import app.listeners.BaseActivity;
import app.listeners.SettingsLogOutClickListener;
import app.presenter.PhoneVerifyPresenter;
import app.lockscreen.LockscreenManager;
import f.h.q;

import lanvora.base.views.SettingLine;
import lanvora.sdk.utils.Prefs;

public class SettingsActivity extends BaseActivity implements PhoneVerifyView, View.OnClickListener {

    /**
     * Counts taps on the version text; it resets to zero on the tap after it reaches 10.
     */
    public int versionTapCount = 0;
    public TextView versionText;
    public PhoneVerifyPresenter presenter;
    public int clickedId;

    public View themeRow;
    public View interestsRow;
    public View logoutRow;
    public View termsRow;
    public View privacyRow;
    public View poweredByView;
    public SettingLine soundsLine;
    public SettingLine lockScreenLine;
    public TextView userIdText;

    public boolean isOnline() {
        return Prefs.getInstance().isOnline();
    }

    public boolean[] getSwitches() {
        return Prefs.getInstance().getSwitch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        interestsRow = findViewById(R.id.setting_interests);
        soundsLine = findViewById(R.id.setting_sounds);
        lockScreenLine = findViewById(R.id.setting_lock_screen);
        logoutRow = findViewById(R.id.setting_logout);
        versionText = findViewById(R.id.version);
        termsRow = findViewById(R.id.terms);
        privacyRow = findViewById(R.id.privacy);
        poweredByView = findViewById(R.id.powered_by_lanvora);
        userIdText = findViewById(R.id.public_user_id);

        UserAccount user = Prefs.getInstance().getMe();
        if (user != null) {
            // The id line is filled and made visible only for an existing user with a non-empty
            // id. Example: prefix "ID:" and id " 42 " give "ID: 42".
            if (user.publicUserId != null && !user.publicUserId.equals("")) {
                String userIdPrefix = getResources().getString(R.string.settings_user_id_prefix).trim();
                userIdText.setText(new StringBuilder(userIdPrefix).append(" ").append(user.publicUserId.trim()).toString());
                userIdText.setVisibility(View.VISIBLE);
            }
        }


        themeRow = findViewById(R.id.setting_theme);
        // The theme row is hidden here and again below; no path on this screen shows it.
        themeRow.setVisibility(View.GONE);


        presenter = new PhoneVerifyPresenter(this);


        soundsLine.setToggleState(Prefs.getInstance().getSound());
        // Each change is saved to Prefs at once; there is no separate save step.
        soundsLine.setToggleListener((button, checked) -> Prefs.getInstance().setSound(checked));

        // The "powered by" view is hidden for the lanvora flavor, ignoring case.
        if (SdkPreferences.instance.getFlavor().equalsIgnoreCase("lanvora")) {
            poweredByView.setVisibility(View.GONE);
        }


        // the lock screen toggle is shown only when rewards are enabled and the news feature matches
        if (((RewardsFeatureFlags) AppGraph.rewardsFeatureFlags).isRewardsEnabled() && q.x("rewards", "news", true)) {
            // Starts from LockscreenManager's state. A change records "settings" as its source,
            // then sends the user preferences through the messages manager.
            lockScreenLine.setToggleState(LockscreenManager.getInstance().isLockscreenEnabled());
            lockScreenLine.setToggleListener((button, checked) -> {
                LockscreenManager.getInstance().setEnabledWithSource(checked, "settings");
                messagesManager.sendUserPreferences(SettingsActivity.this);
            });
        } else {
            lockScreenLine.setVisibility(View.GONE);
        }

        themeRow.setVisibility(View.GONE);

        interestsRow.setOnClickListener(this);
        logoutRow.setOnClickListener(this);
        termsRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);

        versionText.setText(String.format(getString(R.string.version_to_format), AppGraph.versionName));
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logDebugWithTag(getClass().getSimpleName(), "clicked app version: " + versionTapCount);
                // Example: taps 1 to 10 raise the count from 0 to 10; the eleventh tap shows the
                // toast and resets it to 0.
                if (versionTapCount == 10) {
                    Toast.makeText(SettingsActivity.this, "Debug mode enabled", Toast.LENGTH_SHORT).show();
                    versionTapCount = 0;
                } else {
                    versionTapCount++;
                }
            }
        });

        // The interests row stays visible only when the same check used for the lock screen passes
        // and switch 17 is true; the logout row needs switch 18.
        if (!q.x("rewards", "news", true) || !((SettingsActivity) presenter.view).getSwitches()[17]) {
            ((SettingsActivity) presenter.view).interestsRow.setVisibility(View.GONE);
        }
        if (!((SettingsActivity) presenter.view).getSwitches()[18]) {
            ((SettingsActivity) presenter.view).logoutRow.setVisibility(View.GONE);
        }
        if (!((SettingsActivity) presenter.view).getSwitches()[22]) {
            // switch 22 is read, but no view on this screen depends on it
        }

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onClick(View v) {
        // Each branch re-reads the presenter's view and compares clickedId, so only the branch for
        // the tapped row runs.
        clickedId = v.getId();
        SettingsActivity activity = (SettingsActivity) presenter.view;
        if (activity.clickedId == R.id.setting_interests) {
            activity.startActivity(new Intent(activity, UpdateInterestsActivity.class));
        }
        activity = (SettingsActivity) presenter.view;
        if (activity.clickedId == R.id.setting_logout) {
            // Logout is not done here; the yes button's listener receives the activity and handles
            // it, while no only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, ContextUtils.getThemeResourceId(activity, R.attr.dialogTheme));
            builder.setMessage(R.string.dialog_log_out);
            builder.setTitle(R.string.log_out);
            builder.setPositiveButton(R.string.yes, new SettingsLogOutClickListener(activity));
            builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
        activity = (SettingsActivity) presenter.view;
        if (activity.clickedId == R.id.terms) {
            // Terms and privacy open through SdkApplication only when online; otherwise the
            // offline error is shown and no URL is opened.
            if (activity.isOnline()) {
                SdkApplication.instance.openUrl(AppGraph.termsUrl);
            } else {
                ((SettingsActivity) presenter.view).showOfflineError();
            }
        }
        activity = (SettingsActivity) presenter.view;
        if (activity.clickedId == R.id.privacy) {
            if (activity.isOnline()) {
                SdkApplication.instance.openUrl(AppGraph.privacyUrl);
            } else {
                ((SettingsActivity) presenter.view).showOfflineError();
            }
        }
    }
}
