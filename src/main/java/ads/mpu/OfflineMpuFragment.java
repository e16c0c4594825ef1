/*
 * Fills the MPU slot with a fixed offline image that counts as viewed as soon as it is shown. A
 * tap passes openOfflineUrl to onContentClick, which opens the URL from the key config through
 * offlineOpener with the current activity.
 */
package ads.mpu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.UrlOpener;
import app.lockscreen.DrawableIds;
import app.lockscreen.LockscreenManager;
import app.network.PlacementResolver;

import javax.inject.Inject;

public class OfflineMpuFragment extends BaseMpuFragment {
    @Inject public PlacementResolver adConfig;
    @Inject public UrlOpener offlineOpener;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LockscreenManager.getInstance().appComponent.inject(this);

        ImageView image = new ImageView(getActivity());
        // FrameLayout parameters with MATCH_PARENT on both axes make the image fill its parent.
        image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                           ViewGroup.LayoutParams.MATCH_PARENT));
        image.setImageResource(DrawableIds.offline_mpu);
        image.setOnClickListener(view -> onContentClick(this::openOfflineUrl));

        showContentView(image);
        onContentViewed();
        return this.container;
    }

    public void openOfflineUrl() {
        // The URL is read at click time, so it reflects the key config at that moment rather than
        // when the view was built.
        String offlineMpuUrl = adConfig.keyConfig.getOfflineMpuUrl();
        offlineOpener.openUrl(getActivity(), offlineMpuUrl);
    }
}
