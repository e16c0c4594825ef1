// Glide's LruCache (obfuscated f.c.a.s.g_2), here Glide's memory cache; hands on to the served
// Glide, whose public API can only empty it.
package f.c.a.s;

import com.bumptech.glide.Glide;

public class g_2 {

    public final Glide glide;

    public g_2(Glide glide) {
        this.glide = glide;
    }

    /** trimToSize: 0 empties the cache. */
    public void e(long size) {
        if (size == 0) {
            glide.clearMemory();
        }
    }
}
