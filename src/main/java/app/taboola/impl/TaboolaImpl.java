/*
 * Holds the SDK's shared components and builds them in internalGlobalInit. It creates advertising
 * id info and a network manager first, then an events manager, integration verifier, exception
 * handler and config manager on that network manager, and an FSD manager when enabled. Most public
 * methods only return these fields, so they give null until internalGlobalInit has run; init only
 * stores the publisher info that event reporting later needs. Event reports are filtered to mobile
 * events and sent through the events manager under a lock on it. setExtraProperties feeds app
 * settings for events and the exception handler through config lookups.
 */
package app.taboola.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taboola.android.INTEGRATION_TYPE;
import com.taboola.android.ITaboolaImpl;
import com.taboola.android.PublisherInfo;
import com.taboola.android.TaboolaInterfaceComponent;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.api.TaboolaApi;
import com.taboola.android.global_components.advertisingid.AdvertisingIdInfo;
import com.taboola.android.global_components.eventsmanager.SessionInfo;
import com.taboola.android.global_components.eventsmanager.events.TaboolaEvent;
import com.taboola.android.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.taboola.android.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.gueh.TaboolaExceptionHandler;
import com.taboola.android.global_components.network.NetworkManager;
import com.taboola.android.integration_verifier.IntegrationVerifier;
import com.taboola.android.js.TaboolaJs;

import app.common.Preconditions;

