/*
 * Base for the lockscreen screens: it shows the window over the keyguard, keeps the clock and date
 * views current, builds the options menu from remote settings and unlocks the device on request.
 * onCreate sets the window type and keyguard flags before super.onCreate and then injects the
 * dependency fields, so those fields are null until injection. Each onResume reapplies the window
 * flags, moves the task back during a call, registers the minute tick receiver that onPause
 * unregisters, and fetches remote config. Subclasses supply goToLockScreen, openTerms and
 * openPrivacyPolicy, and may override the unlock hooks that requestUnlock calls.
 */
package app.lockscreen.activity;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenrozo.lockscreen.activities.UpdateInterestsActivity;

import app.data.ApiService;
import app.data.CameraChecker;
import app.data.LockscreenTracker;
import app.lockscreen.LockScreenSettings;
import app.lockscreen.LockscreenManager;
import app.lockscreen.MainIconIds;
import app.lockscreen.ViewIds;
import app.network.DeviceInfo;
import app.network.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import lanvora.sdk.modules.CorePreferences;

/**
 * Base activity that should be extended by all the lockscreen activities. It makes it possible for them to interact
 * with the Android lockscreen in different ways. It also includes some general code shared by all the lockscreen
 * activities.
 */
public abstract class LockscreenBaseActivity extends AppCompatActivity {

    /**
     * Clock and date views; each may stay null, and updateDateViews skips any that are.
     */
    public TextView dateLongView;
    public TextView dateShortView;
    public TextView clockView;
    public TextView dayView;
    /**
     * Replaced with a fresh instance on each updateDateViews call, so it holds the time of the
     * latest update.
     */
    public Calendar calendar;

    /**
     * Set to true at the start of requestUnlock and cleared by the dismiss callbacks; the branch
     * without a callback leaves it true.
     */
    public boolean dismissingKeyguard;
    /**
     * The injected fields stay null until inject runs in onCreate, which happens after the first
     * applyWindowFlags call.
     */
    @Inject
    public DeviceInfo phoneStateHelper;
    @Inject
    public CorePreferences corePreferences;
    @Inject
    public CameraChecker cameraPolicy;
    @Inject
    public LockscreenTracker analyticsTracker;
    @Inject
    public ApiService lockscreenSettings;
    @Inject
    public LockScreenSettings menuConfig;

    public LockscreenBaseActivity() {
        calendar = Calendar.getInstance();
    }

