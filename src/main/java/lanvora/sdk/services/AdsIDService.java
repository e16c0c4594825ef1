/*
 * Fetches the device's advertising ID and limit-ad-tracking flag from Google Play services and
 * stores them in Prefs. The work is done by the static saveAdvertisingId, which runs on whatever
 * thread calls it.
 */
package lanvora.sdk.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import app.network.Logger;

import lanvora.sdk.utils.Prefs;

public class AdsIDService extends IntentService {

    public AdsIDService() {
        super(AdsIDService.class.getSimpleName());
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    public static void saveAdvertisingId(Context context){
        AdvertisingIdClient.Info adsInfo = null;
        try {
            // This call blocks and must not run on the main thread.
            adsInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesRepairableException e) {
            Logger.logErrorWithException("AdsIdService@getAdvertisingId", "GooglePlayServicesRepairableException", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger.logErrorWithException("AdsIdService@getAdvertisingId", "GooglePlayServicesNotAvailableException", e);
        } catch (IOException e) {
            Logger.logErrorWithException("AdsIdService@getAdvertisingId", "IOException", e);
        }
        // Any of the three caught failures leaves adsInfo null, which clears the stored ID, while
        // the limited-tracking flag keeps its previous value.
        if (adsInfo != null) {
            lanvora.sdk.utils.Prefs.getInstance().setAdsID(adsInfo.getId());
            lanvora.sdk.utils.Prefs.getInstance().setLimitedTrackingEnabled(adsInfo.isLimitAdTrackingEnabled());
        }
        else {
            lanvora.sdk.utils.Prefs.getInstance().setAdsID(null);
        }
    }
}
