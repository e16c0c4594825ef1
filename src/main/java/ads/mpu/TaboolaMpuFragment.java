/*
 * Fetches a Taboola widget for the MPU slot, configured from the Taboola MPU entry of the key
 * config. onCreateView sets the widget up and attaches its click and ad-event listeners before
 * calling fetchContent. A received ad is shown and counted, a failed one is reported as a failed
 * load, and any item click is reported as a content click.
 */
package ads.mpu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.activity.LockscreenBaseActivity.OnUnlockListener;
import app.network.Logger;
import app.network.PlacementResolver;

import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.TaboolaDetectAdEventsListener;
import com.taboola.android.listeners.TaboolaEventListener;

import java.util.HashMap;

import javax.inject.Inject;

import lanvora.sdk.protobuf.TaboolaConf;

public class TaboolaMpuFragment extends BaseMpuFragment {
    @Inject public PlacementResolver adConfig;

    public TaboolaWidget taboolaWidget;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Unlike the sibling fragments, this method does not call super.onCreateView. It inflates
        // the container and calls loadArguments itself, after injection, so adConfig is ready
        // before keyConfig is read below.
        LockscreenManager.getInstance().appComponent.inject(this);

        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_empty_frame, container, false);
        loadArguments();
        taboolaWidget = new TaboolaWidget(getActivity());

        HashMap<String, String> map = new HashMap<>();
        // Both extra properties are passed as the strings "false" and "true", not as booleans.
        map.put("autoCollapseOnError", "false");
        map.put("detailedErrorCodes", "true");
        taboolaWidget.setExtraProperties(map);

        TaboolaConf taboolaMpu = adConfig.keyConfig.getTaboolaMpu();
        // Publisher, mode, placement and page fields all come from the config; the target type
        // "mix" and disabled scrolling are fixed here.
        taboolaWidget.setPublisher(taboolaMpu.getPublisher()).setMode(taboolaMpu.getMode())
                .setPlacement(taboolaMpu.getPlacement()).setPageUrl(taboolaMpu.getPageUrl())
                .setPageType(taboolaMpu.getPageType()).setPageId(taboolaMpu.getPageId()).setTargetType("mix")
                .setScrollEnabled(false);

        taboolaWidget.setTaboolaEventListener(new TaboolaEventListener() {
            @Override public boolean taboolaViewItemClickHandler(String s, boolean b) {
                // The click is reported with a null unlock listener, and the handler always
                // returns true.
                onTaboolaItemClick(null);
                return true;
            }

            @Override public void taboolaViewResizeHandler(TaboolaWidget taboolaWidget, int i) {
            }
        });
        taboolaWidget.setTaboolaDetectAdEventsListener(new TaboolaDetectAdEventsListener() {
            @Override public void onTaboolaDidFailAd(String placementName) {
                Logger.logErrorWithException(this, "TaboolaAd MPU Failed to load" + placementName, null);
                onTaboolaAdFailed();
            }

            @Override public void onTaboolaDidReceiveAd(TaboolaWidget widget) {
                onTaboolaAdLoaded(widget);
                onContentViewed();
            }
        });
        taboolaWidget.fetchContent();
        return this.container;
    }

    private void onTaboolaItemClick(OnUnlockListener listener) {
        onContentClick(listener);
    }

    private void onTaboolaAdLoaded(View taboolaView) {
        showContentView(taboolaView);
    }

    private void onTaboolaAdFailed() {
        onContentLoadFailed();
    }
}
