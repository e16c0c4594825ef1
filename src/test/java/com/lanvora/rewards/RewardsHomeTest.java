package com.lanvora.rewards;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.nimbus.Nimbus;
import app.rewards.offers.ui.FyberOfferCardFragment;
import app.rewards.offers.ui.RewardsOffersFragment;
import app.rewards.offers.ui.SettingsFragment;
import app.sdk.SdkManager;
import com.lanvora.rewards.activities.RewardsMainActivity;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.utils.Prefs;

/** The rewards home against the backend replacement: balance, offers tab, settings tab. */
@RunWith(RobolectricTestRunner.class)
public class RewardsHomeTest {

    static int users;

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    /** Robolectric makes the application anew for each test, in one process; Nimbus starts once a process. */
    @After
    public void forgetNimbus() {
        Nimbus.instance = null;
    }

    /** A signed-up user with 250 coins. */
    static void signUpWithBalance() throws Exception {
        SignUpResponse signUp = signUp("grace" + ++users + "@example.com");
        Prefs.getInstance().setAuth(signUp.getAuthToken());
        Prefs.getInstance().setID(String.valueOf(signUp.getId()));
        SdkManager.getInstance().component.getApiService().claimCode(ClaimCodeRequest.newBuilder().setCode("LOCK250").build()).execute();
    }

    static RewardsMainActivity open(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardsMainActivity.class).putExtra("tab", tab);
        return Robolectric.buildActivity(RewardsMainActivity.class, intent).setup().get();
    }

    @Test
    public void homeShowsBalanceAndOffers() throws Exception {
        signUpWithBalance();
        RewardsMainActivity activity = open(null);

        TextView balance = activity.findViewById(R.id.rewardtextView);
        waitFor(15_000, () -> "250.0".equals(balance.getText().toString()));

        RewardsOffersFragment offers = (RewardsOffersFragment) activity.getSupportFragmentManager().findFragmentByTag("OffersFragment_TAG");
        assertNotNull(offers);
        // the top pick (remote config top_pick_ids) and the download offers of the feed
        waitFor(15_000, () -> offers.topPickItem.offer != null && offers.downloadCategory.pagerAdapter.getCount() > 0);
        assertEquals("Shop Smart", offers.topPickItem.offer.getTitle());
        assertEquals("Word Puzzle", offers.downloadCategory.pagerAdapter.offers.get(0).getTitle());
        RecyclerView rows = activity.findViewById(R.id.rewardsRecyclerView);
        waitFor(15_000, () -> rows.getChildCount() > 0
                && "Shop Smart".equals(((TextView) rows.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString()));
        // the download row's pager shows the offer's card
        waitFor(15_000, () -> offers.getChildFragmentManager().getFragments().stream().anyMatch(card -> card instanceof FyberOfferCardFragment
                && card.getView() != null && "Word Puzzle".equals(((FyberOfferCardFragment) card).titleView.getText().toString())));
    }

    @Test
    public void settingsTabOpens() throws Exception {
        signUpWithBalance();
        RewardsMainActivity activity = open("settings");
        idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_root);
        assertTrue(shown instanceof SettingsFragment);
        Preference version = ((SettingsFragment) shown).findPreference("version");
        assertEquals("Version: 1.0", version.getTitle().toString());
    }
}
