// Glide's DiskCacheStrategy (obfuscated f.c.a.m.u.k_2) under the name the app calls: c_3 is DATA.
package f.c.a.m.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k_2 {

    public static final k_2 c_3 = new k_2(DiskCacheStrategy.DATA);

    public final DiskCacheStrategy strategy;

    public k_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
