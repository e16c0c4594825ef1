/*
 * Assembles a TokenRequest from stored preferences, device properties and SDK settings, then
 * passes it to AuthApi.requestToken and returns its x<TokenResponse> unchanged. Optional values
 * are added only when q.f0 accepts them. Each lookup that may fail is wrapped or null-checked
 * separately, so a failing or missing source is logged and skipped while the rest of the request
 * is still built. Later setters override earlier ones, as with the app token.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import f.d.a.a.b_2;

import f.h.q;

import h.c.x;

import app.api.AuthApi;
import app.core2.DeviceUtils;
import app.sdk.SdkManager;

import lanvora.sdk.modules.CorePreferences;
import lanvora.sdk.protobuf.TokenRequest;
import lanvora.sdk.protobuf.TokenResponse;
import lanvora.sdk.utils.Prefs;

public class TokenRepository {

    public AuthApi tokenApi;

    public Prefs prefs;

    public DeviceInfo deviceInfo;

    public Context context;

    public CorePreferences corePreferences;

    public TokenRepository(AuthApi tokenApi, Prefs prefs, DeviceInfo deviceInfo, Context context,
                           CorePreferences corePreferences) {
        this.tokenApi = tokenApi;
        this.prefs = prefs;
        this.deviceInfo = deviceInfo;
        this.context = context;
        this.corePreferences = corePreferences;
    }

    public x<TokenResponse> requestToken() {

        TokenRequest.Builder request = TokenRequest.newBuilder();

        // email
        String email = prefs.getEmail();
        // When q.f0 rejects the value, the field is simply left unset in the builder.
        if (q.f0(email)) request.setEmail(email);

        // phone number
        String phoneNumber = prefs.getPhoneNumber();
        if (q.f0(phoneNumber)) request.setPhoneNumber(phoneNumber);

        // interests
        request.addAllInterests(prefs.getUserInterests());

        // brand
        request.setPhoneBrand(Build.BRAND);
        request.setPhoneModel(Build.MODEL);

        // deviceId
        try {
            String deviceId;
            // read while holding the device info's lock
            synchronized (deviceInfo) {
                // The Android ID is read while holding deviceInfo's monitor, which excludes only
                // other code that synchronizes on that same object.
                deviceId = Settings.Secure.getString(deviceInfo.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (q.f0(deviceId)) request.setDeviceId(deviceId);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Error in getting device id", e);
        }

        // App token
        request.setAppToken(SdkManager.getInstance().apiKey);

        // screen width & height
        request.setScreenWidth(deviceInfo.context.getResources().getDisplayMetrics().widthPixels);
        request.setScreenHeight(deviceInfo.context.getResources().getDisplayMetrics().heightPixels);

        // Play Services
        try {
            // True only for ConnectionResult.SUCCESS; any other status, such as missing or
            // outdated Play Services, gives false, and an exception leaves the field unset.
            request.setPlayServices(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(deviceInfo.context) == ConnectionResult.SUCCESS);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Check for PlayServices failed", e);
        }

        // country code
        if (prefs.countryPreference != null) {
            // The value from a() is cast to String; a ClassCastException here is not caught and
            // would propagate out of requestToken.
            request.setCountryCode((String) ((b_2) prefs.countryPreference).a());
        } else {
            Logger.logErrorWithException(this, "Country Preference is null", null);
        }
        // The package name comes from the context field, while screen size, device ID and the Play
        // Services check use deviceInfo.context.
        request.setPackageName(context.getPackageName());

        // app token key
        if (corePreferences.exist("APP_TOKEN_KEY")) {
            // Overrides the SDK apiKey set earlier whenever APP_TOKEN_KEY exists, so the stored
            // key takes precedence over the manager's.
            request.setAppToken(corePreferences.get("APP_TOKEN_KEY", "<NONEAPPTOKENKEY>"));
        }

        // IMEI
        try {
            final String imeiNumber = DeviceUtils.getImei(context);
            if (q.f0(imeiNumber)) {
                request.setImei(imeiNumber);
            }
        } catch (final Exception e) {
            Logger.logErrorWithException(this, "Error in getting IMEI", e);
        }

        // IMSI
        if (prefs.imsi != null) {
            final String imsi = (String) ((b_2) prefs.imsi).a();
            if (q.f0(imsi)) {
                request.setImsi(imsi);
            }
        } else {
            Logger.logErrorWithException(this, "imsi preference is null", null);
        }

        // SIM ID
        if (prefs.simId != null) {
            final String simId = (String) ((b_2) prefs.simId).a();
            if (q.f0(simId)) {
                request.setSimId(simId);
            }
        } else {
            Logger.logErrorWithException(this, "simid preference is null", null);
        }

        // build() fixes all fields before the call, and the built request is not kept.
        return tokenApi.requestToken(request.build());
    }
}
