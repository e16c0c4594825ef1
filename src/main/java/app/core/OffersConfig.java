package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.Environment;
import app.cashout2.CashOutFragment;
import app.deeplink.AppGraph;
import app.fragments.HistoryFragment;
import lanvora.base.activities.FyberOffersActivity;
import lanvora.base.activities.HelpActivity;
import lanvora.base.activities.PromotionsActivity;
import lanvora.sdk.utils.Prefs;

/**
 * The rewards flavour's environment.
 */
public class OffersConfig implements Environment {

    @Override
    public Class<? extends Activity> getHelpActivity() {
        return HelpActivity.class;
    }

    @Override
    public Class<? extends Activity> getClaimCodeActivity() {
        return PromotionsActivity.class;
    }

    @Override
    public Class<? extends Activity> getFyberActivity() {
        return FyberOffersActivity.class;
    }

    @Override
    public Fragment createCashoutFragment() {
        return new CashOutFragment();
    }

    @Override
    public Fragment createHistoryFragment() {
        return new HistoryFragment();
    }

    @Override
    public String getTermsUrl() {
        return AppGraph.termsUrl;
    }

    @Override
    public String getPrivacyUrl() {
        return AppGraph.privacyUrl;
    }

    @Override
    public String getTapjoyKey() {
        return AppGraph.tapjoySdkKey;
    }

    @Override
    public String getTapResearchPlacementId() {
        return AppGraph.tapResearchPlacementId;
    }

    @Override
    public String getUserId() {
        return Prefs.getInstance().getID();
    }
}
