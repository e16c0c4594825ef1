package app.ui;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import lanvora.base.activities.InviteActivity;
import lanvora.base.activities.MainActivity;

/** The home's invite item: editing the invite code (/crc) and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void editThenShareCode() throws Exception {
        signedIn("invite@example.com");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView earn = (RecyclerView) ((ViewPager) home.findViewById(R.id.tab_content)).getChildAt(0);
        laidOut(earn).getChildAt(0).performClick();
        InviteActivity invite = opened(InviteActivity.class);
        EditText code = invite.findViewById(R.id.invite_code);
        code.performClick();
        assertTrue(invite.findViewById(R.id.invite_code_save).isShown());
        shadowOf(invite).setCurrentFocus(code);
        code.setText("ada2024");
        invite.findViewById(R.id.invite_code_save).performClick();
        waitFor(() -> dialogMessage().startsWith("Share ADA2024"));
        assertTrue(invite.findViewById(R.id.invite_code_copy).isShown());

        confirmDialog();
        idle();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }
}
