// RxAndroid's AndroidSchedulers under its obfuscated name h.c.a0.a.a (a() = mainThread()): hands on to
// the served io.reactivex.android.schedulers.AndroidSchedulers.
package h.c.a0.a;

import h.c.w;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {

    private a() {
    }

    /** mainThread() */
    public static w a() {
        return new w(AndroidSchedulers.mainThread());
    }
}
