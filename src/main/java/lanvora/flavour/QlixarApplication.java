package lanvora.flavour;

import android.provider.Settings;

import java.util.List;

import app.core2.SdkApplication;
import lanvora.sdk.protobuf.CashoutOption;

/**
 * The qlixar flavour's application.
 */
public class QlixarApplication extends SdkApplication {

    /**
     * The options the cash-out selection dialog offers, set by its host before it is shown.
     */
    public static List<CashoutOption> cashoutOptions2;

    /**
     * True when the app runs on a Firebase Test Lab device.
     */
    public boolean firebaseTestLabEnabled() {
        return "true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }
}
