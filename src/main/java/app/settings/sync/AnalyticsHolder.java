/*
 * Holds one AnalyticsTracker passed at construction. AppInjectionTarget logs its events through
 * the public analytics field.
 */
package app.settings.sync;

import app.network.AnalyticsTracker;

public class AnalyticsHolder {

    public AnalyticsTracker analytics;

    public AnalyticsHolder(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }
}
