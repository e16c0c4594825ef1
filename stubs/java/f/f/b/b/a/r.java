// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the ad view of the network-chosen MPU placement
// under its obfuscated name; loads through j_2.
package f.f.b.b.a;

import android.content.Context;

public class r extends j_2 {
    public r(Context context) {
        super(context);
    }
}
