// Stand-in for OneSignal 3's NotificationGenerationJob (obfuscated f.h.d0): one push to show.
package f.h;

import android.content.Context;
import android.os.Bundle;

public class d0 {

    public final Context a;
    /** the push payload: "title", "alert" */
    public final Bundle b;
    /** overrideSettings */
    public c0.a l;

    public d0(Context context, Bundle payload) {
        a = context;
        b = payload;
    }
}
