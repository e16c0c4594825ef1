// Stand-in for DBFlow 4's DatabaseDefinition (obfuscated f.i.a.a.a.c): one SQLite database, its model
// adapters and its open helper. The app's database class extends it and registers its adapters.
package f.i.a.a.a;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import f.i.a.a.g.e_2;
import f.i.a.a.g.h.FlowOpenHelper;
import f.i.a.a.g.h.g_2;

public abstract class c {

    private final List<e_2<?>> modelAdapters = new ArrayList<>();

    /** the configuration last applied */
    public b_2 j;
    /** set while the database file is being deleted */
    public boolean h;
    /** the open helper; null until first use and after a reset */
    public FlowOpenHelper f;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected final void addModelAdapter(e_2<?> adapter) {
        modelAdapters.add(adapter);
    }

    public final List<e_2<?>> modelAdapters() {
        return Collections.unmodifiableList(modelAdapters);
    }

    /** applyDatabaseConfig */
    public void c(b_2 databaseConfig) {
        this.j = databaseConfig;
    }

    /** close */
    public void d() {
        if (f != null) {
            f.close();
        }
    }

    /** the database file name */
    public String f() {
        return getDatabaseName() + ".db";
    }

    /** the open helper, created on first use */
    public synchronized FlowOpenHelper g() {
        if (f == null) {
            f = new FlowOpenHelper(FlowManager.c(), this);
        }
        return f;
    }

    public g_2 getWritableDatabase() {
        return g().u();
    }

    /** Tells the configured notifier, if any, that a table changed. */
    public void notifyTableChanged(String tableName) {
        if (j != null && j.notifier != null) {
            j.notifier.notifyTableChanged(FlowManager.c(), tableName);
        }
    }
}
