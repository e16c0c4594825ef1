// ButterKnife's view lookup helper (butterknife.internal.Utils) under the obfuscated name the
// generated StartActivity_ViewBinding uses; hands on to the served ButterKnife.
package d.b;

import android.view.View;

import butterknife.internal.Utils;

public final class c {

    private c() {
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
