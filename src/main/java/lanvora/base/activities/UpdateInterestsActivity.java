/*
 * Lets the user edit interests in a four-column grid and save them. The save button shows an error
 * style on the minimum label when nothing changed, shows an offline message when there is no
 * connection, and otherwise shows progress and sends the selected interests through RemoteApi. The
 * outcome comes back as a local update_interests broadcast, whose title and message appear in a
 * dialog after progress is dismissed.
 */
package lanvora.base.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lanvora.base.ResourceIds;
import lanvora.base.ResourceIds.LayoutIds;
import lanvora.base.ResourceIds.ViewIds;
import lanvora.base.adapters.InterestsAdapter;
import lanvora.base.listeners.InterestsListener;
import lanvora.base.listeners.MessageListener;
import lanvora.base.dialogs.MessageDialog;
import lanvora.base.utils.ResourceLookup;
import lanvora.sdk.network.RemoteApi;
import lanvora.sdk.core.SdkState;

public class UpdateInterestsActivity extends BaseActivity implements InterestsListener, MessageListener {

    private InterestsAdapter interestsAdapter;
    private TextView minimumText;

    /**
     * Registered in onCreate and unregistered in onDestroy, so results arrive as long as the
     * activity exists, even while paused.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissProgress();

            showMessageDialog(intent.getStringExtra("title"), intent.getStringExtra("message"));
        }
    };

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_update_interests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("update_interests"));

        RecyclerView interestsGrid = (RecyclerView)findViewById(ViewIds.interests_grid);
        // Grid of four columns
        interestsGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip a
        // full relayout.
        interestsGrid.setHasFixedSize(true);

        interestsAdapter = new InterestsAdapter(true);
        interestsAdapter.setListener(this);
        interestsGrid.setAdapter(interestsAdapter);

        View button = findViewById(ViewIds.save_changes);

        // Layouts without a save_changes view get no save action.
        if(button != null){
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no changes nothing is sent and the minimum label switches to its error
                    // style until a change clears it.
                    if (!interestsAdapter.hasChanges()) {
                        showErrorState();
                    } else {
                        showNormalState();

                        if (SdkState.getInstance().isOnline()) {
                            showProgress();

                            RemoteApi.getInstance(UpdateInterestsActivity.this).updateInterests(interestsAdapter.getSelectedInterests());
                        } else {
                            showOfflineMessage();
                        }
                    }
                }
            });
        }

        minimumText = (TextView) findViewById(ViewIds.minimum);
        // Starts in the normal style; the error style only appears after a save with no changes.
        showNormalState();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    public void showErrorState() {

        // Both the background and the white text are undone by showNormalState.
        minimumText.setBackgroundResource(ResourceLookup.getResourceId(this, ResourceIds.StringIds.updateInterestsError));
        minimumText.setTextColor(Color.WHITE);
    }

    public void showNormalState() {
        minimumText.setBackgroundColor(Color.TRANSPARENT);
        minimumText.setTextColor(getResources().getColor(ResourceLookup.getResourceId(this, ResourceIds.StringIds.itemCashOutPriceLabelColor)));
    }

    private void showMessageDialog(String title, String message) {

        // show throws IllegalStateException when called after the activity has saved its state;
        // the dialog is then dropped.
        try {
            MessageDialog.newInstance(title, message).show(getSupportFragmentManager(), MessageDialog.TAG);
        } catch (IllegalStateException e) {
            // do nothing
        }
    }

    @Override
    public void onInterestsChanged() {

        // Only clears the error style; this callback never sets it.
        if (interestsAdapter.hasChanges()) {
            showNormalState();
        }

    }

    @Override
    public void openNextScreen() {
        // The main activity class comes from the app context; finishing removes this screen from
        // the back stack.
        startActivity(new Intent(this, getAppContext().getMainActivityClass()));
        finish();
    }

    @Override
    public void close() {
        this.finish();
    }

}
