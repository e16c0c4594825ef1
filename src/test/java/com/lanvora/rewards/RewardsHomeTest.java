package com.lanvora.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.api.BackendApi;
import app.nimbus.Nimbus;
import app.rewards.offers.ui.FyberOfferCardFragment;
import app.rewards.offers.ui.RewardsOffersFragment;
import app.rewards.offers.ui.SettingsFragment;
import app.sdk.SdkManager;
import backend.BackendServer;
import com.lanvora.rewards.activities.RewardsMainActivity;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.utils.Prefs;

/** The rewards home against the backend replacement: balance, offers tab, settings tab. */
@RunWith(RobolectricTestRunner.class)
public class RewardsHomeTest {

    static BackendServer server;
    static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port());
        // as on a device: Android's VM name makes Retrofit answer on the main thread
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Robolectric makes the application anew for each test, in one process; Nimbus starts once a process. */
    @After
    public void forgetNimbus() {
        Nimbus.instance = null;
    }

    /** A signed-up user with 250 coins. */
    static void signUpWithBalance() throws Exception {
        BackendApi api = SdkManager.getInstance().component.getApiService();
        SignUpResponse signUp = api.signUpWithEmail(SignUpRequest.newBuilder()
                .setEmail("grace" + ++users + "@example.com").setPassword("secret1").build()).execute().body();
        Prefs.getInstance().setAuth(signUp.getAuthToken());
        Prefs.getInstance().setID(String.valueOf(signUp.getId()));
        api.claimCode(ClaimCodeRequest.newBuilder().setCode("LOCK250").build()).execute();
    }

    static RewardsMainActivity open(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardsMainActivity.class).putExtra("tab", tab);
        return Robolectric.buildActivity(RewardsMainActivity.class, intent).setup().get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void homeShowsBalanceAndOffers() throws Exception {
        signUpWithBalance();
        RewardsMainActivity activity = open(null);

        TextView balance = activity.findViewById(R.id.rewardtextView);
        waitFor(() -> "250.0".equals(balance.getText().toString()));

        RewardsOffersFragment offers = (RewardsOffersFragment) activity.getSupportFragmentManager().findFragmentByTag("OffersFragment_TAG");
        assertNotNull(offers);
        // the top pick (remote config top_pick_ids) and the download offers of the feed
        waitFor(() -> offers.topPickItem.offer != null && offers.downloadCategory.pagerAdapter.getCount() > 0);
        assertEquals("Shop Smart", offers.topPickItem.offer.getTitle());
        assertEquals("Word Puzzle", offers.downloadCategory.pagerAdapter.offers.get(0).getTitle());
        RecyclerView rows = activity.findViewById(R.id.rewardsRecyclerView);
        waitFor(() -> rows.getChildCount() > 0
                && "Shop Smart".equals(((TextView) rows.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString()));
        // the download row's pager shows the offer's card
        waitFor(() -> offers.getChildFragmentManager().getFragments().stream().anyMatch(card -> card instanceof FyberOfferCardFragment
                && card.getView() != null && "Word Puzzle".equals(((FyberOfferCardFragment) card).titleView.getText().toString())));
    }

    @Test
    public void settingsTabOpens() throws Exception {
        signUpWithBalance();
        RewardsMainActivity activity = open("settings");
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_root);
        assertTrue(shown instanceof SettingsFragment);
        Preference version = ((SettingsFragment) shown).findPreference("version");
        assertTrue(version.getTitle().toString().startsWith("Version: "));
    }
}
