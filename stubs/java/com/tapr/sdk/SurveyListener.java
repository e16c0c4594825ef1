// Stand-in for the TapResearch SDK's SurveyListener (com.tapr.sdk), see TapResearch.
package com.tapr.sdk;

public interface SurveyListener {
    void onSurveyWallOpened();

    void onSurveyWallDismissed();
}
