/*
 * Records signup-flow events through the analytics object reached from the held AnalyticsHolder.
 * Each method sends one fixed event name, plus either a Bundle of string parameters or null for
 * events that carry none. The privacy policy and terms clicks share the event name
 * signup_terms_clicked and differ only in the type parameter.
 */
package app.main.analytics;

import android.os.Bundle;

import app.settings.sync.AnalyticsHolder;

public class SignupAnalytics {
    public AnalyticsHolder analytics;

    public SignupAnalytics(AnalyticsHolder analytics) {
        this.analytics = analytics;
    }

    /**
     * Both strings are stored exactly as given, without checks, so a null direction or page is
     * sent as a null value.
     */
    public void logArrowClick(String direction, String currentPage) {
        Bundle bundle = new Bundle();
        bundle.putString("arrow_click_direction", direction);
        bundle.putString("current_page", currentPage);
        analytics.analytics.firebaseAnalytics.a_5.zza("sign_up_tutorial_arrows_clicked", bundle);
    }

    public void logPrivacyPolicyClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "privacy_policy");
        analytics.analytics.firebaseAnalytics.a_5.zza("signup_terms_clicked", bundle);
    }

    public void logTermsClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "terms_and_conditions");
        analytics.analytics.firebaseAnalytics.a_5.zza("signup_terms_clicked", bundle);
    }

    public void logPermissionDismissed() {
        // A null Bundle sends the event with no parameters.
        analytics.analytics.firebaseAnalytics.a_5.zza("signup_permission_explainer_dismissed", (Bundle) null);
    }

    public void logPermissionAccepted() {
        analytics.analytics.firebaseAnalytics.a_5.zza("signup_permission_explainer_accepted", (Bundle) null);
    }
}
