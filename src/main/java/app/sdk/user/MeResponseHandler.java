/*
 * Persists a MeResponse across several stores. The account is wrapped in a UserAccount and saved
 * to Prefs as Gson JSON. The phone number and banner are written only when present, the banner as
 * raw bytes in the private file "in-app-banner". The country is updated only when non-empty and
 * changed, and the interest list is always stored.
 */
package app.sdk.user;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.content.meta.UserAccount;
import app.core2.SdkPreferences;
import app.network.Logger;
import app.util.PreferenceUtils;

import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.utils.Prefs;

public class MeResponseHandler {

    public Prefs prefs;
    public Context context;

    public MeResponseHandler(Prefs prefs, Context context) {
        this.prefs = prefs;
        this.context = context;
    }

    public void saveResponse(MeResponse meResponse) {
        UserAccount userAccount = new UserAccount(meResponse);
        Gson gson = new Gson();
        String userAccountJson = gson.toJson(userAccount);
        prefs.setMe(userAccountJson);

        // Optional fields are written only when set, so an absent field leaves the previously
        // stored value in place.
        if (meResponse.hasPhoneNumber()) {
            prefs.setPhoneNumber(meResponse.getPhoneNumber());
        }

        if (meResponse.hasInAppBanner()) {
            byte[] bannerBytes = meResponse.getInAppBanner().toByteArray();
            try {
                // MODE_PRIVATE replaces any earlier banner file. The finally block closes the
                // stream even if the write fails, and errors are only logged, so the country and
                // interest steps still run.
                FileOutputStream stream = context.openFileOutput("in-app-banner", Context.MODE_PRIVATE);
                try {
                    stream.write(bannerBytes);
                    stream.flush();
                } finally {
                    stream.close();
                }
            } catch (FileNotFoundException e) {
                Logger.logError("Utils@writeInAppBanner", "write image not found");
            } catch (IOException e) {
                Logger.logError("Utils@writeInAppBanner", "write image IOException");
            }
        }

        String country = meResponse.getCountry();
        // An empty country means none was sent. The write is also skipped when the stored country
        // already matches.
        if (!country.equals("") && !SdkPreferences.instance.getCountry().equals(country)) {
            PreferenceUtils.putString(SdkPreferences.instance.prefs, "lanvora_sdk_country", country);
        }

        prefs.setInterests(meResponse.getInterestsList());
    }


}
