package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import lanvora.base.activities.MainActivity;
import lanvora.base.activities.PromotionsActivity;

/** Claiming a promotion code from the drawer's Promotions: the server's message, and the home's balance rises. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void claimCodeRaisesBalance() throws Exception {
        signedIn("promo@example.com");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView amount = home.findViewById(R.id.balance).findViewById(R.id.balance_amount);
        waitFor(() -> "₦0.00".equals(amount.getText().toString()));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_promotions, 0);
        PromotionsActivity promotions = opened(PromotionsActivity.class);
        ((EditText) promotions.findViewById(R.id.promotions_code)).setText("lock250");
        promotions.findViewById(R.id.promotions_apply).performClick();
        waitFor(() -> dialogMessage().contains("250"));
        waitFor(() -> "₦250.00".equals(amount.getText().toString()));
        assertEquals("", ((EditText) promotions.findViewById(R.id.promotions_code)).getText().toString());
    }
}
