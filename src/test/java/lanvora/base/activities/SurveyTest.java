package lanvora.base.activities;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;

/** The survey wall, opened by its deep link: the stand-in has no survey, so the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }

    @Test
    public void noSurveyAvailable() throws Exception {
        signedIn("survey@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("open_tapresearch", true);
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        idleFor(100);
        assertEquals(survey.getString(R.string.error_dialog_no_survey_available_message), dialogMessage());
    }
}
