// Stand-in for OneSignal 3's OSNotification (obfuscated f.h.d1): a received push, handed to the
// app's NotificationReceivedHandler.
package f.h;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class d1 {

    /** the push payload */
    public final Bundle a;

    /** payload.launchURL: the "u" of the payload's "custom" JSON, or null */
    public final String b;

    public d1(Bundle payload) {
        a = payload;
        String launchUrl = null;
        try {
            String custom = payload.getString("custom");
            if (custom != null) {
                launchUrl = new JSONObject(custom).optString("u", null);
            }
        } catch (JSONException e) {
            // no launch URL
        }
        b = launchUrl;
    }
}
