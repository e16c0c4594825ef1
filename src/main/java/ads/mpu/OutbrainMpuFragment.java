/*
 * Shows Outbrain recommendations in the MPU slot through an OutbrainMpuView, which calls back into
 * this fragment as its OutbrainListener. onCreateView builds the widget. onRecommendationsLoaded
 * then shows it, counts a view and deletes the loaded meta from the repository.
 * onRecommendationsUnavailable reports a failed load and deletes the fragment's own meta.
 * Recommendation taps and the widget's Outbrain link both go through onContentClick before
 * anything opens.
 */
package ads.mpu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.OutbrainException;

import app.content.meta.ContentMeta2;
import app.data.ContentRepository;
import app.data.UrlOpener;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.OutbrainListener;
import app.lockscreen.ads.OutbrainMpuView;
import app.network.Logger;

import javax.inject.Inject;

public class OutbrainMpuFragment extends BaseMpuFragment implements OutbrainListener {
    /**
     * Used only to delete content metas once recommendations load or turn out to be unavailable.
     */
    @Inject public ContentRepository adTracker;
    public OutbrainMpuView outbrainWidget;
    @Inject public UrlOpener clickTracker;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LockscreenManager.getInstance().appComponent.inject(this);
        Logger.logDebugWithTag(OutbrainMpuFragment.class.getSimpleName(), "generating mpu from outbrain");

        // On OutbrainException the slot fails and outbrainWidget may stay null; getPartnerId then
        // takes the content meta's placement id.
        try {
            String marketplaceId = contentMeta.placementId;
            Logger.logDebugWithTag(getClass().getSimpleName(), "creating outbrain MPU");
            outbrainWidget = new OutbrainMpuView(getActivity(), contentMeta);
            outbrainWidget.setListener(this);
            // The widget's own Outbrain link opens a fixed page in the browser by way of
            // onContentClick.
            outbrainWidget.setObListener(owm -> {
                onContentClick(() -> clickTracker.openInBrowser("http://www.outbrain.com/uk/legal/privacy"));
            });
        } catch (OutbrainException e) {
            Logger.logDebugWithTag(OutbrainMpuFragment.class.getSimpleName(), "outbrain mpu crashed: " + e);
            Logger.recordException(e);

            onContentLoadFailed();
        }
        return this.container;
    }

    @Override public void onRecommendationClicked(final OBRecommendation obRecommendation, ContentMeta2 meta) {
        // The URL is resolved inside the action handed to onContentClick, so it is computed only
        // when that action runs, not at tap time.
        onContentClick(() -> {
            String url = Outbrain.getUrl(obRecommendation);
            // Paid recommendations open through openUrl with the activity, and organic ones in
            // the browser.
            if (obRecommendation.isPaid()) {
                clickTracker.openUrl(getActivity(), url);
            } else {
                clickTracker.openInBrowser(url);
            }
        });
    }

    @Override public void onRecommendationsLoaded(int i, ContentMeta2 meta) {
        showContentView(outbrainWidget);
        onContentViewed();
        // A null meta skips the delete here, while the unavailable path deletes contentMeta
        // whatever meta it receives.
        if (meta != null) adTracker.deleteContent(meta);
    }

    @Override public void onRecommendationsUnavailable(int i, ContentMeta2 meta) {
        Logger.logErrorWithException(this, "Failed to fetch Outbrain content", null);
        onContentLoadFailed();
        adTracker.deleteContent(contentMeta);
    }

    @Override public String getPartnerId() {
        return outbrainWidget == null ? super.getPartnerId() : outbrainWidget.getPlacementID();
    }
}
