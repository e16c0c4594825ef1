/*
 * Shows a Taboola widget in the banner slot. onCreateView injects, inflates an empty frame as the
 * container, loads arguments, then configures a TaboolaWidget from the Taboola banner settings in
 * the key config and starts fetchContent. Two listeners route the widget's events into the base
 * class: a received ad is added to the container and reported viewed, a failed ad is logged and
 * reported as a load failure, and an item click is reported through onContentClick with no action.
 * The static helpers let these anonymous listeners reach the base methods.
 */
package app.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.TaboolaDetectAdEventsListener;
import com.taboola.android.listeners.TaboolaEventListener;

import app.R;
import app.lockscreen.LockscreenManager;
import app.network.Logger;
import app.network.PlacementResolver;
import app.lockscreen.activity.LockscreenBaseActivity.OnUnlockListener;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import lanvora.sdk.protobuf.TaboolaConf;

/**
 * Banner layout from taboola
 */

public class TaboolaBannerFragment extends BannerFragment {
    /**
     * taboola widget showing the banner
     */
    public TaboolaWidget widget;

    /**
     * configurations
     */
    @Inject
    public PlacementResolver config;

    public TaboolaBannerFragment() {
    }

    public static void notifyClosed(final TaboolaBannerFragment fragment, OnUnlockListener action) {
        fragment.onContentClick(null);
    }

    public static void addWidgetView(final TaboolaBannerFragment fragment, View taboolaView) {
        fragment.showContentView(taboolaView);
    }

    public static void notifyLoadFailed(final TaboolaBannerFragment fragment) {
        fragment.onContentLoadFailed();
    }
 /**
  * Unlike the other banners, this does not call super.onCreateView. It inflates an empty frame as
  * its container and calls loadArguments itself.
  */
 @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LockscreenManager.getInstance().appComponent.inject(this);

        // root view is an empty frame
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_empty_frame, container, false);
        loadArguments();

        widget = new TaboolaWidget(getActivity());

        final Map<String, String> extraProperties = new HashMap<>();
        // Both properties are passed as strings and set before any other widget configuration.
        extraProperties.put("autoCollapseOnError", "false");
        extraProperties.put("detailedErrorCodes", "true");

        widget.setExtraProperties(extraProperties);

        // This local config shadows the injected field: this.config is the PlacementResolver,
        // while config below is the TaboolaConf.
        final TaboolaConf config = this.config.keyConfig.getTaboolaBanner();

        // Publisher, mode, placement and the page settings come from TaboolaConf; the target type
        // is fixed to mix and scrolling is turned off.
        widget.setPublisher(config.getPublisher())
                .setMode(config.getMode())
                .setPlacement(config.getPlacement())
                .setPageUrl(config.getPageUrl())
                .setPageType(config.getPageType())
                .setPageId(config.getPageId())
                .setTargetType("mix")
                .setScrollEnabled(false);

        widget.setTaboolaEventListener(new TaboolaEventListener() {
            @Override
            public boolean taboolaViewItemClickHandler(String clickURL, boolean buttonPressed) {
                notifyClosed(TaboolaBannerFragment.this, null);
                // Every item click is reported through notifyClosed, which calls onContentClick
                // with null, and the handler then returns true.
                return true;
            }

            @Override
            public void taboolaViewResizeHandler(TaboolaWidget view, int newHeight) {
            }
        });

        widget.setTaboolaDetectAdEventsListener(new TaboolaDetectAdEventsListener() {
            @Override
            public void onTaboolaDidFailAd(String reason) {
                Logger.logErrorWithException(this, "TaboolaAd Banner Failed to load" + reason, null);
                // The failure is logged with a null exception before the load failure is reported.
                notifyLoadFailed(TaboolaBannerFragment.this);
            }

            @Override
            public void onTaboolaDidReceiveAd(TaboolaWidget taboolaView) {
                // The view passed to the callback, not the widget field, is added to the container
                // before onContentViewed.
                addWidgetView(TaboolaBannerFragment.this, taboolaView);
                onContentViewed();
            }
        });

        // fetchContent comes after both listeners are set, so the callbacks it triggers find them
        // in place.
        widget.fetchContent();

        return this.container;
    }
}
