// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: the
// recommendations of a widget.
package com.outbrain.OBSDK.Entities;

import java.util.ArrayList;

public class OBRecommendationsResponse {
    public final ArrayList<OBRecommendation> recommendations = new ArrayList<>();

    public ArrayList<OBRecommendation> getAll() {
        return recommendations;
    }

    public OBRecommendation get(int index) {
        return recommendations.get(index);
    }
}
