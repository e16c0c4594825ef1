/*
 * Shows a single partner button that opens a TapResearch survey wall for the current user. A tap,
 * or an "open_tapresearch" extra on first creation, shows the loading state and calls loadSurvey.
 * loadSurvey sets the user id, initialises the placement, then shows either the wall or an error
 * dialog before hiding the loading state. A reward listener is attached only while the activity is
 * resumed and shows a toast for each reward.
 */
package lanvora.base.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tapr.sdk.PlacementListener;
import com.tapr.sdk.RewardListener;
import com.tapr.sdk.TRPlacement;
import com.tapr.sdk.TRReward;
import com.tapr.sdk.TapResearch;

import app.R;
import app.listeners.BaseActivity;
import app.deeplink.AppGraph;
import app.deeplink.ContextUtils;

import lanvora.base.views.PartnerButton;
import lanvora.sdk.utils.Prefs;

public class SurveyActivity extends BaseActivity implements View.OnClickListener {

    public PartnerButton tapResearchButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_survey;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.back);

        ((ImageView) findViewById(R.id.activity_survey_header_image)).setImageResource(ContextUtils.getThemeResourceId(this, R.attr.watchEarnImage));

        tapResearchButton = findViewById(R.id.activity_survey_tapresearch_button);
        tapResearchButton.setBackgroundColor(getResources().getColor(R.color.tap_research));
        tapResearchButton.setIcon(R.drawable.tap_research_logo);
        tapResearchButton.setTitle(R.string.tap_research_title);
        tapResearchButton.setOnClickListener(this);

        // The extra only acts when savedInstanceState is null, so recreating the activity, for
        // example after rotation, does not start a second survey load.
        if (getIntent().getBooleanExtra("open_tapresearch", false) && savedInstanceState == null) {
            showLoading();
            loadSurvey();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener here pairs with onResume, so the activity's listener is attached
        // only between onResume and onPause.
        TapResearch.getInstance().setRewardListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        TapResearch.getInstance().setRewardListener(rewardListener);
    }

    public RewardListener rewardListener = new RewardListener() {
        @Override
        public void onDidReceiveReward(TRReward trReward) {
            // %d needs getRewardAmount to return an integral type; the placement identifier is
            // appended on its own line after the amount and currency.
            String message = String.format("You've earned %d %s for completing a survey.\n%s", trReward.getRewardAmount(), trReward.getCurrencyName(),trReward.getPlacementIdentifier());
            Toast.makeText(SurveyActivity.this, message, Toast.LENGTH_LONG).show();
        }

    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_survey_tapresearch_button) {
            showLoading();
            loadSurvey();
        }
    }

    public void loadSurvey() {
        // The user id from Prefs is set before initPlacement so the placement is requested for the
        // current user.
        TapResearch.getInstance().setUniqueUserIdentifier(String.valueOf(Prefs.getInstance().getID()));
        TapResearch.getInstance().initPlacement(AppGraph.tapResearchPlacementId, new PlacementListener() {
            @Override
            public void onPlacementReady(TRPlacement trPlacement) {
                // A placement code of -1 or no available survey wall falls through to the error
                // dialog; the dialog is skipped once the activity is finishing, when its window is
                // going away.
                if (trPlacement.getPlacementCode() != -1 && trPlacement.isSurveyWallAvailable()) {
                    trPlacement.showSurveyWall(null);
                } else {
                    if(!isFinishing()) {
                        new AlertDialog.Builder(SurveyActivity.this)
                                .setTitle(R.string.error_dialog_no_survey_available_title)
                                .setMessage(R.string.error_dialog_no_survey_available_message)
                                .setPositiveButton(R.string.ok, null)
                                .show();
                    }
                }

                // Runs after both branches, ending the loading state that every caller of
                // loadSurvey starts with showLoading.
                SurveyActivity.this.hideLoading();
            }
        });
    }
}
