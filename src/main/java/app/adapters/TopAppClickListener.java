/*
 * Click handler for one top-app row: on tap it passes that app's click URL to
 * SdkApplication.instance.openUrl.
 */
package app.adapters;

import android.view.View;

import app.core2.SdkApplication;

import lanvora.base.pubnative.models.TopApp;

public class TopAppClickListener implements View.OnClickListener {

    public final TopAppsAdapter.TopAppViewHolder holder;
    public final TopApp app;

    // Constructor
    public TopAppClickListener(TopAppsAdapter.TopAppViewHolder holder, TopApp app) {
        this.holder = holder;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        SdkApplication.instance.openUrl(app.getClickUrl());
    }
}
