// Stand-in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow, served only by JitPack): keeps the
// configured databases and their model adapters, on Android's own SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {

    private static Context context;
    private static final Map<Class<?>, f.i.a.a.a.c> databases = new HashMap<>();
    private static final Map<Class<?>, f.i.a.a.g.e_2<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /** init: builds each configured database, which registers its model adapters. */
    public static synchronized void l(f.i.a.a.a.e_2 flowConfig) {
        for (f.i.a.a.a.c database : databases.values()) {
            database.d();
        }
        databases.clear();
        adapters.clear();
        context = flowConfig.context.getApplicationContext();
        for (f.i.a.a.a.b_2 databaseConfig : flowConfig.databaseConfigs.values()) {
            f.i.a.a.a.c database;
            try {
                database = (f.i.a.a.a.c) databaseConfig.b.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("Cannot create database " + databaseConfig.b.getName(), e);
            }
            database.c(databaseConfig);
            databases.put(databaseConfig.b, database);
            for (f.i.a.a.g.e_2<?> adapter : database.modelAdapters()) {
                adapters.put(adapter.b(), adapter);
            }
        }
    }

    /** getContext */
    public static Context c() {
        if (context == null) {
            throw new IllegalStateException("FlowManager is not initialised");
        }
        return context;
    }

    /** getDatabase */
    public static synchronized f.i.a.a.a.c d(Class<?> databaseClass) {
        f.i.a.a.a.c database = databases.get(databaseClass);
        if (database == null) {
            throw new IllegalStateException("Database " + databaseClass.getName() + " is not configured");
        }
        return database;
    }

    /** getModelAdapter */
    @SuppressWarnings("unchecked")
    public static synchronized <T> f.i.a.a.g.e_2<T> g(Class<T> modelClass) {
        f.i.a.a.g.e_2<T> adapter = (f.i.a.a.g.e_2<T>) adapters.get(modelClass);
        if (adapter == null) {
            throw new IllegalStateException("No model adapter registered for " + modelClass.getName());
        }
        return adapter;
    }

    /** getTableName, quoted as the adapters write it */
    public static String j(Class<?> modelClass) {
        return g(modelClass).s();
    }
}
