// Glide's DownsampleStrategy (obfuscated f.c.a.m.w.c.l_2) under the name the app calls: c is
// CENTER_OUTSIDE, the one centre-crop uses.
package f.c.a.m.w.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class l_2 {

    public static final l_2 c = new l_2(DownsampleStrategy.CENTER_OUTSIDE);

    public final DownsampleStrategy strategy;

    public l_2(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
