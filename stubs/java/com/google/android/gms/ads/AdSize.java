// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the ad
// size; f_3 is the obfuscated name of the 320x50 banner.
package com.google.android.gms.ads;

import f.f.b.b.a.f_2;

public class AdSize extends f_2 {
    public static final AdSize f_3 = new AdSize(320, 50);

    public AdSize(int width, int height) {
        super(width, height);
    }
}
