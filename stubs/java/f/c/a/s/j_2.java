// Glide's Util (obfuscated f.c.a.s.j_2) under the name the app calls; hands on to the served Glide.
package f.c.a.s;

import com.bumptech.glide.util.Util;

public final class j_2 {

    private j_2() {
    }

    /** assertMainThread */
    public static void a() {
        Util.assertMainThread();
    }
}
