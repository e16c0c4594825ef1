package com.lanvora.rewards;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.R;
import app.cashout.ui.CashOutSelectionFragment;
import app.dialogs.CashOutSuccessDialog;
import app.nimbus.Nimbus;
import app.sdk.SdkManager;
import com.lanvora.rewards.activities.RewardsMainActivity;
import lanvora.sdk.protobuf.MeResponse;

/** Cash-out from the rewards home's tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CashOutTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    /** As in RewardsHomeTest: Nimbus starts once a process, the application once a test. */
    @After
    public void forgetNimbus() {
        Nimbus.instance = null;
    }

    /** Taps the grid's option, which opens the selection dialog. */
    static void choose(RewardsMainActivity activity, int position) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.cash_out_recycler_view);
        waitFor(15_000, () -> grid.getChildCount() == 3);
        grid.getChildAt(position).performClick();
        idle();
    }

    /** Taps the grid's option and confirms it in the selection dialog. */
    static void cashOut(RewardsMainActivity activity, int position) throws Exception {
        choose(activity, position);
        CashOutSelectionFragment selection = (CashOutSelectionFragment)
                activity.getSupportFragmentManager().findFragmentByTag(CashOutSelectionFragment.TAG);
        selection.confirmButton.performClick();
    }

    static float balance() throws Exception {
        return ((MeResponse) SdkManager.getInstance().component.getApiService().getMe().blockingGet()).getBalance();
    }

    @Test
    public void cashOutWithEnoughBalanceLowersIt() throws Exception {
        RewardsHomeTest.signUpWithBalance();
        RewardsMainActivity activity = RewardsHomeTest.open("cashout");
        cashOut(activity, 0);   // ₦100 airtime of 250
        waitFor(15_000, () -> activity.getSupportFragmentManager().findFragmentByTag(CashOutSuccessDialog.TAG) != null);
        CashOutSuccessDialog success = (CashOutSuccessDialog) activity.getSupportFragmentManager().findFragmentByTag(CashOutSuccessDialog.TAG);
        waitFor(15_000, () -> success.getView() != null);
        assertEquals("Top-up sent", ((TextView) success.getView().findViewById(R.id.title)).getText().toString());
        assertEquals(150f, balance(), 0f);
    }

    /** A selection dialog restored with its screen (say, after a turn of the phone) still cashes out. */
    @Test
    public void cashOutConfirmedAfterRecreation() throws Exception {
        RewardsHomeTest.signUpWithBalance();
        ActivityController<RewardsMainActivity> controller = Robolectric.buildActivity(RewardsMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardsMainActivity.class).putExtra("tab", "cashout")).setup();
        choose(controller.get(), 0);
        RewardsMainActivity activity = controller.recreate().get();
        idle();
        ((CashOutSelectionFragment) activity.getSupportFragmentManager().findFragmentByTag(CashOutSelectionFragment.TAG))
                .confirmButton.performClick();
        waitFor(15_000, () -> activity.getSupportFragmentManager().findFragmentByTag(CashOutSuccessDialog.TAG) != null);
        assertEquals(150f, balance(), 0f);
    }

    @Test
    public void cashOutWithTooLittleShowsTheMessage() throws Exception {
        RewardsHomeTest.signUpWithBalance();
        RewardsMainActivity activity = RewardsHomeTest.open("cashout");
        cashOut(activity, 2);   // ₦1,000 gift card of 250
        waitFor(15_000, () -> !dialogMessage().isEmpty());
        String message = dialogMessage();
        assertTrue(message, message.contains("costs") && message.contains("your balance is"));
        assertEquals(250f, balance(), 0f);
    }
}
