/*
 * Sends one named event with no bundle each time the survey wall opens or is dismissed, going
 * through the analytics of the fragment that owns the category holder it was given.
 */
package app.rewards.offers.ui;

import android.os.Bundle;

import com.tapr.sdk.SurveyListener;

public class SurveyWallListener implements SurveyListener {

  public final RewardsOffersFragment.CategoryViewHolder host;

  public SurveyWallListener(RewardsOffersFragment.CategoryViewHolder categoryViewHolder) {
    host = categoryViewHolder;
  }

  @Override
  public void onSurveyWallDismissed() {
    host.fragment.analytics.firebaseAnalytics.a_5.zza("tapresearch_wall_dismissed", (Bundle) null);
  }

  @Override
  public void onSurveyWallOpened() {
    host.fragment.analytics.firebaseAnalytics.a_5.zza("tapresearch_wall_opened", (Bundle) null);
  }
}