    /**
     * Refreshes the date views on each ACTION_TIME_TICK broadcast, which the system sends once a
     * minute; it is registered only between onResume and onPause.
     */
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive( final Context context, Intent intent ) {
            updateDateViews();
        }
    };

    /**
     * Formats the current time into each non-null view with the default locale: with the 24-hour
     * setting 14:05 shows as 14:05, otherwise as 2:05 PM in an English locale. The date views are
     * uppercased, so 5 March gives 5 MARCH, 5 MAR and, for a Thursday, THU.
     */
    public void updateDateViews(){

        calendar = Calendar.getInstance();

        if(clockView!=null){
            SimpleDateFormat dateSDF;
            if(android.text.format.DateFormat.is24HourFormat(this)) {
                dateSDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
            } else{
                dateSDF = new SimpleDateFormat("h:mm a", Locale.getDefault());
            }

            clockView.setText(dateSDF.format(calendar.getTimeInMillis()));
        }

        if(dateLongView!=null) {
            SimpleDateFormat dateLongSDF = new SimpleDateFormat("d MMMM", Locale.getDefault());
            String date = dateLongSDF.format(calendar.getTime());
            dateLongView.setText(date.toUpperCase());
        }

        if(dateShortView!=null) {
            SimpleDateFormat dateShortSDF = new SimpleDateFormat("d MMM", Locale.getDefault());
            String dateShort = dateShortSDF.format(calendar.getTime());
            dateShortView.setText(dateShort.toUpperCase());
        }

        if(dayView!=null) {
            SimpleDateFormat daySDF = new SimpleDateFormat("EEE", Locale.getDefault());
            String day = daySDF.format(calendar.getTime());
            dayView.setText(day.toUpperCase());
        }


    }

    public abstract void goToLockScreen();

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {

        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                -3);


        super.onCreate( savedInstanceState );
        // menuConfig is not injected yet at this call, so applyWindowFlags takes its non full
        // screen branch here.
        applyWindowFlags();
        LockscreenManager.getInstance().appComponent.inject( this );

        // Runs after injection because it needs phoneStateHelper.
        finishIfInCall();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        // The menu type is read from the remote setting optionMenuShowType by enum name; any
        // exception while reading or parsing it, such as an unknown name, falls back to NONE.
        LockScreenSettings.MenuType menuType;
        try {
            menuType = LockScreenSettings.MenuType.valueOf( menuConfig.settings.getString( "optionMenuShowType" ) );
        } catch( Exception e ) {
            menuType = LockScreenSettings.MenuType.NONE;
        }

        switch( menuType ) {
            case MENU:
                getMenuInflater().inflate( MainIconIds.news_main_three_dots, menu );
                return true;
            case SETTINGS:
                getMenuInflater().inflate( MainIconIds.main_settings_icon, menu );
                return true;
            // NONE still returns true, giving a menu with no items; a menu type outside these
            // three falls through to the superclass.
            case NONE:
                return true;
        }
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        int id = item.getItemId();

        // The home button acts as back and stops here; the other ids run their action and then
        // still return the superclass result.
        if( item.getItemId() == android.R.id.home ) {
            onBackPressed();
            return true;
        }

        if(id == ViewIds.action_settings ){
            LockscreenManager.getInstance().openLockscreenSettings();
        }else if(id ==  ViewIds.action_interests){
            LockscreenManager manager = LockscreenManager.getInstance();
            // Interests open only once the SDK reports ready; the intent is started from the
            // application context, which requires FLAG_ACTIVITY_NEW_TASK.
            if( manager.isSdkReady() ) {
                Intent intent = new Intent( manager.appContext, UpdateInterestsActivity.class );
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                manager.appContext.startActivity( intent );
            }
        }else if( id == ViewIds.action_terms ) {
            openTerms();
        }else if( id == ViewIds.action_privacy ) {
            openPrivacyPolicy();
        }

        return super.onOptionsItemSelected( item );
    }



    @Override
    public void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay balanced.
        unregisterReceiver( timeTickReceiver );
        super.onPause();
    }

    public abstract void openTerms();

    public abstract void openPrivacyPolicy();

    @Override
    public void onResume() {
        super.onResume();

        applyWindowFlags();
        finishIfInCall();

        registerReceiver( timeTickReceiver, new IntentFilter( Intent.ACTION_TIME_TICK ) );

        // The preference defaults to true, so goToLockScreen runs on every resume until false is
        // stored under this key.
        if(lockscreenSettings.sharedPreferences.getBoolean( "lanvora_sdk_first_time_go_to_lock_screen", true ) )
            goToLockScreen();

        // The time since first install is sent as a string of milliseconds, e.g. an install two
        // hours ago gives 7200000; if the package lookup fails, -1 is sent instead. Nothing is
        // sent when the tracker has no analytics object.
        LockscreenTracker tracker = analyticsTracker;
        if( tracker.analytics != null ) {
            try {
                String timeSinceFirstStart = String.valueOf( System.currentTimeMillis()
                        - tracker.context.getPackageManager().getPackageInfo( tracker.context.getPackageName(), 0 ).firstInstallTime );
                tracker.analytics.firebaseAnalytics.a_5.zza( "time_since_first_start", timeSinceFirstStart );
                Logger.logInfoWithTag( tracker.getClass().getSimpleName(), "time_since_first_start: " + timeSinceFirstStart );
            } catch( Exception e ) {
                tracker.analytics.firebaseAnalytics.a_5.zza( "time_since_first_start", "-1" );
            }
        }

        // Runs last, after the window flags and menu have already read the current settings
        // values.
        menuConfig.settings.fetchRemoteConfig();
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged( hasFocus );

        // Window flags are reapplied only when focus is gained, not when it is lost.
        if( hasFocus ) {
            applyWindowFlags();
        }
    }

    /**
     * Hooks for subclasses, called only from the API 26+ dismiss callback; the defaults do
     * nothing.
     */
    public void onUnlockSucceeded() {}

    public void onUnlockCancelled() {}

    // Dismisses the keyguard and moves the task to the back. On API 26+ with a locked keyguard the
    // result arrives through the dismiss callback; otherwise the keyguard is disabled right away.
    public void requestUnlock( final LockscreenBaseActivity.OnUnlockListener listener ) {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService( KEYGUARD_SERVICE );
        dismissingKeyguard = true;
        // The callback path is taken only when the keyguard is locked on API 26 or later. Cancel
        // and error both clear the flag and call onUnlockCancelled without notifying the listener,
        // while success moves the task back, calls onUnlockSucceeded, sends lockscreen_unlock and
        // then notifies the listener.
        if( keyguardManager != null && keyguardManager.isKeyguardLocked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            keyguardManager.requestDismissKeyguard( this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    dismissingKeyguard = false;
                    onUnlockCancelled();
                }

                @Override
                public void onDismissError() {
                    super.onDismissError();
                    dismissingKeyguard = false;
                    onUnlockCancelled();
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    moveTaskToBack( true );
                    dismissingKeyguard = false;
                    onUnlockSucceeded();
                    analyticsTracker.analytics.firebaseAnalytics.a_5.zza( "lockscreen_unlock", (Bundle) null );
                    if(listener != null ) {
                        listener.onUnlocked();
                    }
                }
            } );
        } else {
            // Without a callback, the listener runs at once after the task is moved back, whether
            // or not the keyguard was dismissed; onUnlockSucceeded is not called here.
            final KeyguardManager keyguard = (KeyguardManager) getSystemService( KEYGUARD_SERVICE );
            if( keyguard != null ) {
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                    keyguard.requestDismissKeyguard( this, null );
                }
                KeyguardManager.KeyguardLock lock = keyguard.newKeyguardLock( "keyguard" );
                if( lock != null ) {
                    lock.disableKeyguard();
                }
            }
            moveTaskToBack( true );
            analyticsTracker.analytics.firebaseAnalytics.a_5.zza( "lockscreen_unlock", (Bundle) null );
            if(listener != null ) {
                listener.onUnlocked();
            }
        }
    }

    /**
     * Moves the task to the back instead of finishing the activity, and only while
     * phoneStateHelper reports a call.
     */
    public final void finishIfInCall() {
        if( phoneStateHelper.isInCall() ) {
            Logger.logDebugWithTag( this.getClass().getSimpleName(), "we are in a call, hiding acitvity" );
            moveTaskToBack( true );
        }
    }

    /**
     * Called only after a successful unlock; requestUnlock accepts null and then skips it.
     */
    public interface OnUnlockListener {
        public void onUnlocked();
    }

    /**
     * The toolbar may be absent and menuConfig uninjected. A missing toolbar skips only the full
     * screen title margin; any other failure here silently stops at that point. Full screen gives
     * the title a zero margin; otherwise it gets a 40 px top margin.
     */
    public void applyWindowFlags(){

        try{
            Toolbar toolbar = findViewById(ViewIds.lock_screen_toolbar);
            if(menuConfig != null && menuConfig.settings.getBoolean( "lockScreenFullScreen" )){
                if( toolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                    toolbar.setTitleMargin(0,0,0,0);
                }
                // Full screen hides the status and navigation bars in immersive mode and lays the
                // content out behind them.
                getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
                getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE );
            }else{
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                    toolbar.setTitleMargin(0,40,0,0);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Does nothing when cameraPolicy reports no camera; otherwise starts the non-secure
     * still-image camera intent.
     */
    public void openCamera() {
        if( cameraPolicy.hasCamera() ) {
            startActivity( new Intent( MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA ) );
        }
    }
}
