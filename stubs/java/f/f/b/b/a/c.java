// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the ad
// listener under its obfuscated name.
package f.f.b.b.a;

import com.google.android.gms.ads.AdListener;

public class c extends AdListener {
}
