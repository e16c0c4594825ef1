/*
 * Shows an article fetched when the banner is created rather than one held in contentMeta. It
 * reuses MetaBannerFragment's onCreateView, whose call to loadBanner reaches the override here.
 * That override starts a RealtimeContentLoader and, on success, builds a fresh BannerArticleView
 * in adView, stores the content in loadedContent and shows it. A failure reports a load failure,
 * and a click passes openContentLink to onContentClick, which opens loadedContent's url.
 */
package app.ui.banner;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.BannerArticleView;
import app.lockscreen.ads.RealtimeContentLoader;
import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.data.UrlOpener;
import app.lockscreen.activity.LockscreenBaseActivity.OnUnlockListener;

import javax.inject.Inject;

/**
 * Banner for an article that is loaded when the banner is shown.
 */
public class RecommendedBannerFragment extends MetaBannerFragment {

    public BannerArticleView adView;

    @Inject
    public UrlOpener urlOpener;

    public Content loadedContent;

    public static void notifyLoadFailed(RecommendedBannerFragment fragment) {
        fragment.onContentLoadFailed();
    }

    public static void notifyContentClicked(RecommendedBannerFragment fragment, OnUnlockListener action) {
        fragment.onContentClick(action);
    }

    @Override
    public void openContentLink() {
        // loadedContent is set in onLoaded before the click listener is attached, so a click
        // always finds it.
        urlOpener.openInBrowser(loadedContent.url);
    }

    @Override
    public void loadBanner() {
        RealtimeContentLoader loader = new RealtimeContentLoader(getActivity());

        // meta and listener are assigned before loadMobitech starts the load, so both are in place
        // for its callbacks.
        loader.meta = this.contentMeta;
        loader.listener = new RealtimeContentLoader.LoadListener() {
            @Override
            public void onLoadFailed() {
                notifyLoadFailed(RecommendedBannerFragment.this);
            }

            @Override
            public void onLoaded(final ContentMeta2 meta, final Content content) {
                Activity activity = getActivity();
                // A result arriving after the fragment is detached, or while the activity
                // finishes, is dropped: nothing is shown and neither viewed nor failure is
                // reported.
                if (activity != null && !activity.isFinishing()) {

                    content.sourceName = "";

                    RecommendedBannerFragment.this.loadedContent = content;
                    RecommendedBannerFragment.this.adView = new BannerArticleView(activity);

                    // reset before setting views
                    adView.sponsorName = null;
                    adView.sponsorLogoUrl = null;
                    adView.sponsorLabel.setText("");
                    adView.setContent(content);
                    adView.setMeta(meta);

                    adView.setListener(v -> notifyContentClicked(RecommendedBannerFragment.this, () -> openContentLink()));
                    showContentView(adView);
                    onContentViewed();
                }
            }
        };
        loader.loadMobitech(onWifi);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView because that call ends in loadBanner, so
        // urlOpener is set before any load result can arrive.
        LockscreenManager.getInstance().appComponent.inject(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
