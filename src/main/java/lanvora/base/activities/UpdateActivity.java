/*
 * Shows the details of an app update and lets the user get it from the store, open a direct
 * download link or skip it. onCreate injects the API service, binds the views and hands the launch
 * intent to onNewIntent. onNewIntent requests the update info named by the last path segment of
 * the intent's data. onEvent fills the headline, version and feature list, and stores the update
 * URL that the direct button needs.
 */
package lanvora.base.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import app.R;
import app.adapters.FeatureListAdapter;
import app.deeplink.AppGraph;
import app.deeplink.CoreApplication;
import app.api.ApiRequests;
import app.api.ResponseCallback;
import app.core2.ApiCallback;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.network.Logger;

import lanvora.sdk.protobuf.AppUpdateInfo;
import lanvora.sdk.protobuf.Response;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener, ApiCallback {

    public TextView headlineView;
    public TextView versionView;
    public Button updateDirectButton;
    public Button notNowButton;
    public ImageButton googleButton;
    public ListView featuresList;

    public FeatureListAdapter featuresAdapter;
    public String updateUrl;

    @Inject
    public ApiRequests service;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ((CoreApplication) getApplication()).appComponent.injectUpdateActivity(this);

        headlineView = (TextView) findViewById(R.id.headline);
        versionView = (TextView) findViewById(R.id.version);

        notNowButton = (Button) findViewById(R.id.not_now);

        googleButton = (ImageButton) findViewById(R.id.update_google);

        updateDirectButton = (Button) findViewById(R.id.update_direct);

        featuresList = (ListView) findViewById(R.id.features_list);
        featuresList.setDividerHeight(0);
        featuresList.setCacheColorHint(0);

        notNowButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        updateDirectButton.setOnClickListener(this);

        // For the "nuuplus" flavor, compared without regard to case, the direct-update button is
        // hidden so only the store and not-now actions remain.
        if (SdkPreferences.instance.getFlavor().equalsIgnoreCase("nuuplus")) {
            updateDirectButton.setVisibility(View.GONE);
        }

        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        service.api.getUpdateInfo(intent.getDataString().substring(intent.getDataString().lastIndexOf("/") + 1)).enqueue(new ResponseCallback<>(this, 17));
    }

    @Override
    public void onEvent(int requestId, Object result) {
        // The result is cast without checking requestId; this activity sends only the one request,
        // tagged 17.
        AppUpdateInfo update = (AppUpdateInfo) result;
        Logger.logDebugWithTag(UpdateActivity.class.getSimpleName(), "success");
        String headline = update.getHeadline();

        Logger.logDebugWithTag(UpdateActivity.class.getSimpleName(), headline);
        headlineView.setText(update.getHeadline());
        versionView.setText(String.format(getString(R.string.update_version_to_format), update.getVersion()));
        featuresAdapter = new FeatureListAdapter(update.getFeatureListList());
        featuresList.setAdapter(featuresAdapter);

        // Until a response arrives, updateUrl is null, and the direct-update button does nothing
        // while it is.
        updateUrl = update.getUpdateUrl();

        Logger.logDebugWithTag(UpdateActivity.class.getSimpleName(), updateUrl);
    }

    @Override
    public void onError(int requestId) {

    }

    @Override
    public void onResponse(int requestId, Response response) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_google) {

            try {
                // If no app handles the market URL, the store's web URL is opened instead; the
                // activity finishes either way.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppGraph.storeMarketUrl)));
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppGraph.storeWebUrl)));

            }
            finish();

        } else if (v.getId() == R.id.update_direct) {
            if (updateUrl == null) {
                return;
            }
            SdkApplication.instance.openUrl(updateUrl);
            finish();
        } else if (v.getId() == R.id.not_now) {
            // Skipping the update clears CoreApplication.initialized before closing the screen.
            CoreApplication.initialized = false;
            finish();
        }
    }
}
