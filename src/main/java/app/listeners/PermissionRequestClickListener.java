/*
 * Click handler that requests every permission in the partner activity's list at once with request
 * code 101; the activity's permission-result callback receives the outcome under that code.
 */
package app.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;

import lanvora.base.activities.PartnerActivity;

public class PermissionRequestClickListener implements View.OnClickListener {

    public final PartnerActivity activity;

    public PermissionRequestClickListener(PartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(
                activity,
                activity.permissions.toArray(new String[activity.permissions.size()]),
                101);
    }

}
