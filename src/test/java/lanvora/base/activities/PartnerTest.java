package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;

/** Try and earn and watch and earn: the permission gate, the partner buttons, partner clicks checked with /partners/status. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void permissionsPartnersAndFyberClick() throws Exception {
        signedIn("partner@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerActivity.class).putExtra("do_and_earn", 2);
        PartnerActivity gate = Robolectric.buildActivity(PartnerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, gate.findViewById(R.id.permissions_window).getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.partner_buttons).getVisibility());
        assertEquals("GRANT PERMISSIONS", ((Button) gate.findViewById(R.id.permissions_grant_button)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, partner.findViewById(R.id.partner_buttons).getVisibility());
        assertEquals(partner.getString(R.string.message_try_and_earn), ((TextView) partner.titleLine.findViewById(R.id.title)).getText().toString());
        assertEquals(partner.getString(R.string.message_fyber), partner.partner1Button.title.getText().toString());
        assertEquals(partner.getString(R.string.message_tapjoy), partner.partner2Button.title.getText().toString());

        partner.partner1Button.performClick();
        waitFor(() -> !partner.requestPending);
        started(FyberOffersActivity.class);

        // watch and earn: Fyber's video wall, which the SDK stand-in never has
        PartnerActivity watch = Robolectric.buildActivity(PartnerActivity.class,
                new Intent(intent).putExtra("do_and_earn", 1)).setup().get();
        assertEquals(View.GONE, watch.partner2Button.getVisibility());
        watch.partner1Button.performClick();
        waitFor(() -> !watch.requestPending);
        idleFor(100);
        assertEquals(watch.getString(R.string.no_video_message), dialogMessage());
    }
}
