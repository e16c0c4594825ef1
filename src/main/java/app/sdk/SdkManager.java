package app.sdk;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

import app.sdk.database.SdkDatabase;
import app.di.providers.AppComponent;
import app.di.providers.AppComponentImpl;
import app.di.providers.AppModule;
import app.di.providers.ApplicationHolder;
import app.di.providers.ConfigModule;
import app.network.ApiConfig;

/**
 * Singleton holding the SDK component and api key.
 */
public class SdkManager {

    public static SdkManager instance;
    public AppComponent component;
    public String apiKey;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * Sets the api key once, builds the component and initialises DBFlow.
     * Throws if the key is empty, or if it differs from a key set before.
     */
    synchronized public void initialize(Context context, String apiKey, ApiConfig config) {
        // Only the first call with a key does setup. Later calls only compare their key with the
        // stored one.
        if (this.apiKey == null) {
            // Null and "" are rejected. A key made only of spaces passes.
            if (apiKey == null || apiKey.equals("") || apiKey.length() <= 0) {
                throw new RuntimeException("Empty Acme api key");
            }
            // The key is stored before the setup below runs. If that setup throws, a later call
            // with the same key skips it and returns.
            this.apiKey = apiKey;
            // An existing component is kept and not rebuilt.
            if (component == null) {
                component = AppComponentImpl
                        .builder()
                        .applicationHolder(new ApplicationHolder(context))
                        .configModule(new ConfigModule(config))
                        .appModule(new AppModule())
                        .build();
            }

            f.i.a.a.a.e_2.a flowBuilder = new f.i.a.a.a.e_2.a(context);
            f.i.a.a.a.b_2.a databaseConfig = new f.i.a.a.a.b_2.a(SdkDatabase.class);
            final String packageName = context.getPackageName();
            // For package "com.example.app" this gives "com.example.app.dbflow.authority".
            final String authority = packageName + ".dbflow.authority";
            databaseConfig.c = new f.i.a.a.d.a(authority);
            f.i.a.a.a.b_2 builtConfig = new f.i.a.a.a.b_2(databaseConfig);
            flowBuilder.c.put(builtConfig.b, builtConfig);
            FlowManager.l(new f.i.a.a.a.e_2(flowBuilder));

        } else if (!this.apiKey.equals(apiKey)) {
            throw new RuntimeException("Conflicting Acme Api keys");
        } // good, all calls to init SDK are using the same key
    }
}
