/*
 * Turns a JSON object of remote feature settings into a SparseArray of feature objects, one per
 * registered subclass that has an entry in the JSON. parseSdkFeatures hands the text to the nested
 * parser. For each registered class, the parser reads its static KEY by reflection, looks up the
 * JSON entry under that key, creates the object with its no-argument constructor and lets
 * initFromJSON fill it. The parsed set is kept only when the feature under key 0 carries a
 * password equal to FEATURE_PASSWORD. Otherwise every parsed feature is dropped and replaced by a
 * single suspend feature under key 2.
 */
package f.m.a.features;

import android.text.TextUtils;
import android.util.SparseArray;

import com.taboola.android.monitor.TBAuthentication;
import com.taboola.android.monitor.TBMobileLoaderChange;
import com.taboola.android.monitor.TBNetworkMonitoring;
import com.taboola.android.monitor.TBOnlineTemplateChange;
import com.taboola.android.monitor.TBSimCodeChange;
import com.taboola.android.monitor.TBSuspendMonitor;
import com.taboola.android.monitor.TBUrlParamsChange;
import com.taboola.android.monitor.TBWidgetLayoutParamsChange;

import app.common.Preconditions;

import f.m.a.util.TaboolaLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SdkFeature implements Serializable {

    public final static String TAG = "TBSdkFeature";

    // Expected hash of the authentication feature's password
    public static final String FEATURE_PASSWORD = "376a188105caaa4c302aab507a5f21478ceb1b1758bad13551975121084e6742";

    /**
     * Returned, boxed, by getKey. parseFeatures never reads it: it keys its results by each
     * class's static KEY field.
     */
    public final int sdkFeatureType;

    public SdkFeature(int sdkFeatureType) {
        this.sdkFeatureType = sdkFeatureType;
    }

    public static SparseArray<SdkFeature> parseSdkFeatures(String jsonContent) {
        return SdkFeatureParser.parseFeatures(jsonContent);
    }

    public Integer getKey() {
        return sdkFeatureType;
    }

    /**
     * The base version does nothing. parseFeatures calls it once on each new instance, with that
     * key's JSON object, before storing the instance.
     */
    public void initFromJSON(JSONObject featureObject) {
        // overridden in sub features to fill fields
    }

    public static class SdkFeatureParser {
        /**
         * The order of this list is the parse order. Each class needs a public static int KEY and
         * a no-argument constructor, or reflection throws and that class alone is skipped. The
         * list is public and mutable, so classes added elsewhere before parsing are included too.
         */
        public static List<Class<? extends SdkFeature>> featureClasses = new ArrayList<>();

        static {
            featureClasses.add(TBAuthentication.class);
            featureClasses.add(TBMobileLoaderChange.class);
            featureClasses.add(TBSuspendMonitor.class);
            featureClasses.add(TBUrlParamsChange.class);
            featureClasses.add(TBNetworkMonitoring.class);
            featureClasses.add(TBSimCodeChange.class);
            featureClasses.add(TBOnlineTemplateChange.class);
            featureClasses.add(TBWidgetLayoutParamsChange.class);
        }

        public static SparseArray parseFeatures(String jsonContent) {
            // Starts true so that if the JSON text itself fails to parse, the outer catch leaves
            // it set and the suspend fallback below still applies.
            boolean isAuthenticateNeeded = true;
            SparseArray<SdkFeature> result = new SparseArray<>();
            try {
                JSONObject featuresObject = new JSONObject(jsonContent);

                for (Class<? extends  SdkFeature> feature: featureClasses) {
                    try {
                        // getInt(null) reads a static field, so no instance is needed to learn the
                        // key.
                        int curKey = feature.getField("KEY").getInt(null);
                        // JSON keys are decimal strings, so KEY 0 is looked up as "0". A missing
                        // entry, or one that is not an object, gives null and the class is
                        // skipped.
                        JSONObject curObject = featuresObject.optJSONObject(String.valueOf(curKey));
                        if (curObject != null) {
                            SdkFeature curFeature = feature.newInstance();
                            curFeature.initFromJSON(curObject);
                            result.put(curKey, curFeature);
                        }
                    } catch (Exception e) {
                        // Logging here keeps one broken feature from stopping the remaining
                        // classes.
                        TaboolaLogger.errorWithThrowable(TAG, e.toString(),e);
                    }
                }

                // Check permissions (key 0 is the authentication feature)
                TBAuthentication authFeature = (TBAuthentication)result.get(0);
                // The password is only trimmed here and lowercased on the next line. It is then
                // compared as a plain string to the constant, not hashed, so padding or upper-case
                // letters in the JSON value still match.
                String authPassword = Preconditions.trimToEmpty(authFeature != null ? authFeature.getPassword() : "");
                if (TextUtils.equals(FEATURE_PASSWORD, authPassword.toLowerCase())) {
                    isAuthenticateNeeded = false;
                } else {
                    isAuthenticateNeeded = true;
                }
            } catch (Exception e) {
                TaboolaLogger.errorWithThrowable(TAG, e.toString(), e);
            }

            // Example: valid feature entries with a wrong or missing key-0 password leave exactly
            // one entry, a suspend monitor set to suspend, stored under the literal key 2.
            if (isAuthenticateNeeded) {
                result.clear();
                TBSuspendMonitor feature = new TBSuspendMonitor();
                feature.setShouldSuspend(true);
                result.put(2, feature);
            }

            return result;
        }
    }
}
