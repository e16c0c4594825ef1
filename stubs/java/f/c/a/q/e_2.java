// Glide's RequestOptions (obfuscated f.c.a.q.e_2) under the names the app calls; wraps the served
// Glide's. B holds the shared centre-crop options once built.
package f.c.a.q;

import com.bumptech.glide.request.RequestOptions;

import f.c.a.m.u.k_2;
import f.c.a.m.w.c.i_2;
import f.c.a.m.w.c.l_2;

public class e_2 {

    public static e_2 B;

    public final RequestOptions options;

    public e_2() {
        this(new RequestOptions());
    }

    public e_2(RequestOptions options) {
        this.options = options;
    }

    /** diskCacheStrategyOf */
    public static e_2 t(k_2 strategy) {
        return new e_2(RequestOptions.diskCacheStrategyOf(strategy.strategy));
    }

    /** transform(DownsampleStrategy, Transformation) */
    public e_2 q(l_2 downsampleStrategy, i_2 transformation) {
        return new e_2(options.downsample(downsampleStrategy.strategy).transform(transformation));
    }

    /** autoClone */
    public e_2 b() {
        options.autoClone();
        return this;
    }

    /** error(int) */
    public e_2 f(int resourceId) {
        return new e_2(options.error(resourceId));
    }

    /** apply */
    public e_2 a(e_2 other) {
        return new e_2(options.apply(other.options));
    }
}
