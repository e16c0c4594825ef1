/*
 * Shows a settings and about screen for the lockscreen feature. onCreate binds cards and link rows
 * to this activity as click listener, shows the enabled state and app version, and registers with
 * the settings object so remote-config updates can reveal the feedback row. onClick branches on
 * the view id: the newsfeed and interests cards need the SDK to be ready and show a toast
 * otherwise, while link rows read a URL from settings by key and pass it to openUrl. onDestroy
 * removes the listener added in onCreate.
 */
package com.fenrozo.lockscreen.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.lockscreen.LockScreenSettings;
import app.lockscreen.ViewIds;
import app.R;
import app.lockscreen.LockscreenManager;
import app.optin.ui.OptInDialogFragment;
import app.optin.ui.UnlockOptionsFragment;
import app.data.TrackingListener;
import app.data.LockscreenTracker;
import app.data.ApiService;
import app.data.ViewTracker;
import app.network.RemoteConfigManager;

import javax.inject.Inject;

import lanvora.sdk.views.CustomFontButton;

/**
 * News main screen.
 */
public class NewsMainActivity extends AppCompatActivity implements
        View.OnClickListener, RemoteConfigManager.RemoteConfigListener {
    public View lockscreenSettingsButton;
    public TextView lockscreenStatusText;
    public CustomFontButton updateRemoteConfigButton;
    public View unlockOptionsButton;
    public TextView versionLabel;

    public View sendFeedbackLayout;
    public View privacyLayout;
    public View termsLayout;
    public View licensingLayout;

    public ViewGroup rootView;

    @Inject public ViewTracker settingsPresenter;
    @Inject public LockscreenTracker analytics;
    @Inject public LockScreenSettings sdkManager;
    @Inject public ApiService newsConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);

        rootView = findViewById(ViewIds.activity_news_main_root);

        LockscreenManager.getInstance().appComponent.inject(NewsMainActivity.this);

        // Lets onConfigUpdated run after remote config changes; onDestroy unregisters it so the
        // settings object stops calling a destroyed activity.
        sdkManager.settings.listeners.add(this);

        lockscreenSettingsButton = findViewById(ViewIds.activity_news_main_card_lockcreen_settings);
        lockscreenSettingsButton.setOnClickListener(this::showLockscreenSettings);

        lockscreenStatusText = findViewById(ViewIds.lockscreen_status_settings);
        lockscreenStatusText.setText(LockscreenManager.getInstance().isUserEnabled() ? "Enabled" : "Disabled");

        versionLabel = findViewById(ViewIds.versionText);

        findViewById(ViewIds.activity_news_main_card_newsfeed).setOnClickListener(this);
        findViewById(ViewIds.activity_news_main_card_interests).setOnClickListener(this);
        findViewById(ViewIds.activity_news_main_back_button).setOnClickListener(this);
        unlockOptionsButton = findViewById(ViewIds.activity_news_main_card_unlock_options);
        // Only the unlock options card is null-checked; the other findViewById results are used
        // directly.
        if (unlockOptionsButton != null) {
            unlockOptionsButton.setOnClickListener(this);
        }

        Toolbar toolbar = findViewById(ViewIds.activity_news_main_header_background);
        setSupportActionBar(toolbar);

        try {
            // If the package lookup fails, the exception is swallowed and the version text stays
            // unset.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versionLabel.setText(String.format("Version: %s", version));
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }

        sendFeedbackLayout = findViewById(ViewIds.send_feedback_layout);
        sendFeedbackLayout.setOnClickListener(this);

        // The feedback row is only ever made visible, here and in onConfigUpdated, so when the
        // flag is false its layout default applies.
        if (sdkManager.settings.getBoolean("sendFeedbackEnabled")) {
            sendFeedbackLayout.setVisibility(View.VISIBLE);
        }

        privacyLayout = findViewById(ViewIds.privacy_layout);
        privacyLayout.setOnClickListener(this);

        termsLayout = findViewById(ViewIds.terms_layout);
        termsLayout.setOnClickListener(this);

        licensingLayout = findViewById(ViewIds.licensing_layout);
        licensingLayout.setOnClickListener(this);

        updateRemoteConfigButton = findViewById(ViewIds.update_remote_config);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.activity_news_main_card_newsfeed) {
            if(LockscreenManager.getInstance().isSdkReady()){
                // newsConfig.lockscreenActivity supplies the activity class to open, with the
                // extra show set to true.
                Intent intent = new Intent(NewsMainActivity.this, newsConfig.lockscreenActivity);
                intent.putExtra("show", true);
                startActivity(intent);
            }else{
                Toast.makeText(NewsMainActivity.this,
                        getString(R.string.lockscreen_sdk_not_intializated),
                        Toast.LENGTH_LONG).show();
            }

        } else if (id == ViewIds.activity_news_main_card_interests) {
            if(LockscreenManager.getInstance().isSdkReady()){
                startActivity(new Intent(NewsMainActivity.this, UpdateInterestsActivity.class));
            }else{
                Toast.makeText(NewsMainActivity.this,
                        getString(R.string.lockscreen_sdk_not_intializated),
                        Toast.LENGTH_LONG).show();
            }

        }else if (id == ViewIds.activity_news_main_back_button) {
            this.onBackPressed();

        }else if (id == ViewIds.activity_news_main_card_unlock_options) {
            UnlockOptionsFragment unlockOptionsFragment = new UnlockOptionsFragment();
            unlockOptionsFragment.show(getSupportFragmentManager(),
                    UnlockOptionsFragment.TAG);

        }else if (id == ViewIds.update_remote_config) {
            sdkManager.settings.fetchRemoteConfig();
        } else if (id == ViewIds.send_feedback_layout) {
            // Each link row reads its URL from settings under its own key; openUrl ignores an
            // empty string.
            String url = sdkManager.settings.getString("sendFeedbackLink");
            openUrl(url);

            Bundle bundle = new Bundle();
            bundle.putString("settings_clicked", "Feedback");
            // The feedback tap also passes a settings_clicked=Feedback bundle through the
            // analytics object.
            analytics.analytics.firebaseAnalytics.a_5.zza("settings_clicked", bundle);

        } else if (id == ViewIds.privacy_layout) {
            String url = sdkManager.settings.getString("privacy_policy_link");
            openUrl(url);

        } else if (id == ViewIds.terms_layout) {
            String url = sdkManager.settings.getString("terms_conditions_link");
            openUrl(url);

        } else if (id == ViewIds.licensing_layout) {
            String url = sdkManager.settings.getString("newsLicensingLink");
            openUrl(url);
        }

    }

    /**
     * url must not be null, because isEmpty is called on it; an empty string opens nothing.
     */
    public final void openUrl(String url) {
        if (!url.isEmpty()) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }



    @Override
    public void onConfigUpdated() {
        if (sdkManager.settings.getBoolean("sendFeedbackEnabled")) {
            sendFeedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        sdkManager.settings.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Opens the opt-in dialog preset with the current enabled state; its TrackingListener wraps
     * settingsPresenter with a null second argument, and a dialog-shown event is sent with no
     * bundle.
     */
    public void showLockscreenSettings(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        OptInDialogFragment settingsDialog = OptInDialogFragment.newInstance(getString(R.string.settings),
                getString(R.string.keep_up_to_date_latest_news),
                LockscreenManager.getInstance().isUserEnabled());
        settingsDialog.listener = new TrackingListener(settingsPresenter, null);
        settingsDialog.show(supportFragmentManager, "showLockscrenSettingsDialog");
        settingsPresenter.analytics.analytics.firebaseAnalytics.a_5.zza("settings_lockscreen_dialog_shown", (Bundle) null);
    }
}
