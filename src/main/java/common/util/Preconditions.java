package common.util;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.deeplink.Constants;
import app.network.Logger;
import app.offers.fyber.FyberClient;
import app.offers.fyber.FyberOffersHost;
import app.offers.fyber.FyberOffersResponseCallback;
import lanvora.sdk.utils.Prefs;

public final class Preconditions {

    /**
     * Requests the first page of Fyber offers for the user; the host gets the answer. The hash is
     * the SHA-1 of the query, its parameters in alphabetical order, followed by the API key.
     */
    public static void requestFyberOffers(Context context, String appId, long timeInMillis, FyberOffersHost host) {
        String uid = String.valueOf(Prefs.getInstance().getID());
        String language = Locale.getDefault().getLanguage();
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        long timestamp = timeInMillis / 1000L;
        String adsId = Prefs.getInstance().getAdsID();
        boolean limitedTrackingEnabled = Prefs.getInstance().getLimitedTrackingEnabled();
        String query = "appid" + "=" + appId + "&" + "google_ad_id" + "=" + adsId
                + "&" + "google_ad_id_limited_tracking_enabled" + "=" + limitedTrackingEnabled
                + "&" + "locale" + "=" + language + "&" + "os_version" + "=" + osVersion
                + "&" + "timestamp" + "=" + timestamp + "&" + "uid" + "=" + uid
                + "&" + Constants.FYBER_API_KEY;
        String hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = query.getBytes("iso-8859-1");
            digest.update(bytes, 0, bytes.length);
            hash = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Logger.logErrorWithException("FNetwork@computeHash", e.getClass().getSimpleName(), e);
            hash = "";
        }
        FyberClient.getOffersService(context).getFyberOffers(appId, uid, language, osVersion, timestamp, adsId,
                limitedTrackingEnabled, hash).enqueue(new FyberOffersResponseCallback(host));
    }

    /**
     * Lower-case hex digits, two for each byte.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
