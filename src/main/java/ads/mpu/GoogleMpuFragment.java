/*
 * Loads a Google ad into the MPU slot and picks one of two ad views by placement and Play services
 * availability. onCreateView builds a view, attaches its listener and starts the load. The
 * matching listener then shows the view and counts it, reports a failed load, or reports a click
 * when the ad is opened. The first branch sets only nativeAdView and the second only bannerAd, and
 * getPartnerId reads whichever one is set.
 */
package ads.mpu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.ads.zzzc;
import com.google.android.gms.internal.ads.zzzf;

import app.content.meta.ContentMeta2;
import app.lockscreen.Constants;
import app.lockscreen.LockscreenManager;
import app.lockscreen.activity.LockscreenBaseActivity.OnUnlockListener;
import app.network.DeviceInfo;
import app.network.Logger;
import app.network.PlacementResolver;

import f.f.b.b.a.c;
import f.f.b.b.a.f_2;

import javax.inject.Inject;

public class GoogleMpuFragment extends BaseMpuFragment {
    /**
     * Only its context is used, for the Play services check.
     */
    @Inject public DeviceInfo playServices;
    @Inject public PlacementResolver adConfig;

    public f.f.b.b.a.r nativeAdView;
    public f.f.b.b.a.h_2 bannerAd;

    /**
     * Show Google Mpu content.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LockscreenManager.getInstance().appComponent.inject(this);
        ContentMeta2 metas = (ContentMeta2) getArguments().getSerializable("contentMeta");
        Logger.logInfoWithTag(GoogleMpuFragment.class.getSimpleName(), "Generating mpu from google");

        // The id is picked from the Google MPU config for the current network type, and it may
        // come back null or empty.
        String nativePlacementId =
                adConfig.selectPlacementForNetwork(adConfig.deviceInfo.getNetworkType(), adConfig.keyConfig.getGoogle().getMpu());
        // The first branch needs a non-empty id and Play services reporting success, which
        // isGooglePlayServicesAvailable signals with 0. If either check fails, the second branch
        // loads with adConfig.getPlacementId() instead. Example: a null id on a device with Play
        // services still takes the second branch.
        if (nativePlacementId != null && !nativePlacementId.equals("")
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(playServices.context) == 0) {
            String message = ("Google nativePlacementId: " + nativePlacementId);
            Logger.logInfoWithTag(GoogleMpuFragment.class.getSimpleName(), message);

            nativeAdView = new f.f.b.b.a.r(getActivity());
            nativeAdView.setAdUnitId(nativePlacementId);
            nativeAdView.setAdSize(f_2.j);

            // Request builder with the registered test devices.
            zzzf builder = new zzzf();
            builder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");
            // The listener is attached before the request starts, so the load callbacks reach
            // nativeAdListener.
            nativeAdView.setAdListener(nativeAdListener);
            // Extra test devices are added only when DEBUG is set.
            if (Constants.DEBUG) {
                builder.zzcg("433EEF2712B08D0A498AE48C468DE443");
                builder.zzcg("D963D24F9B398F4BAAB675ADBA4F6AEC");
                builder.zzcg("40CC871AA8D1C5370C1BF224D29B718C");
                builder.zzcg("6C9F7C697904676D54B205F84F90E97B");
            }
            // Load the ad through the base ad view.
            f.f.b.b.a.j_2 baseAdView = nativeAdView;
            baseAdView.a.zza(new zzzc(builder));
        } else {
            bannerAd = new f.f.b.b.a.h_2(getActivity());
            bannerAd.setAdSize(f_2.j);
            bannerAd.setAdUnitId(adConfig.getPlacementId());
            String message = ("Google nativePlacementId getGoogleMpuNonNativePlacement: " + adConfig.getPlacementId());
            Logger.logInfoWithTag(GoogleMpuFragment.class.getSimpleName(), message);
            bannerAd.setAdListener(bannerAdListener);

            // Request builder with the registered test devices.
            zzzf builder = new zzzf();
            builder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");
            if (Constants.DEBUG) {
                builder.zzcg("433EEF2712B08D0A498AE48C468DE443");
                builder.zzcg("D963D24F9B398F4BAAB675ADBA4F6AEC");
                builder.zzcg("40CC871AA8D1C5370C1BF224D29B718C");
                builder.zzcg("6C9F7C697904676D54B205F84F90E97B");
            }
            // Load the ad through the base ad view.
            f.f.b.b.a.j_2 baseAdView = bannerAd;
            baseAdView.a.zza(new zzzc(builder));
        }
        return this.container;
    }

    /**
     * Handles the second-branch view. A failure logs a message named for its code and then reports
     * a failed load. A success adds bannerAd to the slot, makes it visible and counts a view.
     */
    public c bannerAdListener = new c() {
        @Override public void onAdClosed() {
            super.onAdClosed();
            Logger.logDebugWithTag(getClass().getSimpleName(), " onAdClosed");
        }

        @Override public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);

