/*
 * Shows a static article banner. onCreateView picks the content from contentMeta, taking the wifi
 * fallback's content when onWifi is set and the main content otherwise, puts it in a
 * BannerAdvertView, shows it and reports it viewed at once. A click goes through onContentClick
 * with onContentClicked as the action, which opens the url of the content held by the view.
 */
package app.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.BannerAdvertView;
import app.content.meta.Content;
import app.data.UrlOpener;

import javax.inject.Inject;

/**
 * Banner showing the article held by the content meta.
 */
public class ContentBannerFragment extends BannerFragment {

    /**
     * for opening the banner article
     */
    @Inject
    public UrlOpener navigator;

    /**
     * Reads the url back from the view rather than from contentMeta, so it opens whatever content
     * the view holds.
     */
    public void onContentClicked(BannerAdvertView banner) {
        navigator.openInBrowser(banner.getContent().url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LockscreenManager.getInstance().appComponent.inject(this);

        Content content = onWifi ? contentMeta.wifiFallbackContent.content : contentMeta.content;

        final BannerAdvertView banner = new BannerAdvertView(getActivity());
        banner.setContent(content);

        final String userId = contentMeta.placementId;
        banner.setListener(v -> onContentClick(() -> onContentClicked(banner)));
        showContentView(banner);
        onContentViewed();

        return this.container;
    }
}
