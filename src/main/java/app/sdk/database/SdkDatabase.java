package app.sdk.database;

import app.content.meta.ContentMetaAdapter;
import app.content.meta.ContentMetaTable;
import app.content.meta.ContentMetaWifiAdapter;
import app.content.meta.NotificationDao;
import f.i.a.a.a.c;

/**
 * The app's local database: cached content, content metas and notifications. SdkManager
 * configures it when it initialises DBFlow.
 */
public final class SdkDatabase extends c {

    public static final String NAME = "SdkDatabase";

    public static final int VERSION = 1;

    public SdkDatabase() {
        addModelAdapter(new ContentMetaTable(this));
        addModelAdapter(new ContentMetaWifiAdapter(this));
        addModelAdapter(new ContentMetaAdapter(this));
        addModelAdapter(new NotificationDao(this));
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
