/*
 * Binds two setting lines to stored preferences: each line starts from the current Prefs value,
 * and toggling it stores the new value before turnOffAdvertsOnWifi runs. Clicks handed to onClick
 * keep the clicked view's id and then notify the presenter.
 */
package lanvora.base.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.R;
import app.listeners.BaseActivity;
import lanvora.base.presenters.ErrorReporter;
import lanvora.base.views.SettingLine;
import lanvora.sdk.utils.Prefs;

/**
 * Settings screen whose two toggles write straight into Prefs; every change then clears the
 * adverts-on-wifi-only flag.
 */
public class EarningOptionsActivity extends BaseActivity implements View.OnClickListener{

    @Override
    public int getLayoutResId() {
        return R.layout.activity_earning_options;
    }
    private SettingLine wifiLine, advertsLine;
    private ErrorReporter presenter;
    private int clickedId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wifiLine = (SettingLine)findViewById(R.id.earning_option_wifi);
        // The state is seeded before the listener is attached, so setting it cannot write back to
        // Prefs through that listener.
        wifiLine.setToggleState(Prefs.getInstance().getEarningOptsWifiOnly());
        wifiLine.setToggleListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before the adverts-on-wifi flag is cleared, so both writes happen on
                // every toggle, whether it turns the option on or off.
                Prefs.getInstance().setEarningOptsWifiOnly(isChecked);
                turnOffAdvertsOnWifi();
            }
        });

        advertsLine = (SettingLine)findViewById(R.id.earning_option_adverts);
        advertsLine.setToggleState(Prefs.getInstance().isAdvertsEnabled());
        advertsLine.setToggleListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.getInstance().setAdvertsEnabled(isChecked);
                turnOffAdvertsOnWifi();
            }
        });
    }

    @Override
    public void onClick(View v) {
        clickedId = v.getId();
        presenter.onSelected();
    }

    /**
     * Reads the flag first and writes only when it is true, so a toggle made while the flag is
     * already false leaves that preference untouched.
     */
    private void turnOffAdvertsOnWifi() {
        if (Prefs.getInstance().isAdvertsWifiOnly()) {
            Prefs.getInstance().setAdvertsWifiOnly(false);
        }
    }
}
