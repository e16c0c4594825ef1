package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.R;
import lanvora.base.activities.InviteActivity;
import lanvora.base.activities.MainActivity;

/** The home's invite item: editing the invite code (/crc) and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Screens.startBackend();
    }

    @Test
    public void editThenShareCode() throws Exception {
        Screens.signedIn("invite@example.com", "secret1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView earn = (RecyclerView) ((ViewPager) home.findViewById(R.id.tab_content)).getChildAt(0);
        Screens.laidOut(earn).getChildAt(0).performClick();
        InviteActivity invite = Screens.opened(home, InviteActivity.class);
        EditText code = invite.findViewById(R.id.invite_code);
        code.performClick();
        assertTrue(invite.findViewById(R.id.invite_code_save).isShown());
        shadowOf(invite).setCurrentFocus(code);
        code.setText("ada2024");
        invite.findViewById(R.id.invite_code_save).performClick();
        Screens.waitFor(() -> Screens.dialogMessage().startsWith("Share ADA2024"));
        assertTrue(invite.findViewById(R.id.invite_code_copy).isShown());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }
}