            // Codes 0 to 3 get named messages, and any other code, such as 5 or -1, logs the
            // unknown message. Every code then reaches onBannerFailedFallback.
            if (1 == errorCode) {
                Logger.logErrorWithException(this, " onAdFailedToLoad ERROR_CODE_INVALID_REQUEST", null);
            } else if (3 == errorCode) {
                Logger.logErrorWithException(this, " onAdFailedToLoad ERROR_CODE_NO_FILL", null);
            } else if (0 == errorCode) {
                Logger.logErrorWithException(this, " onAdFailedToLoad ERROR_CODE_INTERNAL_ERROR", null);
            } else if (2 == errorCode) {
                Logger.logErrorWithException(this, " onAdFailedToLoad ERROR_CODE_NETWORK_ERROR", null);
            } else {
                Logger.logErrorWithException(this, " onAdFailedToLoad ERROR_CODE_UNKNOWN", null);
            }

            String message = "Content Failed to Load for Non Native Ad with error " + errorCode;
            Logger.logDebugWithTag(getClass().getSimpleName(), message);
            onBannerFailedFallback();
        }

        @Override public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Logger.logErrorWithException(this, "onAdLeftApplication", null);
        }

        @Override public void onAdLoaded() {
            Logger.logErrorWithException(this, "onAdOpened", null);
            super.onAdLoaded();
            // The view is placed in the slot before onContentViewed counts it.
            showContentView(bannerAd);
            bannerAd.setVisibility(View.VISIBLE);
            onContentViewed();
        }

        @Override public void onAdOpened() {
            super.onAdOpened();
            Logger.logErrorWithException(this, "onAdOpened", null);
            // An opened ad is reported as a content click with no unlock listener.
            onBannerOpened(null);
        }
    };

    /**
     * Same role for nativeAdView but without per-code logging; every failure code goes straight to
     * a failed load.
     */
    public c nativeAdListener = new c() {
        @Override public void onAdClosed() {
            super.onAdClosed();
        }

        @Override public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Logger.logInfoWithTag(this.getClass().getSimpleName(), "Google ad failed to load");
            onNativeFailedFallback();
        }

        @Override public void onAdLoaded() {
            super.onAdLoaded();
            Logger.logInfoWithTag(this.getClass().getSimpleName(), "google ad loaded");
            showContentView(nativeAdView);
            onContentViewed();
        }

        @Override public void onAdOpened() {
            super.onAdOpened();
            onNativeOpened(null);
        }
    };

    /**
     * These private helpers only forward to the base fragment, giving each ad view one call per
     * outcome.
     */
    private void onNativeFailedFallback() {
        onContentLoadFailed();
    }

    private void onNativeOpened(OnUnlockListener listener) {
        onContentClick(listener);
    }

    private void onBannerFailedFallback() {
        onContentLoadFailed();
    }

    private void onBannerOpened(OnUnlockListener listener) {
        onContentClick(listener);
    }

    /**
     * bannerAd is checked first because only the second branch sets it; otherwise nativeAdView is
     * read, and that is set only when the first branch ran.
     */
    @Override public String getPartnerId() {
        return (bannerAd != null) ? bannerAd.getAdUnitId() : nativeAdView.getAdUnitId();
    }
}
