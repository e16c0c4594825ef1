/*
 * Turns the lockscreen slider into unlock and camera gestures, acting only when the user releases
 * it. The released progress picks the action: above 94 it reports ad state to analytics and
 * unlocks through requestUnlock, below 6 it opens a camera, and anything between calls
 * resetUnlocker on the activity.
 */
package app.lockscreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.fenrozo.lockscreen.activities.LockscreenActivity;

import app.content.meta.ContentMeta2;
import app.content.ui.ContentFragment;
import app.data.LockscreenTracker;
import app.network.Logger;

import lanvora.sdk.protobuf.ContentType;

public class LockscreenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LockscreenActivity activity;

    public LockscreenSeekBarListener( LockscreenActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {

    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar ) {

    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar ) {
        int progress = seekBar.getProgress();
        // The thresholds use the raw progress value: 95 unlocks, 94 and 6 reset, 5 opens the
        // camera.
        if( progress > 94 ) {
            ContentFragment mpuFragment = activity.mpuFragment;
            ContentFragment bannerFragment = activity.bannerFragment;
            LockscreenTracker tracker = activity.analyticsTracker;
            ContentMeta2 bannerContent = activity.getBannerContentMeta();
            ContentMeta2 mpuContent = activity.getMpuContentMeta();
            boolean mpuLoadFinished = mpuFragment != null && mpuFragment.contentLoaded;
            boolean bannerLoadFinished = bannerFragment != null && bannerFragment.contentLoaded;
            int nextClickCount = activity.nextClickCount;
            // The report holds both ad content types, whether each fragment finished loading and
            // the next click count. A null content meta or an unknown type throws, which is logged
            // and reported as error_track_unlock_event, and the unlock still happens.
            try {
                Bundle bundle = new Bundle();
                bundle.putString( "mpu_type", ContentType.valueOf( mpuContent.contentType ).toString() );
                bundle.putString( "banner_type", ContentType.valueOf( bannerContent.contentType ).toString() );
                bundle.putBoolean( "mpu_load_finished", mpuLoadFinished );
                bundle.putBoolean( "banner_load_finished", bannerLoadFinished );
                bundle.putInt( "next_click_count", nextClickCount );
                tracker.analytics.firebaseAnalytics.a_5.zza( "unlock", bundle );
            } catch( Exception e ) {
                Logger.logErrorWithException( tracker, "trackLockscreenLoadFinished failed", e );
                tracker.analytics.firebaseAnalytics.a_5.zza( "error_track_unlock_event", (Bundle) null );
            }
            activity.requestUnlock( null );
        } else if( progress < 6 ) {
            // A secure camera opens over the keyguard without unlocking; otherwise a plain camera
            // opens only after a successful unlock through the listener. With neither camera
            // nothing happens and resetUnlocker is not called.
            if( activity.cameraPolicy.hasSecureCamera() ) {
                if( activity.cameraPolicy.hasSecureCamera() ) {
                    activity.startActivity( new Intent( MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE ) );
                }
                activity.analyticsTracker.analytics.firebaseAnalytics.a_5.zza( "lockscreen_camera_open", (Bundle) null );
            } else if(activity.cameraPolicy.hasCamera()) {
                activity.requestUnlock( new LockscreenBaseActivity.OnUnlockListener() {
                    @Override
                    public void onUnlocked() {
                        activity.openCamera();
                    }
                } );
                activity.analyticsTracker.analytics.firebaseAnalytics.a_5.zza( "lockscreen_camera_open", (Bundle) null );
            }

        } else {
            activity.resetUnlocker();
        }
    }
}
