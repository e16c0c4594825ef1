// Stand-in for the TapResearch SDK's placement (com.tapr.sdk.TRPlacement), see TapResearch.
package com.tapr.sdk;

public class TRPlacement {

    public static final int PLACEMENT_CODE_SDK_NOT_READY = -1;
    public static final int PLACEMENT_CODE_READY = 0;

    public final String placementIdentifier;
    public final int placementCode;
    public final boolean surveyWallAvailable;
    public final int maxPayoutInCurrency;

    public TRPlacement(String placementIdentifier, int placementCode, boolean surveyWallAvailable, int maxPayoutInCurrency) {
        this.placementIdentifier = placementIdentifier;
        this.placementCode = placementCode;
        this.surveyWallAvailable = surveyWallAvailable;
        this.maxPayoutInCurrency = maxPayoutInCurrency;
    }

    public int getPlacementCode() {
        return placementCode;
    }

    public boolean isSurveyWallAvailable() {
        return surveyWallAvailable;
    }

    public int getMaxPayoutInCurrency() {
        return maxPayoutInCurrency;
    }

    /** Opens the survey wall; this stand-in never has one to open. */
    public void showSurveyWall(SurveyListener listener) {
    }
}
