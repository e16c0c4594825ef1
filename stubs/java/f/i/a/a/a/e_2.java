// Stand-in for DBFlow 4's FlowConfig and its Builder (obfuscated f.i.a.a.a.e): the application context
// and the database configurations that FlowManager.l sets up.
package f.i.a.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {

    public final Context context;
    public final Map<Class<?>, b_2> databaseConfigs;

    public e_2(a builder) {
        this.context = builder.context;
        this.databaseConfigs = new HashMap<>(builder.c);
    }

    public static final class a {
        public final Context context;
        /** database class -> its configuration */
        public final Map<Class<?>, b_2> c = new HashMap<>();

        public a(Context context) {
            this.context = context;
        }
    }
}
