/*
 * Opens the recommended-apps list from a single tappable view. It does so only when the device is
 * online and an advertising id is stored in Prefs. Without that id it shows a Play Services error
 * dialog whose listener is bound to this activity; when offline it shows the base offline error.
 */
package lanvora.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.R;
import app.ui.contract.RewardsView;
import app.deeplink.DialogUtils;
import app.listeners.BaseActivity;
import app.listeners.RecommendedPlayServicesClickListener;
import app.presenter.RewardsPresenter;

import lanvora.sdk.utils.Prefs;

public class RecommendedActivity extends BaseActivity implements RewardsView, View.OnClickListener {

    public RewardsPresenter presenter;
    public int clickedId;

    public boolean isOnline() {
        return Prefs.getInstance().isOnline();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        findViewById(R.id.recommended_apps).setOnClickListener(this);

        presenter = new RewardsPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recommended;
    }

    @Override
    public void onClick(View v) {
        // Stores the tapped id for the comparison below; the recommended-apps view is the only one
        // handled.
        clickedId = v.getId();
        RecommendedActivity activity = (RecommendedActivity) presenter.view;
        if (activity.clickedId == R.id.recommended_apps) {
            if (activity.isOnline()) {
                // A null advertising id leads to the Play Services error dialog instead of
                // starting TopAppsActivity.
                if (Prefs.getInstance().getAdsID() != null) {
                    RecommendedActivity target = (RecommendedActivity) presenter.view;
                    target.startActivity(new Intent(target, TopAppsActivity.class));
                } else {
                    RecommendedActivity target = (RecommendedActivity) presenter.view;
                    DialogUtils.showPlayServicesErrorDialog(target, new RecommendedPlayServicesClickListener(target));
                }
            } else {
                ((RecommendedActivity) presenter.view).showOfflineError();
            }
        }
    }

}
