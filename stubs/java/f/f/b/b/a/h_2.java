// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the banner ad view
// under its obfuscated name; loads through j_2.
package f.f.b.b.a;

import android.content.Context;

public class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}
