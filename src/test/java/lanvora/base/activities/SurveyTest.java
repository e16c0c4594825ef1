package lanvora.base.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.R;

/** The survey wall, opened by its deep link: the stand-in has no survey, so the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Earning.startBackend();
    }

    @Test
    public void noSurveyAvailable() throws Exception {
        Earning.signedIn("survey@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("open_tapresearch", true);
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        Earning.idleFor(100);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(survey.getString(R.string.error_dialog_no_survey_available_message), message.getText().toString());
    }
}
