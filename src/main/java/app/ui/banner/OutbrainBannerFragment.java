/*
 * Shows Outbrain recommendations in the banner slot. onCreateView builds an OutbrainBannerView
 * from contentMeta and registers this fragment as its OutbrainListener; the view then calls back
 * when recommendations load, are unavailable or are clicked. A load shows the view, reports it
 * viewed and passes the content meta to contentMetaStore.deleteContent, while an unavailable
 * result reports a load failure. Clicks on recommendations and on the Outbrain logo both go
 * through onContentClick, with the url opening passed as its action.
 */
package app.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.OutbrainException;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.OutbrainBannerView;
import app.lockscreen.ads.OutbrainListener;
import app.content.meta.ContentMeta2;
import app.network.Logger;
import app.data.ContentRepository;
import app.data.UrlOpener;

import javax.inject.Inject;

/**
 * Banner for outbrain content links
 */
public class OutbrainBannerFragment extends BannerFragment implements OutbrainListener {

    /**
     * Opens recommendation urls and the privacy page.
     */
    @Inject
    public UrlOpener navigator;

    /**
     * Repository that receives the content meta once recommendations have loaded.
     */
    @Inject
    public ContentRepository contentMetaStore;

    public OutbrainBannerView outbrainView;


    @Override
    public void onRecommendationsUnavailable(int widgetIndex, ContentMeta2 contentObj) {
        // The failure is reported before contentObj.a() runs, so a NullPointerException from that
        // call, which is caught and logged, cannot stop the report.
        onContentLoadFailed();
        try {
            contentObj.a();
        } catch (NullPointerException err) {
            Logger.logErrorWithException("DB@deleteContentMeta", "Error deleting content meta: null pointer", err);
        }
    }

    @Override
    public void onRecommendationsLoaded(int widgetIndex, ContentMeta2 contentObj) {
        showContentView(outbrainView);
        onContentViewed();
        // The view is shown and marked viewed before the content meta is handed to deleteContent.
        contentMetaStore.deleteContent(contentObj);
    }

    /**
     * Paid recommendations open through openUrl with the activity; others open through
     * openInBrowser.
     */
    @Override
    public void onRecommendationClicked(OBRecommendation recommendation, ContentMeta2 contentObj) {
        onContentClick(() -> {
            final String targetUrl = Outbrain.getUrl(recommendation);
            if (recommendation.isPaid()) {
                navigator.openUrl(getActivity(), targetUrl);
            } else {
                navigator.openInBrowser(targetUrl);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LockscreenManager.getInstance().appComponent.inject(this);

        Logger.logDebugWithTag(OutbrainBannerFragment.class.getSimpleName(), "generating banner from outbrain");

        // If the view constructor throws OutbrainException, the error is logged and a load failure
        // is reported. outbrainView then stays null.
        try {
            final String userId = contentMeta.placementId;
            outbrainView = new OutbrainBannerView(getActivity(), contentMeta);
            outbrainView.setListener(this);
            // The Outbrain logo listener opens a fixed privacy page in the browser, also through
            // onContentClick.
            outbrainView.setObListener(view -> onContentClick(() -> navigator.openInBrowser("http://www.outbrain.com/uk/legal/privacy")));
        } catch (OutbrainException ex) {
            Logger.logErrorWithException(this, "Outbrain banner crashed: ", ex);
            onContentLoadFailed();
        }
        return this.container;
    }

    /**
     * Uses outbrainView when onCreateView built it, else the content meta's placement id.
     */
    @Override
    public String getPartnerId() {
        return outbrainView == null ? super.getPartnerId() : outbrainView.getPlacementID();
    }
}
