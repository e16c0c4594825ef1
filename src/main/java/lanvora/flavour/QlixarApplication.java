package lanvora.flavour;

import android.provider.Settings;

import app.core2.SdkApplication;

/**
 * The qlixar flavour's application.
 */
public class QlixarApplication extends SdkApplication {

    /**
     * True when the app runs on a Firebase Test Lab device.
     */
    public boolean firebaseTestLabEnabled() {
        return "true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }
}
