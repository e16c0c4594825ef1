/*
 * Lets the user pick interests in a four-column grid and send them to the server. The adapter is
 * given this activity as its callback. refresh turns the minimum label back to grey once the
 * selection is valid. Saving checks the selection first, then the network. Offline, it only shows
 * an info dialog. Online, it shows the shared loading dialog and enqueues the request; on reply it
 * shows the server's title and description, clears the pending request and stores the sent
 * interests in Prefs.
 */
package com.fenrozo.lockscreen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.Refreshable;
import app.lockscreen.Stoppable;
import app.lockscreen.ViewIds;
import app.data.ApiService;
import app.data.MobitechApi;
import app.data.InterestsCallback;
import app.network.LoadingDialog;
import app.data.LockscreenTracker;
import app.optin.ui.InterestsUpdatedDialog;
import app.optin.ui.OptInDialogFragment;
import app.lockscreen.feed.InterestAdapter;
import app.core2.NetworkUtils;
import app.network.DeviceInfo;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;

import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.protobuf.InterestRequest;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.utils.Prefs;

public class UpdateInterestsActivity extends AppCompatActivity implements Refreshable, Stoppable {

	@Inject
	public MobitechApi interestsService;

	@Inject
	public DeviceInfo connectivity;

	@Inject
	public LoadingDialog progressManager;

	@Inject
	public ApiService navigator;

	@Inject
	public LockscreenTracker analytics;

	public InterestAdapter adapter;
	public TextView minimumLabel;

	/**
	 * Does nothing while the activity is finishing, so a reply that arrives after the user left
	 * does not show a fragment on a dying activity.
	 */
	public static void showMessageDialog(UpdateInterestsActivity context, String title, String message) {

		if (!context.isFinishing()) {
			InterestsUpdatedDialog dialog = new InterestsUpdatedDialog();
			Bundle args = new Bundle();
			args.putString("dialog-title", title);
			args.putString("dialog-message", message);
			dialog.setArguments(args);
			dialog.show(context.getSupportFragmentManager(), InterestsUpdatedDialog.TAG);
		}
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void refresh() {
		// Only clears the red warning set by saveInterests; an invalid selection leaves the label
		// as it is.
		if (adapter.hasValidSelection())
			resetMinimumTextColor();
	}

	@Override
	public void stop() {
		// Opens the lockscreen activity and finishes, so this screen is replaced rather than left
		// underneath it.
		Intent intent = new Intent(this, navigator.lockscreenActivity);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LockscreenManager lockscreenManager = LockscreenManager.getInstance();
		// Injection must run before any @Inject field is used, and the next line already uses
		// progressManager.
		lockscreenManager.appComponent.inject(this);
		progressManager.createDialog(this);
		setContentView(R.layout.activity_update_interests);

		RecyclerView interestGrid = findViewById(ViewIds.interests_grid);
		minimumLabel = findViewById(ViewIds.minimum);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		interestGrid.setLayoutManager(new GridLayoutManager(this, 4));
		interestGrid.setHasFixedSize(true);
		adapter = new InterestAdapter(true);
		adapter.callback = this;
		interestGrid.setAdapter(adapter);
		findViewById(ViewIds.save_changes)
				.setOnClickListener(event -> saveInterests());

		// The label starts grey and only turns red after a save attempt with too few selections.
		resetMinimumTextColor();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the loading-dialog manager's link to this activity, so later saves skip showing
		// the dialog through the null check in saveInterests.
		progressManager.activity = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow behaves like back; returning true marks the event handled.
		onBackPressed();
		return true;
	}

	public void resetMinimumTextColor() {
		minimumLabel.setTextColor(getResources().getColor(R.color.grey666));
	}

	public final void saveInterests() {

		if (!adapter.hasValidSelection()) {
			minimumLabel.setTextColor(getResources().getColor(R.color.red));
			return;
		}
		resetMinimumTextColor();

		// A network type of "none" counts as offline: no request is sent and no loading dialog is
		// shown, only the offline info dialog.
		if (NetworkUtils.getNetworkType(connectivity.context).equals("none")) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			if (!progressManager.activity.isFinishing()) {
				OptInDialogFragment.newInstance(progressManager.activity.getString(R.string.offline_dialog_title),
						progressManager.activity.getString(R.string.offline_dialog_message), null)
						.show(fragmentManager, "showInfoDialog_title");
			}
		} else {

			// Read once and captured by the callback, so Prefs stores exactly the list that was
			// sent, even if the grid changes meanwhile.
			List<Interest> interests = adapter.getSelectedInterests();
			// This tag is removed by finishRequest in both onFailure and onResponse, so the
			// strings must match or the entry stays pending.
			progressManager.pendingRequests.add("update_interests");
			Activity activity = progressManager.activity;
			if (activity != null && !activity.isFinishing()) {
				progressManager.dialog.show();
			}

			Callback<Response> callback = new Callback<Response>() {
				@Override
				public void onFailure(Call<Response> call, Throwable t) {
					// On failure the interests stored in Prefs are left unchanged.
					progressManager.finishRequest("update_interests");
					Toast.makeText(UpdateInterestsActivity.this, getString(R.string.message_update_interest_failed), Toast.LENGTH_LONG).show();

					analytics.analytics.firebaseAnalytics.a_5.zza("settings_interests_failed", (Bundle) null);
				}

				@Override
				public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
					// The dialog is shown before the request is finished and the interests are
					// saved; Prefs is updated only on this path.
					showMessageDialog(UpdateInterestsActivity.this, response.body().getTitle(), response.body().getDescription());
					progressManager.finishRequest("update_interests");
					Prefs.getInstance().setInterests(interests);

					analytics.analytics.firebaseAnalytics.a_5.zza("settings_interests_confirmed", (Bundle) null);
				}
			};

			InterestRequest request = InterestRequest.newBuilder().addAllInterests(interests).build();
			interestsService.apiClient.updateInterests(request).enqueue(new InterestsCallback(interestsService, callback));

		}
	}

}
