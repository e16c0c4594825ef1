/*
 * Tells whether any activity can handle the still-image camera intent, and separately its secure
 * variant for a locked device. Each check resolves against the PackageManager on every call, so
 * the answer follows installs and removals.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class CameraChecker {


    public Context context;

    public CameraChecker(Context context) {
        this.context = context;
    }

    public boolean hasCamera() {
        Intent secureCameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        return secureCameraIntent.resolveActivity(context.getPackageManager()) != null;
    }

    public boolean hasSecureCamera() {
        Intent secureCameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
        return secureCameraIntent.resolveActivity(context.getPackageManager()) != null;
    }
}
