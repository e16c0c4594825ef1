/*
 * Shows a Google banner ad in the banner placement. onCreateView injects dependencies, builds an
 * AdView whose unit id comes from PlacementResolver for the current network type, attaches
 * adListener, builds a request and starts loading, then returns the base container at once.
 * adListener later routes the ad's outcome into the base class: a load shows the AdView and marks
 * it viewed, a failure reports a load failure, and an open is reported as a content click. The
 * static notify helpers let the anonymous listener reach those base methods through the fragment
 * instance.
 */
package app.ui.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzzc;
import com.google.android.gms.internal.ads.zzzf;

import app.lockscreen.Constants;
import app.lockscreen.LockscreenManager;
import app.network.Logger;
import app.network.PlacementResolver;
import app.lockscreen.activity.LockscreenBaseActivity.OnUnlockListener;

import javax.inject.Inject;

/**
 * Banner layout from google
 */
public class AdMobBannerFragment extends BannerFragment {

    /**
     * configurations
     */
    @Inject
    public PlacementResolver config;

    /**
     * banner ad view
     */
    public AdView adView;

    /**
     * handles load, failure and open of the ad
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            notifyAdFailed(AdMobBannerFragment.this);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // The AdView is added to the container before onContentViewed, so the viewed report
            // follows display.
            showContentView(adView);
            onContentViewed();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            // Opening the ad counts as a content click, and onContentClick receives null, so no
            // follow-up action is given.
            notifyAdOpened(AdMobBannerFragment.this, null);
        }
    };

    public AdMobBannerFragment() {
    }

    public static void notifyAdFailed(AdMobBannerFragment fragment) {
        fragment.onContentLoadFailed();
    }

    public static void notifyAdOpened(AdMobBannerFragment fragment, OnUnlockListener action) {
        fragment.onContentClick(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Injection must come before the config reads below, since config is null until then.
        LockscreenManager.getInstance().appComponent.inject(this);

        Logger.logDebugWithTag(AdMobBannerFragment.class.getSimpleName(), "generating banner from google");

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.f_3);
        // selectPlacementForNetwork chooses the unit id from the device's network type and the
        // Google banner keys held in keyConfig.
        adView.setAdUnitId(config.selectPlacementForNetwork(config.deviceInfo.getNetworkType(), config.keyConfig.getGoogle().getBanner()));

        final String userId = contentMeta.placementId;
        adView.setAdListener(adListener);

        zzzf adRequestBuilder = new zzzf();

        // This zzcg call runs on every build; the four below run only when Constants.DEBUG is set.
        adRequestBuilder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");

        if (Constants.DEBUG) {
            adRequestBuilder.zzcg("433EEF2712B08D0A498AE48C468DE443");
            adRequestBuilder.zzcg("D963D24F9B398F4BAAB675ADBA4F6AEC");
            adRequestBuilder.zzcg("40CC871AA8D1C5370C1BF224D29B718C");
            adRequestBuilder.zzcg("6C9F7C697904676D54B205F84F90E97B");
        }

        zzzc adRequest = new zzzc(adRequestBuilder);
        // Loading starts here. container is returned at once and the ad appears later through
        // adListener.
        adView.a.zza(adRequest);
        return this.container;
    }
}
