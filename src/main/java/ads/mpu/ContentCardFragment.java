/*
 * Shows one content item as a card in the MPU slot and opens its URL in the browser when the card
 * is tapped. onCreateView picks the item, reports either a failed load or a shown view to the base
 * fragment, and returns the inherited container.
 */
package ads.mpu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content.meta.Content;
import app.data.UrlOpener;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ads.MpuAdvertView;

import javax.inject.Inject;

public class ContentCardFragment extends BaseMpuFragment {
    @Inject public UrlOpener urlOpener;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs after the base view is built and before any click can read urlOpener.
        LockscreenManager.getInstance().appComponent.inject(this);

        Content content = null;
        // On Wi-Fi the wifi fallback content replaces the regular content. Either one may be null,
        // and a null item counts as a failed load.
        if (onWifi) {
            content = contentMeta.wifiFallbackContent.content;
        } else {
            content = contentMeta.content;
        }

        if (content == null) {
            onContentLoadFailed();
        } else {
            MpuAdvertView advertView = new MpuAdvertView(getActivity());
            advertView.setContent(content);
            advertView.setListener(view -> onContentClick(() -> onCardClicked(advertView)));
            onContentViewed();
            showContentView(advertView);
        }
        return this.container;
    }

    public void onCardClicked(MpuAdvertView advertView) {
        urlOpener.openInBrowser(advertView.getContent().url);
    }
}
