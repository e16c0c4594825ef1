// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the
// banner ad view; loads through j_2.
package com.google.android.gms.ads;

import android.content.Context;

import f.f.b.b.a.j_2;

public class AdView extends j_2 {
    public AdView(Context context) {
        super(context);
    }
}
