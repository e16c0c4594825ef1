package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import lanvora.sdk.utils.Prefs;

/** The earning options: the two toggles keep Wi-Fi only and adverts in the settings. */
@RunWith(RobolectricTestRunner.class)
public class EarningOptionsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void togglesKeepTheOptions() throws Exception {
        signedIn("options@example.com");
        EarningOptionsActivity options = Robolectric.buildActivity(EarningOptionsActivity.class).setup().get();
        CheckBox wifi = options.findViewById(R.id.earning_option_wifi).findViewById(R.id.setting_toggle);
        CheckBox adverts = options.findViewById(R.id.earning_option_adverts).findViewById(R.id.setting_toggle);
        assertFalse(wifi.isChecked());
        assertTrue(adverts.isChecked());

        wifi.performClick();
        adverts.performClick();
        assertTrue(Prefs.getInstance().getEarningOptsWifiOnly());
        assertFalse(Prefs.getInstance().isAdvertsEnabled());
    }
}
