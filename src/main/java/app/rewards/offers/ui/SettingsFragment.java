/*
 * Builds the settings screen from R.xml.preferences and wires each entry. Claim code and help open
 * activities named by the Environment, while terms and privacy open links in a custom tab and log
 * an analytics event. Sound reads and writes the Prefs flag, and version shows the package version
 * name. Dependencies are copied by hand from the AppComponentImpl held by ComponentHolder at the
 * start of onCreatePreferences, so the listeners rely on those fields being set first.
 */
package app.rewards.offers.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import app.rewards.offers.ComponentHolder;
import app.Environment;
import app.R;
import app.core2.SdkApplication;
import app.di.AppComponentImpl;
import app.network.AnalyticsTracker;
import app.network.ExternalNavigator;
import app.sdk.user.TopPickConfig;

import f.h.q;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import lanvora.sdk.utils.Prefs;

public class SettingsFragment extends PreferenceFragmentCompat {
    public SwitchPreferenceCompat lockScreenPreference;
    @Inject
    public Environment environment;
    @Inject
    public Prefs prefs;
    @Inject
    public ExternalNavigator linkOpener;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public TopPickConfig repository;
    public AtomicInteger counter = new AtomicInteger();
    public Handler handler = new Handler();
    public Runnable resetCounter = () -> counter = new AtomicInteger();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // Inject the dependencies from the application component
        AppComponentImpl component = (AppComponentImpl) ComponentHolder.getInstance().component;
        // The cast above requires ComponentHolder to hold an AppComponentImpl; any other
        // implementation throws ClassCastException there.
        environment = component.environmentProvider.get();
        // Prefs, navigator and tracker come straight from the parent component, while environment
        // and repository go through this component's providers.
        Prefs injectedPrefs = component.parentComponent.getPrefs();
        q.l(injectedPrefs, "Cannot return null from a non-@Nullable component method");
        prefs = injectedPrefs;
        ExternalNavigator navigator = component.parentComponent.getCacheManager();
        q.l(navigator, "Cannot return null from a non-@Nullable component method");
        linkOpener = navigator;
        AnalyticsTracker tracker = component.parentComponent.getDeviceInfo();
        q.l(tracker, "Cannot return null from a non-@Nullable component method");
        analytics = tracker;
        repository = component.repositoryProvider.get();

        // The sound setup below reads prefs immediately, so the fields must be filled before this
        // point.
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // The lookups for claim_code, help, sound, terms, privacy_policy and version are
        // dereferenced without checks, so each key must exist in the XML or a NullPointerException
        // follows.
        getPreferenceScreen().findPreference("claim_code").setOnPreferenceClickListener(clickedPreference -> {
            startActivity(new Intent(getActivity(), environment.getClaimCodeActivity()));
            return true;
        });

        getPreferenceScreen().findPreference("help").setOnPreferenceClickListener(clickedPreference -> {
            startActivity(new Intent(getActivity(), environment.getHelpActivity()));
            return true;
        });

        // Only this lookup is null-checked, so the screen still builds when the lock screen switch
        // is absent from the XML.
        lockScreenPreference = (SwitchPreferenceCompat) getPreferenceScreen().findPreference("lock_screen_key");

        if (lockScreenPreference != null) {
            // When present, the switch is hidden and forced on, with its summary set to the
            // activate string.
            lockScreenPreference.setVisible(false);
            lockScreenPreference.setChecked(true);
        }
        if (lockScreenPreference != null)
            lockScreenPreference.setSummary(R.string.lock_screen_status_activate);
        if (lockScreenPreference != null)
            lockScreenPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                final SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) preference;
                switchPreference.isChecked();

                // Update the lock screen summary to the current state
                if (lockScreenPreference != null)
                    if (lockScreenPreference.isChecked())
                        lockScreenPreference.setSummary(R.string.lock_screen_status_deactived);
                    else
                        lockScreenPreference.setSummary(R.string.lock_screen_status_activate);


                // Each change triggers SdkApplication's onBootstrap; returning true lets the
                // switch keep the new value.
                SdkApplication.instance.onBootstrap();
                return true;
            });

        CheckBoxPreference soundPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("sound");
        // The checkbox starts from the stored sound flag, and each change writes the new boolean
        // back to Prefs.
        soundPreference.setChecked(prefs.getSound());
        soundPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            prefs.setSound((boolean) newValue);
            return true;
        });

        getPreferenceScreen().findPreference("terms").setOnPreferenceClickListener(this::onTermsClicked);

        getPreferenceScreen().findPreference("privacy_policy").setOnPreferenceClickListener(this::onPrivacyClicked);

        // If the package lookup fails, the stack trace is printed and the version entry keeps its
        // title from the XML.
        try {
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // For example, a versionName of 2.3 yields the title "Version: 2.3".
            getPreferenceScreen().findPreference("version").setTitle("Version: " + versionName);
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the Environment's terms URL in a custom tab via the navigator, then logs
     * settings_tnc_clicked with no parameters. Returning true marks the click as handled.
     */
    public boolean onTermsClicked(Preference clickedPreference) {
        linkOpener.openCustomTab(getActivity(), Uri.parse(environment.getTermsUrl()));
        analytics.firebaseAnalytics.a_5.zza("settings_tnc_clicked", (Bundle) null);
        return true;
    }

    /**
     * Follows the same flow as onTermsClicked, but with the privacy URL and the
     * settings_pp_clicked event.
     */
    public boolean onPrivacyClicked(Preference clickedPreference) {
        linkOpener.openCustomTab(getActivity(), Uri.parse(environment.getPrivacyUrl()));
        analytics.firebaseAnalytics.a_5.zza("settings_pp_clicked", (Bundle) null);
        return true;
    }
}
