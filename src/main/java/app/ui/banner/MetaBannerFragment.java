/*
 * Shows the article from contentMeta in a BannerArticleView, or reports a load failure when there
 * is none. onCreateView injects, builds bannerView with the meta and then calls loadBanner, which
 * subclasses override to fetch content another way. A click passes openContentLink to
 * onContentClick, and that action opens the article url in the browser.
 */
package app.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.BannerArticleView;
import app.content.meta.Content;
import app.data.UrlOpener;

import javax.inject.Inject;

/**
 * Banner showing the article held by the content meta; fails when there is none.
 */
public class MetaBannerFragment extends BannerFragment {

    /**
     * fragment view banner article
     */
    public BannerArticleView bannerView;

    /**
     * for opening the banner article
     */
    @Inject
    public UrlOpener navigator;

    /**
     * Article the banner shows a preview of
     */
    public Content content;

    public MetaBannerFragment() {

    }

    public void openContentLink() {
        navigator.openInBrowser(this.content.url);
    }

    public void loadBanner() {

        // With no contentMeta, content keeps its previous value, which is null on a first load, so
        // the else branch reports failure.
        if (contentMeta != null) {
            // Example: with onWifi true the wifi fallback's content is taken; if that is null, the
            // banner reports a load failure.
            content = onWifi ? contentMeta.wifiFallbackContent.content : contentMeta.content;
        }

        if (content != null) {
            bannerView.setContent(this.content);
            bannerView.setListener(v -> onContentClick(this::openContentLink));
            showContentView(bannerView);
            onContentViewed();
        } else {
            onContentLoadFailed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        LockscreenManager.getInstance().appComponent.inject(this);

        // bannerView must exist before loadBanner runs, because loadBanner fills and shows it.
        bannerView = new BannerArticleView(getActivity());
        bannerView.setMeta(contentMeta);
        loadBanner();

        return this.container;
    }
}
