/*
 * Wraps TapResearch survey-wall access for the current user. Both methods first set the user id
 * from Prefs, then initialise the configured placement and act in its callback. initSurveyWall
 * reports the placement to a reactive emitter. showSurveyWall either shows the wall or a toast,
 * then notifies the caller.
 */
package app.sdk.user;

import android.app.Activity;
import android.widget.Toast;

import com.tapr.sdk.TapResearch;

import app.Environment;

import h.c.f0.e.e.a0;
import h.c.q;

import lanvora.sdk.utils.Prefs;

public class SurveyManager {

    public final Environment surveyConfig;
    public Prefs prefs;

    public SurveyManager(Environment surveyConfig, Prefs prefs) {
        this.surveyConfig = surveyConfig;
        this.prefs = prefs;
    }

    /**
     * A placement counts as available only when its code isn't -1 and the survey wall is
     * available. Only then is it passed to onNext; otherwise the emitter receives an error, and
     * nothing ever signals completion.
     */
    public void initSurveyWall(final q emitter) throws Exception {

        TapResearch.getInstance().setUniqueUserIdentifier(String.valueOf(prefs.getID()));

        TapResearch.getInstance().initPlacement(surveyConfig.getTapResearchPlacementId(), trPlacement -> {
                if(trPlacement.getPlacementCode() != -1 && trPlacement.isSurveyWallAvailable()){
                    emitter.onNext(trPlacement);

                }else{
                    ((a0.a) emitter).a(new Throwable("Tapresearch survey not available"));

                }
        });
    }

    public void showSurveyWall(final Activity activity, final Callback2 callback){
        // The user id comes from Prefs.getInstance() here, not from the prefs field.
        TapResearch.getInstance().setUniqueUserIdentifier(String.valueOf(Prefs.getInstance().getID()));

        TapResearch.getInstance().initPlacement(surveyConfig.getTapResearchPlacementId(), trPlacement -> {
                if(trPlacement.getPlacementCode() != -1 && trPlacement.isSurveyWallAvailable()){
                    trPlacement.showSurveyWall(null);
                }else {

                    Toast.makeText(activity, "Survey not available", Toast.LENGTH_SHORT).show();
                }

                // This runs after either branch, inside the placement callback, so the caller is
                // told the attempt finished whether or not the wall was shown.
                callback.onFinished();
        });

    }





    public interface Callback2 {
        void onFinished();
    }
}
