/*
 * Callbacks a recommendation view uses to report a load, no result, or a tap, each paired with its
 * meta.
 */
package app.lockscreen.ads;

import com.outbrain.OBSDK.Entities.OBRecommendation;

import app.content.meta.ContentMeta2;

public interface OutbrainListener {
    void onRecommendationsLoaded(int type, ContentMeta2 contentMeta);
    void onRecommendationsUnavailable(int type, ContentMeta2 contentMeta);
    void onRecommendationClicked(OBRecommendation recommendation, ContentMeta2 contentMeta);

}
