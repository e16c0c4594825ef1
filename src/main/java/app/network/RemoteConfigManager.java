/*
 * Sets up the remote config instance, loads key/value defaults from an XML resource, and starts a
 * fetch whose success notifies the registered listeners. The getters look up each key first in
 * handler.a and then in handler.b of remoteConfig.h, falling back to false, 0 or an empty string.
 * listeners is a plain ArrayList read in the constructor and again in onFetchComplete, and nothing
 * here synchronizes it.
 */
package app.network;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import app.sdk.MiscResources;

import f.f.b.b.n.f0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigManager {

    /**
     * Callers add to this directly; listeners are notified in insertion order, and a listener
     * added twice is called twice.
     */
    public List<RemoteConfigListener> listeners = new ArrayList<>();
    public f.f.e.t.g_2 remoteConfig;

    public RemoteConfigManager() {
        f.f.e.c firebaseApp = f.f.e.c.b();
        firebaseApp.a();
        remoteConfig = firebaseApp.d.a(f.f.e.t.q.class).b("firebase");

        f.f.e.t.m_2.b_2 builder = new f.f.e.t.m_2.b_2();

        f.f.e.t.m_2 configSettings = new f.f.e.t.m_2(builder, null);
        f.a.j.a.p(remoteConfig.c, new f.f.e.t.f_2(remoteConfig, configSettings));

        // read the key/value defaults from the XML resource
        Context context = remoteConfig.a;
        HashMap<String, String> defaults = new HashMap<>();
        // A parse error stops the reading but keeps the entries already put in defaults, and those
        // are still applied below.
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(MiscResources.remote_config_defaults);
                try {
                // event types: 1 end of document, 2 start tag, 3 end tag, 4 text
                int eventType = parser.getEventType();
                // currentTag names the element whose text is being read; every end tag resets it,
                // so text after a closing tag is ignored.
                String currentTag = null;
                String key = null;
                String value = null;
                for (; eventType != 1; eventType = parser.next()) {
                    if (eventType == 2) {
                        currentTag = parser.getName();
                    } else if (eventType == 3) {
                        // For example, <entry><key>a</key><value>b</value></entry> stores a=b. An
                        // entry that lacks either part is dropped with a warning, and a later
                        // entry with the same key overwrites the earlier one.
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == 4 && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
                } finally {
                    // Closed in finally, so the parser is released even when parsing throws.
                    parser.close();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        f.f.e.t.s.f_2 defaultsContainer;
        try {
            f.f.e.t.s.f_2.b_2 containerBuilder = f.f.e.t.s.f_2.b();
            // The map, possibly empty, becomes the JSON object of the defaults container.
            containerBuilder.a = new JSONObject(defaults);
            defaultsContainer = containerBuilder.a();
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            f.a.j.a.E0(null);
            defaultsContainer = null;
        }
        // Defaults are applied only when the container was built, while notifyListeners and the
        // fetch run either way.
        if (defaultsContainer != null) {
            remoteConfig.f_3.e(defaultsContainer).l(f.f.e.t.a.a_5);
        }

        notifyListeners();
        fetchRemoteConfig();
        Logger.logInfoWithTag(RemoteConfigManager.class.getSimpleName(), "RemoteConfig created");
    }

    public final void notifyListeners() {
        for (RemoteConfigListener listener : listeners) {
            listener.onConfigUpdated();
        }
    }

    /**
     * Any exception thrown while starting the fetch, including a failed cast to f0, is logged and
     * swallowed, so the constructor still completes.
     */
    public final void fetchRemoteConfig() {
        try {
            Logger.logInfoWithTag((getClass().getSimpleName()), "RemoteConfig fetchRemoteConfig ...");

            ((f0) remoteConfig.a()).b(f.f.b.b.n.k_2.a, this::onFetchComplete);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "fetchRemoteConfig", e);
        }
    }

    // activated values take precedence over the defaults
    public final boolean getBoolean(String key) {
        // A handler.a value that matches neither pattern c nor pattern d does not end the search
        // and handler.b is tried next; if that also gives no match, l_2.e is called for the key
        // and false is returned.
        f.f.e.t.s.l_2 handler = remoteConfig.h;
        String activatedValue = f.f.e.t.s.l_2.d(handler.a, key);
        if (activatedValue != null) {
            if (f.f.e.t.s.l_2.c.matcher(activatedValue).matches()) {
                return true;
            }
            if (f.f.e.t.s.l_2.d.matcher(activatedValue).matches()) {
                return false;
            }
        }
        String defaultValue = f.f.e.t.s.l_2.d(handler.b, key);
        if (defaultValue != null) {
            if (f.f.e.t.s.l_2.c.matcher(defaultValue).matches()) {
                return true;
            }
            if (f.f.e.t.s.l_2.d.matcher(defaultValue).matches()) {
                return false;
            }
        }
        f.f.e.t.s.l_2.e(key, "Boolean");
        return false;
    }

    /**
     * Uses the same two-step lookup as getBoolean, through l_2.c, and returns 0 when neither
     * source yields a Long.
     */
    public final long getLong(String key) {
        f.f.e.t.s.l_2 handler = remoteConfig.h;
        Long activatedValue = f.f.e.t.s.l_2.c(handler.a, key);
        if (activatedValue != null) {
            return activatedValue;
        }
        Long defaultValue = f.f.e.t.s.l_2.c(handler.b, key);
        if (defaultValue != null) {
            return defaultValue;
        }
        f.f.e.t.s.l_2.e(key, "Long");
        return 0L;
    }

    /**
     * A key missing from both sources yields "", so callers cannot tell a missing key from an
     * empty value.
     */
    public final String getString(String key) {
        f.f.e.t.s.l_2 handler = remoteConfig.h;
        String value = f.f.e.t.s.l_2.d(handler.a, key);
        if (value == null) {
            value = f.f.e.t.s.l_2.d(handler.b, key);
            if (value == null) {
                f.f.e.t.s.l_2.e(key, "String");
                value = "";
            }
        }
        return value;
    }

    /**
     * Listeners are notified only when task.k() is true. Otherwise the outcome is just logged:
     * "cancelled" when f0's d is set, else the "completed" message when task.j() holds.
     */
    public void onFetchComplete(f.f.b.b.n.i_2 task) {
        if (task.k()) {
            notifyListeners();
            Logger.logInfoWithTag(RemoteConfigManager.class.getSimpleName(), "fetchRemoteConfig success");
            return;
        }

        if (((f0) task).d) {
            Logger.logError(this, "fetchRemoteConfig cancelled");
        } else if (task.j()) {
            Logger.logError(this, "fetchRemoteConfig completed");
        }
    }

    /**
     * Implemented by callers that re-read values when notified, which happens in the constructor
     * and after each successful fetch.
     */
    public interface RemoteConfigListener {

        void onConfigUpdated();

    }

}
