/*
 * Shows a full-size ImageView in the banner slot and reports it viewed as soon as the view is
 * created. A click runs openOfflineMpu through onContentClick, which reads the offline MPU url
 * from the key config and opens it with the activity.
 */
package app.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lockscreen.LockscreenManager;
import app.network.PlacementResolver;
import app.data.UrlOpener;

import javax.inject.Inject;

/**
 * Banner that opens the configured offline MPU url on click.
 */

public class OfflineMpuFragment extends BannerFragment {

    /**
     * for opening banner url
     */
    @Inject
    public UrlOpener navigator;

    /**
     * configurations
     */
    @Inject
    public PlacementResolver config;

    public OfflineMpuFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LockscreenManager.getInstance().appComponent.inject(this);

        final ImageView mopubBanner = new ImageView(getActivity());
        // FrameLayout params that match the parent in both directions make the image fill its
        // parent.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mopubBanner.setLayoutParams(params);


        mopubBanner.setOnClickListener(view -> onContentClick(this::openOfflineMpu));
        onContentViewed();
        showContentView(mopubBanner);

        return this.container;
    }

    public void openOfflineMpu() {
        // The url is read at click time, so it reflects the config at that moment, not when the
        // view was built.
        final String mpuUrl = config.keyConfig.getOfflineMpuUrl();
        navigator.openUrl(getActivity(), mpuUrl);
    }
}
