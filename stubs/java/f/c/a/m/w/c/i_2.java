// Glide's CenterCrop (obfuscated f.c.a.m.w.c.i_2); it is the served Glide's.
package f.c.a.m.w.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop {
}
