package app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * What the rewards screens take from the flavour: the screens it opens, its links and the ids of
 * the offer and survey services.
 */
public interface Environment {

    Class<? extends Activity> getHelpActivity();

    Class<? extends Activity> getClaimCodeActivity();

    Class<? extends Activity> getFyberActivity();

    Fragment createCashoutFragment();

    Fragment createHistoryFragment();

    String getTermsUrl();

    String getPrivacyUrl();

    String getTapjoyKey();

    String getTapResearchPlacementId();

    String getUserId();
}
