/*
 * Shows PubNative ads as top apps in a three-column grid and pages through them. onCreate and
 * onNewIntent set up the grid, show the loading state and request ads with this activity as the
 * callback. onAdsReceived wraps each ad in a TopApp and either creates the adapter or adds the
 * batch to it as a new page. showNextAd moves to the next loaded page or requests another batch.
 */
package lanvora.base.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.listeners.BaseActivity;
import app.adapters.TopAppsAdapter;
import app.deeplink.AppGraph;
import app.listeners2.RefreshListener;
import app.network.Logger;

import lanvora.base.pubnative.models.PubNativeAd;
import lanvora.base.pubnative.models.TopApp;
import lanvora.base.pubnative.network.Network;
import lanvora.base.pubnative.network.PubNativeCallback;
import lanvora.sdk.utils.Prefs;

public class TopAppsActivity extends BaseActivity implements RefreshListener, PubNativeCallback {

    public RecyclerView recyclerView;
    public TopAppsAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_top_apps;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Delegating to onNewIntent makes the first launch and a redelivered intent run the same
        // setup and ad request.
        onNewIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        recyclerView = (RecyclerView) findViewById(R.id.top_apps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);

        showLoading();
        loadAds();
    }

    public final void loadAds() {
        // The result arrives through this activity's PubNativeCallback methods, onAdsReceived or
        // onAdsFailed, and both of them end the loading state.
        Network.getPubNativeAds(AppGraph.pubNativeAppToken, "android", Build.VERSION.RELEASE, Build.MODEL, 1, "s", AppGraph.pubNativeZoneId, Prefs.getInstance().getAdsID(), this);
    }

    @Override
    public void showNextAd() {
        // Show the next loaded page, or fetch more ads once the last one is shown
        if (adapter.page < adapter.loadCount - 1) {
            // For example, with loadCount 3 and page 1 the page becomes 2; at page 2 the else
            // branch fetches a new batch instead.
            adapter.page += 1;
            adapter.notifyDataSetChanged();
        } else {
            loadAds();
            showLoading();
        }
    }

    @Override
    public void onAdsFailed() {
        // A failed request leaves the adapter and its stored pages as they were.
        hideLoading();
        Logger.logErrorWithException(this, "onAdsFailed no more ads at the moment", null);
    }

    @Override
    public void onAdsReceived(List<PubNativeAd> pubNativeAd) {
        ArrayList<TopApp> pubNativeAds = new ArrayList<>();

        String received = "Recieved " + pubNativeAd.size() + " pubnative apps";
        Logger.logDebugWithTag(TopAppsActivity.class.getSimpleName(), received);
        for (int i = 0; i < pubNativeAd.size(); i++) {
            pubNativeAds.add(new TopApp(pubNativeAd.get(i)));
        }

        // Only the first batch creates the adapter; each later one replaces apps, raises page and
        // loadCount by one and stores the batch under the new page, so from page 2 a new batch is
        // kept as page 3.
        if (adapter == null) {
            adapter = new TopAppsAdapter(pubNativeAds, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.apps = pubNativeAds;
            adapter.page += 1;
            adapter.loadCount += 1;
            adapter.appPages.put(adapter.page, pubNativeAds);
            adapter.notifyDataSetChanged();
        }

        hideLoading();
    }
}
