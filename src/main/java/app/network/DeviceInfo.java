/*
 * Answers questions about the device's current state from the stored Context: the network type
 * through NetworkUtils, whether a call is active or ringing, and whether battery optimization
 * applies to this app. The CorePreferences and AppContextHolder passed in are kept as public
 * fields.
 */
package app.network;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import app.core2.NetworkUtils;

import lanvora.sdk.modules.CorePreferences;

public class DeviceInfo {

    public Context context;

    public CorePreferences corePreferences;

    public AppContextHolder appContextHolder;

    public DeviceInfo(Context context, CorePreferences corePreferences, AppContextHolder appContextHolder) {
        this.context = context;
        this.corePreferences = corePreferences;
        this.appContextHolder = appContextHolder;
    }

    /**
     * Returns if Device is on Wifi
     */
    public boolean isOnWifi() {
        return NetworkUtils.getNetworkType(context).equals("WIFI");
    }

    /**
     * Returns if Device is in Call
     */
    public boolean isInCall() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Only MODE_IN_CALL counts as a call on the audio side, so other audio modes return false
        // unless the phone is ringing at the same moment.
        boolean inPhoneAudio = audioManager.getMode() == AudioManager.MODE_IN_CALL;
        boolean inPhoneRinging = telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING;
        return inPhoneAudio || inPhoneRinging;
    }

    /**
     * Return the network type
     */
    public String getNetworkType() {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * Returns if battery optimizations apply to this app
     */
    public boolean isBatteryOptimizationEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return false;

        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean whiteListing = false;

        // If PowerManager is unavailable, the error is logged and whiteListing stays false, so the
        // method returns true and treats optimization as applying.
        if (pm == null) {
            Logger.logErrorWithException(this, "Failed getting WhiteListing State", null);
        } else {
            whiteListing = pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return !whiteListing;
    }

}