import app.taboola.impl.components.SdkSettings;
import app.taboola.impl.components.config.ConfigManager;
import app.taboola.impl.components.events.EventsManager;
import app.taboola.impl.components.events.SendEventsCallback;
import app.taboola.impl.components.exception.handler.ExceptionHandlerImpl;
import app.taboola.impl.components.fsd.FsdManager;
import app.taboola.impl.components.fsd.FsdSettings;
import f.m.a.util.ConfigKey;
import f.m.a.util.TaboolaLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaboolaImpl implements ITaboolaImpl {

    /**
     * Global exception handler.
     */
    public GlobalUncaughtExceptionHandler globalExceptionHandler;

    /**
     * Integration Verifier
     */
    public IntegrationVerifier integrationVerifier;

    /**
     * can be passed by the app at any time
     */
    public PublisherInfo publisherInfo;

    /**
     * Set in internalGlobalInit, like the fields below, and null before then.
     */
    public AdvertisingIdInfo advertisingIdInfo;
    public NetworkManager networkManager;
    public ConfigManager configManager;
    public EventsManager eventsManager;

    /**
     * Created only when FsdManager.isEnabled allows it, so it can stay null even after
     * initialization.
     */
    public FsdManager fsdManager;

    /**
     * The application context passed to internalGlobalInit; getComponent and verifyIntegration use
     * it.
     */
    public Context context;

    public TaboolaImpl() {
        TaboolaLogger.debug("g", "TaboolaImpl constructed.");
    }

    @Override
    public void init(PublisherInfo publisherInfo) {
        this.publisherInfo = publisherInfo;
    }

    @Override
    public void verifyIntegration(boolean useTaboolaLiteDomain) {
        // Needs internalGlobalInit to have run first, since both integrationVerifier and context
        // are set there.
        integrationVerifier.verifyIntegration(context, useTaboolaLiteDomain);
    }

    @Override
    public AdvertisingIdInfo getAdvertisingIdInfo() {
        return advertisingIdInfo;
    }

    @Override
    public GlobalUncaughtExceptionHandler getGlobalExceptionHandler() {
        return globalExceptionHandler;
    }

    @Override
    public IntegrationVerifier getIntegrationVerifier() {
        return integrationVerifier;
    }

    @Override
    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    @Override
    public TaboolaInterfaceComponent getComponent(@INTEGRATION_TYPE int componentType) {
        // Only types 1 to 3 are handled: API and JS components come from their shared singletons,
        // while each widget request builds a new TaboolaWidget on the stored context. Any other
        // value throws RuntimeException.
        switch (componentType) {
            case 3: // full API
                return TaboolaApi.getInstance();
            case 2: // JS
                return TaboolaJs.getInstance();
            case 1: // widget
                return new TaboolaWidget(context);
            default:
                throw new RuntimeException("Must be of type extending TaboolaInterfaceComponent.");
        }
    }

    @Override
    public FsdManager getFsdManager() {
        return fsdManager;
    }

    @Override
    public int getImplementationId() {
        return 0;
    }

    @Override
    public EventsManager getEventsManager() {
        return eventsManager;
    }

    @Override
    public void internalGlobalInit(Context appContext) {
        TaboolaLogger.debug("g", "TaboolaImpl | init called..");

        // The order below matters: every later component takes networkManager, and the exception
        // handler and events manager must both exist before the config manager is built from them.
        context = appContext;
        // 1. create an advertisingId object
        advertisingIdInfo = new AdvertisingIdInfo(appContext);

        // 2. create a network manager
        networkManager = new NetworkManager(appContext);

        // 3. create events logger
        eventsManager = new EventsManager(appContext, networkManager);

        // 4. create the integration verifier
        integrationVerifier = new IntegrationVerifier(networkManager);

        // Built through getGuehImpl, so the handler's a() call runs before it is stored.
        globalExceptionHandler = getGuehImpl(networkManager, context);

        configManager = new ConfigManager(networkManager, globalExceptionHandler, eventsManager);

        // FSD setup runs only when isEnabled, given the context and config manager, returns true;
        // otherwise fsdManager stays null.
        boolean enableFsdJsCall = FsdManager.isEnabled(context, configManager);
        if (enableFsdJsCall) {
            fsdManager = new FsdManager(networkManager);
            try {
                // The start call below needs non-null fsdSettings, so a default instance is
                // supplied when the manager has none.
                if (fsdManager.fsdSettings == null) {
                    fsdManager.fsdSettings = new FsdSettings();
                }
                fsdManager.prepare();
                // With the kill switch active, only an existing session is released and settings
                // are never started; otherwise settings start on the application context held by
                // SdkSettings, not on the appContext argument.
                if (fsdManager.isKillSwitchActive(true)) {
                    TaboolaLogger.debug("d", "FSD Kill switch is active.");
                    if (fsdManager.session != null) {
                        FsdSettings.release(fsdManager.session);
                    }
                } else {
                    fsdManager.fsdSettings.start(SdkSettings.getInstance().appContext);
                }
            } catch (Exception e) {
                // Any exception from FSD setup is logged and swallowed, so the components already
                // built above are kept.
                TaboolaLogger.exception("d", "FSDManager: " + e.getMessage(), e);
            }
        }

    }

    @Override
    public boolean isKillSwitchEnabled(String value) {
        // Returns false before the config manager exists; otherwise reads the killSwitch entry for
        // the given value, with false as the default.
        return configManager != null && configManager.getBoolean(value, "killSwitch", false);
    }

    @Override
    public ConfigManager loadAndGetConfigManager() {
        // Throws NullPointerException if called before internalGlobalInit, since configManager is
        // only set there.
        configManager.load();
        return configManager;
    }

    @Override
    public GlobalUncaughtExceptionHandler getGuehImpl(NetworkManager networkManager, Context appContext) {
        GlobalUncaughtExceptionHandler defaultExceptionHandlerImpl = new ExceptionHandlerImpl(networkManager, appContext);
        defaultExceptionHandlerImpl.a();
        return defaultExceptionHandlerImpl;
    }

    @Override
    public void registerTaboolaExceptionHandler(TaboolaExceptionHandler assignedTaboolaExceptionHandler) {
        // Handlers are added only once internalGlobalInit has built the global handler; earlier
        // registrations are dropped with a debug log.
        if (globalExceptionHandler != null) {
            globalExceptionHandler.d.add(assignedTaboolaExceptionHandler);
        } else {
            TaboolaLogger.debug("g", "registerTaboolaExceptionHandler | not registering handler, mGlobalExceptionHandler is null.");
        }
    }

    @Override
    public void reportTaboolaEvent(SessionInfo sessionInfo, TaboolaEvent... taboolaEvent) {
        // Uses the publisher info stored by init, which is still null if init was never called.
        reportTaboolaEvent(publisherInfo, sessionInfo, taboolaEvent);
    }

    @Override
    public void reportTaboolaEvent(PublisherInfo pi, SessionInfo sessionInfo, TaboolaEvent... taboolaEvents) {

        // A null varargs array is ignored; null elements inside it fail the instanceof test and
        // are logged as unrecognized.
        if (taboolaEvents == null) {
            return;
        }

        List<TaboolaMobileEvent> validEvents = new ArrayList<>();
        for (TaboolaEvent event : taboolaEvents) {
            if (event instanceof TaboolaMobileEvent) {
                validEvents.add((TaboolaMobileEvent)event);
            } else {
                TaboolaLogger.error("g", "Taboola event type is unrecognizable.");
            }
        }

        // Nothing is sent when no element was a TaboolaMobileEvent.
        if (validEvents.isEmpty()) {
            return;
        }

        TaboolaMobileEvent[] mobileEvents = validEvents.toArray(new TaboolaMobileEvent[0]);
        // Locking the events manager keeps this read of enabled from racing with
        // setExtraProperties, which writes it under the same lock. Events are dropped silently
        // when disabled and with an error log when no publisher info is given.
        synchronized (eventsManager) {
            if (eventsManager.enabled) {
                if (pi == null) {
                    TaboolaLogger.error("c", "Cannot report events, publisherInfo is null. Did you call Taboola.init()?");
                } else {
                    eventsManager.eventsSender.sendEvents(pi, sessionInfo, new SendEventsCallback(eventsManager, mobileEvents, pi));
                }
            }
        }
    }


    @Override
    public void setExtraProperties(@NonNull Map<String, String> extraProperties) {
        // The map is checked against the integration verifier first. Each key is then mapped to a
        // ConfigKey and the case is chosen by its ordinal, so keys whose ordinal is not listed are
        // ignored.
        Preconditions.checkExtraProperties(integrationVerifier, 0, extraProperties);
        for (String key : extraProperties.keySet()) {
            String value = extraProperties.get(key);
            switch (ConfigKey.fromValue(key).ordinal()) {

                case 17: // eventsManagerEnable
                    if (eventsManager != null) {
                        // The app's string only serves as the default for the config lookup, so
                        // the config manager decides the final flag.
                        boolean enable = configManager.getBoolean(null, "eventsManagerEnable", Boolean.parseBoolean(value));
                        synchronized (eventsManager) {
                            eventsManager.enabled = enable;
                        }
                    }
                    break;

                case 18: // eventsManagerMaxQueue
                    if (eventsManager != null) {
                        // A non-numeric value makes Integer.parseInt throw NumberFormatException,
                        // which this method does not catch. The number is turned back into a
                        // string only as the lookup default, e.g. "50" becomes 50, then "50"
                        // again, unless config returns another value.
                        int maxQueue = Integer.parseInt(value);
                        String valueFromSp = configManager.getString(null, "eventsManagerMaxQueue", String.valueOf(maxQueue));
                        eventsManager.setMaxQueueSize(Integer.valueOf(valueFromSp));
                    }
                    break;

                case 11: // setGUEH
                    // Unlike the events cases, a missing handler is logged as an error rather than
                    // skipped silently.
                    if (globalExceptionHandler != null) {
                        boolean enable = configManager.getBoolean(null, "setGUEH", Boolean.parseBoolean(value));
                        globalExceptionHandler.b(enable);
                    } else {
                        TaboolaLogger.error("g", "Trying to enable/disable GUEH before initialization. mGlobalExceptionHandler = null.");
                    }
                    break;
            }
        }

    }
}
