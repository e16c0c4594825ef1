// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had: the base
// ad view under its obfuscated name. Without Google's ad servers, a.zza(request) answers on the
// main thread: with a plain placeholder of the ad size when an ad unit is set (a tap opens the ad:
// onAdOpened, onAdLeftApplication), else with onAdFailedToLoad(1, invalid request).
package f.f.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.zzzc;

public class j_2 extends FrameLayout {
    public final Loader a = new Loader();
    public String adUnitId;
    public f_2 adSize;
    public AdListener adListener;

    public j_2(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public class Loader {
        public zzzc request;

        public void zza(zzzc request) {
            this.request = request;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener == null) return;
                if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                    adListener.onAdFailedToLoad(1);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
                setBackgroundColor(Color.LTGRAY);
                adListener.onAdLoaded();
            });
        }
    }
}
