package lanvora.flavour;

import android.provider.Settings;

import java.util.List;

import app.deeplink.CoreApplication;
import app.di3.DaggerAppComponent;
import app.settings.sync.AnalyticsHolder;

import lanvora.sdk.protobuf.CashoutOption;

/**
 * The qlixar flavour's application.
 */
public class QlixarApplication extends CoreApplication {

    /**
     * The options the cash-out selection dialog offers, set by its host before it is shown.
     */
    public static List<CashoutOption> cashoutOptions2;

    /** The flavour's graph, on top of the app graph; built once, in onCreate. */
    public DaggerAppComponent component;

    /** The same graph as component. */
    public DaggerAppComponent appComponent2;

    public AnalyticsHolder analyticsHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new DaggerAppComponent(appComponent);
        appComponent2 = component;
        analyticsHolder = component.coreComponent.getStatsRepository();
        lifecycleTracker = component.activityLifecycleRegistrar();
    }

    /**
     * True when the app runs on a Firebase Test Lab device.
     */
    public boolean firebaseTestLabEnabled() {
        return "true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }
}
