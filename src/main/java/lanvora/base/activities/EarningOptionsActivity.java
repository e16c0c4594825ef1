package lanvora.base.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import lanvora.base.ResourceIds.LayoutIds;
import lanvora.base.ResourceIds.ViewIds;
import lanvora.base.presenters.ErrorReporter;
import lanvora.base.views.SettingLine;
import lanvora.sdk.core.SdkState;

/**
 * Settings screen whose two toggles write straight into SdkState; every change then clears the
 * adverts-on-wifi-only flag.
 */
public class EarningOptionsActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earning_options;
    }
    private SettingLine wifiLine, advertsLine;
    private ErrorReporter presenter;
    private int clickedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wifiLine = (SettingLine)findViewById(ViewIds.earning_option_wifi);
        // The state is seeded before the listener is attached, so setting it cannot write back to
        // SdkState through that listener.
        wifiLine.setToggleState(SdkState.getInstance().isWifiOnly());
        wifiLine.setToggleListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SdkState.getInstance().setWifiOnly(isChecked);
                turnOffAdvertsOnWifi();
            }
        });

        advertsLine = (SettingLine)findViewById(ViewIds.earning_option_adverts);
        advertsLine.setToggleState(SdkState.getInstance().isAdvertsEnabled());
        advertsLine.setToggleListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SdkState.getInstance().setAdvertsEnabled(isChecked);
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
     * Clears the adverts-wifi-only flag whenever it is set. When the flag is already false, this
     * does nothing.
     */
    private void turnOffAdvertsOnWifi() {
        if (SdkState.getInstance().isAdvertsWifiOnly()) {
            SdkState.getInstance().setAdvertsWifiOnly(false);
        }
    }
}
