/*
 * Runs a lock screen that fills a banner slot and an MPU slot with content fragments and pairs
 * them with an unlock control and a next-stories button. refreshContent takes the latest stored
 * items, or random stored ones when offline. It passes them to addBannerContent and addMpuContent,
 * which choose a fragment class from the item's content type. The button stays disabled until both
 * fragments report loaded content. Pressing it, or stopping the activity, marks the current items
 * as shown and clears the fields, which lets the next refresh fill the slots again. Streams
 * started in onCreate fetch more content when fewer than two unseen items remain and keep
 * isConnected current; onStop removes the fragments and onDestroy disposes the streams.
 */
package com.fenrozo.lockscreen.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.connectivity.ConnectivityObserver;
import app.content.meta.ContentMeta2;
import app.network.Logger;
import app.network.PlacementResolver;
import app.R;
import app.lockscreen.DrawableIds;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.lockscreen.activity.LockscreenBaseActivity;
import app.lockscreen.activity.LockscreenSeekBarListener;
import app.content.ui.ContentFragment;
import app.ui.banner.AdMobBannerFragment;
import app.ui.banner.BannerFragment;
import app.ui.banner.ContentBannerFragment;
import app.ui.banner.EmptyBannerFragment;
import app.ui.banner.MetaBannerFragment;
import app.ui.banner.RecommendedBannerFragment;
import app.ui.banner.OutbrainBannerFragment;
import app.ui.banner.TaboolaBannerFragment;
import ads.mpu.BaseMpuFragment;
import ads.mpu.ContentCardFragment;
import ads.mpu.EmptyMpuFragment;
import ads.mpu.FlipCardFragment;
import ads.mpu.GoogleMpuFragment;
import ads.mpu.MobitechMpuFragment;
import ads.mpu.OfflineMpuFragment;
import ads.mpu.OptOutMpuFragment;
import ads.mpu.OutbrainMpuFragment;
import ads.mpu.TaboolaMpuFragment;
import app.data.ContentRepository;
import app.data.LockscreenTracker;
import app.content.ContentUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.protobuf.LockscreenType;
import lanvora.sdk.utils.Prefs;

/**
 * Acts as the click listener of the next-stories button (set in onCreate and again in onResume)
 * and as the listener for the opt-out MPU fragment.
 */
public class LockscreenActivity extends LockscreenBaseActivity implements View.OnClickListener, OptOutMpuFragment.OptOutListener {

    // Supported content types
    public static final Integer[] SUPPORTED_CONTENT_TYPES = new Integer[]{2, 1, 4, 6, 8, 7, 5};

    @Inject
    public ContentUseCase contentRepository;

    @Inject
    public PlacementResolver appConfig;

    @Inject
    public ContentRepository contentStore;

    @Inject
    public ConnectivityObserver sessionManager;

    /**
     * Bound in onCreate and again in setupUnlocker; in hold-to-unlock mode it stays bound to the
     * hidden slider, so resetUnlocker still resets it.
     */
    public SeekBar unlockSeekBar;
    public Button nextStoriesButton;
    public View lockScreenView, shimmerContainer, bannerContainer, mpuContainer, offlineImage, offlineText;
    public BannerFragment bannerFragment;
    public BaseMpuFragment mpuFragment;
    /**
     * The items currently on screen. While a field is non-null, addBannerContent or addMpuContent
     * ignores new items for that slot; seeBannerContent, seeMpuContent and onStop set them back to
     * null.
     */
    public ContentMeta2 bannerContent, mpuContent;

    /**
     * Holds every stream started in onCreate and onResume so onDestroy can dispose them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    /**
     * Backed by a single thread, so content fetches and their retries run one at a time; the
     * executor is shut down in onDestroy.
     */
    public Scheduler ioScheduler = Schedulers.from(ioExecutor);

    /**
     * With 3, a failing fetch is tried four times in total before fetchContent gives up.
     */
    public int maxRetries = 3;

    public int nextClickCount = 0;

    /**
     * Stored once as a field so the hold-to-unlock fade always receives the same end action, which
     * tracks the load result and then requests the unlock.
     */
    public final Runnable loadFinishedRunnable = this::trackLoadFinished;

    /**
     * Written from the connectivity stream on the main thread and read by the unseen-count filter
     * on an io thread, hence volatile.
     */
    public volatile boolean isConnected = true;
    /**
     * Set by onNewIntent and consumed once by the next onResume, which then starts a fresh fetch.
     */
    public boolean showAds = false;

    /**
     * Set by onPlacementLoaded and compared in onStop against adMinVisibleMillis. A value of 0
     * makes any real clock count as shown long enough.
     */
    public long bannerShownAt = 0;
    public long mpuShownAt = 0;
    public long adMinVisibleMillis = 1000;

    /**
     * Accepts an item only when the slot is empty. On Wi-Fi, an item with wifiFallback and a
     * fallback content is drawn with the fallback's type and the fallback flag set; otherwise its
     * own type is used. A null item shows the empty banner fragment.
     */
    public void addBannerContent(ContentMeta2 nextBannerContent) {
        if (bannerContent != null) {
            return;
        }
        this.bannerContent = nextBannerContent;
        if (bannerContent != null) {
            final int type;
            type = bannerContent.contentType;
            if (phoneStateHelper != null && phoneStateHelper.isOnWifi() && bannerContent.wifiFallback && bannerContent.wifiFallbackContent != null) {
                showBanner(bannerContent.wifiFallbackContent.contentType, true);
            } else {
                showBanner(type, false);
            }

        } else {
            showBannerFragment(ContentFragment.create(this, EmptyBannerFragment.class, null, false));
        }
    }

    /**
     * Same rules as addBannerContent, applied to the MPU slot and the MPU fragment classes.
     */
    public void addMpuContent(ContentMeta2 mpuContent) {
        if (this.mpuContent != null) {
            return;
        }
        this.mpuContent = mpuContent;
        if (this.mpuContent != null) {
            final int type;
            type = this.mpuContent.contentType;
            if (this.phoneStateHelper != null && this.phoneStateHelper.isOnWifi() && this.mpuContent.wifiFallback && this.mpuContent.wifiFallbackContent != null) {
                showMpu(this.mpuContent.wifiFallbackContent.contentType, true);
            } else {
                showMpu(type, false);
            }

        } else {
            showMpuFragment(ContentFragment.create(this, EmptyMpuFragment.class, null, false));
        }
    }

    public final void refreshContent() {
        // Posted to the main looper because it swaps fragments and changes view visibility, which
        // must happen on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both slots are filled, so nothing is fetched and the visibility below is left as
                // it is.
                if (mpuContent != null && bannerContent != null) {
                    Logger.logDebugWithTag(getClass().getSimpleName(), "NOT adding new content");
                    return;
                }
                Logger.logDebugWithTag(getClass().getSimpleName(), "adding new content");
                ContentMeta2 nextMpu;
                ContentMeta2 nextBanner;

                if (!isConnected) {
                    // Offline, items are drawn at random from the local store: argument 2 for the
                    // MPU and 1 for the banner.
                    nextMpu = contentStore.getRandomArticle2(2);
                    nextBanner = contentStore.getRandomArticle2(1);

                    Logger.logDebugWithTag(getClass().getSimpleName(), "map: has valid mpu: " + (nextMpu != null));
                    Logger.logDebugWithTag(getClass().getSimpleName(), "map: has valid banner: " + (nextBanner != null));
                } else {
                    // Waits on the current thread for the latest stored items; subscribeOn only
                    // moves the lookup itself to the io scheduler.
                    nextMpu = contentStore.getRXLatestMPU().subscribeOn(Schedulers.io()).blockingGet();
                    nextBanner = contentStore.getRXLatestBanner().subscribeOn(Schedulers.io()).blockingGet();
                    Logger.logDebugWithTag(getClass().getSimpleName(), "map: has valid mpu: " + (nextMpu != null ? nextMpu.getContentType() : "none"));
                    Logger.logDebugWithTag(getClass().getSimpleName(), "map: has valid banner: " + (nextBanner != null ? nextBanner.getContentType() : "none"));
                }

                // Slots are filled only as a pair. If either item is missing, both slots get null,
                // which shows the empty fragments in any slot that is still unfilled.
                boolean hasMissingAds = nextMpu == null || nextBanner == null;

                if (!hasMissingAds) {
                    if (mpuContent == null) addMpuContent(nextMpu);
                    if (bannerContent == null) addBannerContent(nextBanner);
                } else {
                    // addBannerContent and addMpuContent return early for a slot that already
                    // holds content, so these calls only affect empty slots.
                    addBannerContent(null);
                    addMpuContent(null);
                }

                // The offline image and text replace the content area only when items are missing
                // and the device is offline. Missing items while online still show the containers
                // and the button.
                boolean showRetryContent = hasMissingAds && !isConnected;
                shimmerContainer.setVisibility(showRetryContent ? View.INVISIBLE : View.VISIBLE);
                bannerContainer.setVisibility(showRetryContent ? View.INVISIBLE : View.VISIBLE);
                mpuContainer.setVisibility(showRetryContent ? View.INVISIBLE : View.VISIBLE);
                nextStoriesButton.setVisibility(showRetryContent ? View.INVISIBLE : View.VISIBLE);
                offlineImage.setVisibility(showRetryContent ? View.VISIBLE : View.INVISIBLE);
                offlineText.setVisibility(showRetryContent ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Requests up to 12 items of the supported types on ioScheduler. On an error, each retry waits
     * 2 to the power of the attempt number in seconds. With maxRetries 3, the first three errors
     * wait 2, 4 and 8 seconds and resubscribe. The fourth error pairs with 4, which throws
     * IllegalStateException and ends the stream with that error.
     */
    public final Observable<Contents> fetchContent() {
        ArrayList<ContentType> supportedTypes = new ArrayList<>();
        for (Integer supportedType : SUPPORTED_CONTENT_TYPES) {
            supportedTypes.add(ContentType.valueOf(supportedType));
        }
        return contentRepository
                .fetchContent(ContentRequest.newBuilder()
                        .addAllSupportedTypes(supportedTypes)
                        .setLength(12)
                        .build(), SUPPORTED_CONTENT_TYPES)
                .subscribeOn(ioScheduler)
                .retryWhen(errors -> Observable
                        .zip(
                                errors,
                                Observable.range(1, maxRetries + 1),
                                (throwable, i) -> {
                                    if (i > maxRetries) {
                                        throw new IllegalStateException("Max Retry Reached");
                                    }
                                    return i;
                                }
                        )
                        .flatMap(retryCount ->
                                Observable.timer(
                                        (long) Math.pow(2, retryCount),
                                        TimeUnit.SECONDS
                                )
                        )
                );
    }

    /**
     * Builds a new ContentMeta2 holding only the content type that tracking should report. On
     * Wi-Fi, a non-fallback banner of type 6 is reported as type 4 when the key config flag asks
     * for it; otherwise a Wi-Fi fallback's type wins over the item's own type. With no banner, the
     * new object keeps its default type. The check order matters: the type-6 override only applies
     * when wifiFallback is false.
     */
    public ContentMeta2 getBannerContentMeta() {
        ContentMeta2 currentBannerContentMeta = new ContentMeta2();
        if (this.bannerContent != null && this.phoneStateHelper.isOnWifi()) {
            if (!this.bannerContent.wifiFallback && this.bannerContent.contentType == 6 && this.appConfig.keyConfig.getGoogleBannerOverMobitechOnWifi()) {
                Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "showing google bannerContentMeta instead of mobitech");
                currentBannerContentMeta.contentType = 4;
                return currentBannerContentMeta;
            }
        }

        if (this.bannerContent != null && this.phoneStateHelper.isOnWifi()) {
            if (this.bannerContent.wifiFallback && this.bannerContent.wifiFallbackContent != null) {
                currentBannerContentMeta.contentType = this.bannerContent.wifiFallbackContent.contentType;
                return currentBannerContentMeta;
            }
        }

        if (bannerContent != null) {
            currentBannerContentMeta.contentType = bannerContent.contentType;
        }

        return currentBannerContentMeta;
    }

    /**
     * Works like getBannerContentMeta without the type-6 override: the Wi-Fi fallback's type is
     * reported when there is one, otherwise the item's own type.
     */
    public ContentMeta2 getMpuContentMeta() {
        ContentMeta2 currentMpuContentMeta = new ContentMeta2();
        if (this.mpuContent != null && this.phoneStateHelper.isOnWifi()) {
            if (this.mpuContent.wifiFallback && this.mpuContent.wifiFallbackContent != null) {
                currentMpuContentMeta.contentType = this.mpuContent.wifiFallbackContent.contentType;
                return currentMpuContentMeta;
            }
        }
        if (this.mpuContent != null) {
            currentMpuContentMeta.contentType = mpuContent.contentType;
        }
        return currentMpuContentMeta;
    }

    /**
     * Sticky immersive mode with the navigation bar hidden; it is reapplied on focus gain, on
     * visibility changes, on resume and after the first layout, because the system can show the
     * bars again.
     */
    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Maps the content type to a banner fragment class, passing bannerContent and the fallback
     * flag. Any type not listed falls to the default offline fragment. Type 8 also needs the
     * banner placement id from the key config.
     */
    public void showBanner(int type, boolean isFallback) {
        switch (type) {
            case 1:
                showBannerFragment(ContentFragment.create(this, TaboolaBannerFragment.class, bannerContent, isFallback));
                break;

            case 2:
                showBannerFragment(ContentFragment.create(this, MetaBannerFragment.class, bannerContent, isFallback));
                break;

            case 4:
                showBannerFragment(ContentFragment.create(this, AdMobBannerFragment.class, bannerContent, isFallback));
                break;

            case 5:
                showBannerFragment(ContentFragment.create(this, ContentBannerFragment.class, bannerContent, isFallback));
                break;

            case 6:
                // Only a primary (non-fallback) type 6 can switch to the type-4 fragment on Wi-Fi,
                // based on a flag in Prefs; a fallback always uses the recommended fragment.
                if (!isFallback) {
                    if (this.phoneStateHelper.isOnWifi() && Prefs.getInstance().getContentShowGoogleBANNERInsteadOfMobitechOnWifi()) {
                        showBannerFragment(ContentFragment.create(this, AdMobBannerFragment.class, bannerContent, false));
                    } else {
                        showBannerFragment(ContentFragment.create(this, RecommendedBannerFragment.class, bannerContent, false));
                    }
                } else {
                    showBannerFragment(ContentFragment.create(this, RecommendedBannerFragment.class, bannerContent, isFallback));

                }
                break;
            case 7:
                showBannerFragment(ContentFragment.create(this, OutbrainBannerFragment.class, bannerContent, isFallback));
                break;
            case 8:
                showBannerFragment(ContentFragment.createWithPlacementId(this, app.ui.banner.NimbusAdFragment.class, bannerContent, appConfig.keyConfig.getNimbusBanner().getPlacementId(), isFallback));
                break;

            default:
                showBannerFragment(ContentFragment.create(this, app.ui.banner.OfflineMpuFragment.class, bannerContent, isFallback));
                break;
        }
    }

    /**
     * Maps the content type to an MPU fragment class like showBanner does. Before that, the
     * opt-out fragment takes the slot once, while the menu config has an opt-out image and the
     * opt_out_showed flag is unset.
     */
    public void showMpu(int type, boolean isFallback) {
        menuConfig.getOptOutImageView();
        if (!menuConfig.getOptOutImageView().isEmpty() && !corePreferences.get("opt_out_showed", false)) {
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Showing Opt-Out MPU ");
            mpuFragment = new OptOutMpuFragment();
            // The opt-out path bypasses showMpuFragment, so it commits the transaction and updates
            // the button itself.
            getSupportFragmentManager().beginTransaction().replace(ViewIds.activity_lockscreen_mpu_container, mpuFragment).commitAllowingStateLoss();
            // Stored right away so the opt-out fragment appears only once, even if it never loads.
            corePreferences.put("opt_out_showed", Boolean.TRUE);

            updateNextStoriesButton();
            return;
        }

        switch (type) {
            case 1:
                showMpuFragment(ContentFragment.create(this, TaboolaMpuFragment.class, mpuContent, isFallback));
                break;

            case 2:
                showMpuFragment(ContentFragment.create(this, FlipCardFragment.class, mpuContent, isFallback));
                break;

            case 4:
                showMpuFragment(ContentFragment.create(this, GoogleMpuFragment.class, mpuContent, isFallback));
                break;

            case 5:
                showMpuFragment(ContentFragment.create(this, ContentCardFragment.class, mpuContent, isFallback));
                break;

            case 6:
                // Same rule as the banner: only a primary type 6 on Wi-Fi can be replaced by the
                // type-4 fragment, here under the MPU flag in Prefs.
                if (!isFallback) {
                    if (this.phoneStateHelper.isOnWifi() && Prefs.getInstance().getContentShowGoogleMPUInsteadOfMobitechOnWifi()) {
                        showMpuFragment(ContentFragment.create(this, GoogleMpuFragment.class, mpuContent, false));
                    } else {
                        showMpuFragment(ContentFragment.create(this, MobitechMpuFragment.class, mpuContent, false));
                    }
                } else {
                    showMpuFragment(ContentFragment.create(this, MobitechMpuFragment.class, mpuContent, isFallback));
                }
                break;
            case 7:
                showMpuFragment(ContentFragment.create(this, OutbrainMpuFragment.class, mpuContent, isFallback));
                break;
            case 8:
                showMpuFragment(ContentFragment.createWithPlacementId(this, ads.mpu.NimbusAdFragment.class, mpuContent, appConfig.keyConfig.getNimbusMpu().getPlacementId(), isFallback));
                break;
            default:
                showMpuFragment(ContentFragment.create(this, OfflineMpuFragment.class, mpuContent, isFallback));
        }
    }

    /**
     * Fetched items go to the repository, so refreshContent reads them from there; the Contents
     * argument itself is not used.
     */
    public void onContentFetchedOnResume(Contents contents) throws Exception {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Fetch Content was successful via onResume");
        refreshContent();
    }

    public void onContentFetchError(Throwable throwable) throws Exception {
        Logger.logErrorWithException(this, "Error in fetching new content via onResume" + throwable.getMessage(), null);
    }

    /**
     * Receives each connectivity value on the main thread; the new value is read by refreshContent
     * and by the unseen-count filter.
     */
    public void onNetworkStateChanged(Boolean connected) throws Exception {
        Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "Internet: " + isConnected);
        isConnected = connected;
    }

    public void onUnseenContentFetched(Contents contents) throws Exception {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Fetch content was successful via unseen count");
        refreshContent();
    }

    public void onUnlockEvent(OnUnlockListener onDismissListener) {
        requestUnlock(onDismissListener);
    }

    public void onPlacementLoaded(ContentPlacement placement) {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "onContentLoadFinished: " + placement.name() + " no: " + placement.getNumber());
        // first placement is the banner, second the mpu
        int ordinal = placement.ordinal();
        if (ordinal == 0) {
            bannerShownAt = System.currentTimeMillis();
        } else if (ordinal == 1) {
            mpuShownAt = System.currentTimeMillis();
        }
        updateNextStoriesButton();
    }

    /**
     * Keeps the reference so updateNextStoriesButton, onStop and tracking can read its loaded
     * state. commitAllowingStateLoss lets the swap happen even after state has been saved, for
     * example from a posted refresh.
     */
    public void showBannerFragment(BannerFragment fragment) {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Showing banner " + fragment.getClass());
        bannerFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(ViewIds.activity_lockscreen_banner_container, fragment).commitAllowingStateLoss();
        updateNextStoriesButton();
    }

    public void showMpuFragment(BaseMpuFragment fragment) {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Showing mpu " + fragment.getClass());
        mpuFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(ViewIds.activity_lockscreen_mpu_container, fragment).commitAllowingStateLoss();
        updateNextStoriesButton();
    }

    /**
     * Rebinds the unlock mode first, because setupUnlocker may bind unlockSeekBar to the slider
     * again.
     */
    public void resetUnlocker() {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "resetUnlocker");
        setupUnlocker();
        if (unlockSeekBar != null) {
            unlockSeekBar.setProgress(50);
        }
    }

    /**
     * Clears the field before marking the item shown, so the next refreshContent can put a new
     * banner in the slot. Does nothing when no banner is held.
     */
    public final void seeBannerContent() {
        ContentMeta2 bannerContentMeta = this.bannerContent;
        Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "see banner content: " + (bannerContentMeta != null));
        if (bannerContentMeta != null) {
            this.bannerContent = null;
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "See Banner Content " + bannerContentMeta.id);
            contentStore.markShown(bannerContentMeta);
            Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "seeBannerContent: mpuContentMeta != null");
            return;
        }
        Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "seeBannerContent: mpuContentMeta == null");
    }

    /**
     * Clears the MPU field and marks the item shown, in the same way and for the same reason as
     * seeBannerContent.
     */
    public final void seeMpuContent() {
        ContentMeta2 mpuContentMeta = this.mpuContent;
        Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "see mpu content: " + (mpuContentMeta != null));
        if (mpuContentMeta != null) {
            this.mpuContent = null;
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "See MPU Content " + mpuContentMeta.id);

            contentStore.markShown(mpuContentMeta);
            Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "seeMpuContent: mpuContentMeta != null");
            return;
        }
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Not Seen MPU Content");
        Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "seeMpuContent: mpuContentMeta == null");
    }

    /**
     * The unlock mode comes from user prefs when the switch feature is enabled, and from the key
     * config otherwise. Without a camera or secure camera it is forced to hold-to-unlock. Any mode
     * other than HOLD_TO_UNLOCK falls to the default branch and shows the slider.
     */
    public final void setupUnlocker() {
        LockscreenType type;
        if (appConfig.prefs.isUnlockedSwitchFeatureEnabled()) {
            type = appConfig.prefs.getLockScreenUnlockType();
        } else {
            type = appConfig.keyConfig.getLockscreenType();
        }
        boolean hasCamera = cameraPolicy.hasCamera() || cameraPolicy.hasSecureCamera();
        if (!hasCamera) {
            type = LockscreenType.HOLD_TO_UNLOCK;
        }

        switch (type) {
            default:
                findViewById(ViewIds.unlocker).setVisibility(View.VISIBLE);
                findViewById(ViewIds.unlock_camera).setVisibility(View.VISIBLE);
                findViewById(ViewIds.unlock_unlock).setVisibility(View.VISIBLE);
                findViewById(ViewIds.hold_to_unlock_text).setVisibility(View.INVISIBLE);
                unlockSeekBar = findViewById(ViewIds.unlocker);
                unlockSeekBar.setOnSeekBarChangeListener(new LockscreenSeekBarListener(this));
                break;
            case HOLD_TO_UNLOCK:
                findViewById(ViewIds.unlocker).setVisibility(View.INVISIBLE);
                findViewById(ViewIds.unlock_camera).setVisibility(View.INVISIBLE);
                findViewById(ViewIds.unlock_unlock).setVisibility(View.INVISIBLE);
                findViewById(ViewIds.hold_to_unlock_text).setVisibility(View.VISIBLE);
                ((TextView) findViewById(ViewIds.hold_to_unlock_text)).setText(R.string.lockScreenHoldToUnlockMessage);

                // A press starts an 800 ms fade-out whose end action tracks the load and requests
                // the unlock. Any action other than down or move fades the view back in 150 ms,
                // unless the keyguard is already being dismissed. The listener returns true so the
                // view keeps receiving the rest of the gesture.
                lockScreenView.setOnTouchListener((v, event) -> {
                    int eventCode = event.getAction();
                    switch (eventCode) {
                        case MotionEvent.ACTION_DOWN:
                            lockScreenView.clearAnimation();
                            lockScreenView.animate()
                                    .alpha(0.0f)
                                    .setDuration(800)
                                    .withEndAction(loadFinishedRunnable)
                                    .start();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            break;

                        default:
                            if (!dismissingKeyguard) {
                                lockScreenView.clearAnimation();
                                lockScreenView.animate()
                                        .alpha(1.0f)
                                        .setDuration(150)
                                        .start();
                            }
                    }
                    return true;
                });
                break;
        }
    }

    /**
     * Reads the fragments' loaded flags and the click count at the moment the hold finishes, sends
     * them with both content metas to the tracker, and then requests the unlock with no callback.
     */
    public void trackLoadFinished() {
        BaseMpuFragment mpuFragment = this.mpuFragment;
        BannerFragment bannerFragment = this.bannerFragment;
        LockscreenTracker tracker = analyticsTracker;
        ContentMeta2 bannerMeta = getBannerContentMeta();
        ContentMeta2 mpuMeta = getMpuContentMeta();
        boolean mpuLoadFinished = mpuFragment != null && mpuFragment.contentLoaded;
        boolean bannerLoadFinished = bannerFragment != null && bannerFragment.contentLoaded;
        int clickCount = nextClickCount;
        tracker.trackLockscreenLoadFinished(mpuMeta, bannerMeta, mpuLoadFinished, bannerLoadFinished, clickCount);
        requestUnlock(null);
    }

    /**
     * The button shows the loading text and is disabled until both fragments exist and both report
     * contentLoaded. Then it is enabled with the more-news text. Both branches clear the compound
     * drawables set in onCreate.
     */
    public void updateNextStoriesButton() {
        int textResource;

        if (mpuFragment == null || bannerFragment == null
                || !mpuFragment.contentLoaded || !bannerFragment.contentLoaded) {

            textResource = R.string.lock_screen_loading;
            nextStoriesButton.setText(textResource);

            Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "Loading news: updating next stories button");
            Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "LOADING");
            nextStoriesButton.setCompoundDrawables(null, null, null, null);
            nextStoriesButton.setEnabled(false);
            nextStoriesButton.setVisibility(View.VISIBLE);
        } else {
            textResource = R.string.more_news;
            if (!nextStoriesButton.isEnabled()) {
                nextStoriesButton.setEnabled(true);
                Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "nextStories.isEnabled(): " + nextStoriesButton.isEnabled());
            }
            nextStoriesButton.setVisibility(View.VISIBLE);
            nextStoriesButton.setText(textResource);
            Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "MORE NEWS");
            nextStoriesButton.setCompoundDrawables(null, null, null, null);
            Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "More news: updating next stories button");
        }
    }

    /**
     * Handles the next-stories button. The press is tracked with the count from before it, then
     * the incremented count is copied to both fragments.
     */
    @Override
    public void onClick(View v) {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "nextStories.setOnClickListener");
        LockscreenTracker tracker = analyticsTracker;
        ContentMeta2 bannerMeta = getBannerContentMeta();
        ContentMeta2 mpuMeta = getMpuContentMeta();
        int clickCount = nextClickCount;
        tracker.trackLockscreenNextClicked(bannerMeta, mpuMeta, clickCount);
        ++nextClickCount;

        if (mpuFragment != null) {
            mpuFragment.clickCount = nextClickCount;
        }

        if (bannerFragment != null) {
            bannerFragment.clickCount = nextClickCount;
        }

        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "seeContent");
        // Marking both items shown empties both slots, so the following refreshContent loads a new
        // pair. The button stays disabled until the new fragments load.
        seeMpuContent();
        seeBannerContent();
        nextStoriesButton.setEnabled(false);
        updateNextStoriesButton();

        Logger.logInfoWithTag(LockscreenActivity.class.getSimpleName(), "Count: " + nextClickCount);
        refreshContent();
    }

    /**
     * Injection runs before super.onCreate, so the injected fields are set before anything the
     * base class starts. The activity finishes at once unless the lock screen is enabled, or the
     * intent carries the show extra, and a key config exists.
     */
    @RequiresApi(api = 23)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Running on create");

        LockscreenManager manager = LockscreenManager.getInstance();
        manager.appComponent.inject(this);
        super.onCreate(savedInstanceState);

        final boolean shouldShow = (lockscreenSettings.isEnabled() || getIntent().hasExtra("show"))
                && appConfig.hasKeyConfig();
        if (!shouldShow) {
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "No Config available");
            finish();
            return;
        }
        setContentView(R.layout.activity_lock_screen);

        Toolbar toolbar = findViewById(ViewIds.lock_screen_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.getOverflowIcon().setColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        shimmerContainer = findViewById(ViewIds.activity_lockscreen_shimmer_container);
        bannerContainer = findViewById(ViewIds.activity_lockscreen_banner_container);
        mpuContainer = findViewById(ViewIds.activity_lockscreen_mpu_container);
        offlineImage = findViewById(ViewIds.activity_lockscreen_offline_image);
        offlineText = findViewById(ViewIds.activity_lockscreen_offline_text);

        unlockSeekBar = findViewById(ViewIds.unlocker);
        unlockSeekBar.setThumb(VectorDrawableCompat.create(getResources(), DrawableIds.unlocker_thumb, getTheme()));

        lockScreenView = findViewById(ViewIds.lock_screen);
        setupUnlocker();
        clockView = (TextView) findViewById(ViewIds.activity_feed_lock_screen_time);
        dateLongView = (TextView) findViewById(ViewIds.activity_feed_lock_screen_date);

        nextStoriesButton = (Button) findViewById(ViewIds.refresh);
        nextStoriesButton.setCompoundDrawables(null, null,
                VectorDrawableCompat.create(getResources(), DrawableIds.ic_arrow_white, getTheme()), null);
        nextStoriesButton.setOnClickListener(this);

        hideSystemUi();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(flags -> hideSystemUi());
        updateNextStoriesButton();

        // Refetches when the unseen count drops below 2 while connected. distinctUntilChanged
        // keeps an unchanged count from fetching again. For counts 3, 2, 1, 1, only the first 1
        // gets past both operators and starts one fetch.
        disposables.add(
                contentStore.getUnseenCount()
                        .subscribeOn(Schedulers.io())
                        .map(unseenPerPlacement -> contentStore.countUnseen(unseenPerPlacement))
                        .subscribeOn(Schedulers.io())
                        .distinctUntilChanged()
                        .filter(unseenCount -> unseenCount < 2 && isConnected)
                        .toObservable()
                        .flatMap(unseen -> fetchContent())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onUnseenContentFetched,
                                error -> Logger.logErrorWithException(this, "Error in getting new content via unseen count", error)
                        )
        );

        // On an error the stream reports connected once and then completes, so later network
        // changes are no longer observed.
        disposables.add(sessionManager.observeConnectivity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorReturn(error -> {
                    Logger.logErrorWithException(LockscreenActivity.this, "Error in getting network state", error);
                    return true;
                })
                .subscribe(this::onNetworkStateChanged)
        );

    }

    @Override
    public void onDestroy() {
        // The streams are disposed before the executor behind ioScheduler is shut down, so no
        // pending fetch needs that thread afterwards.
        disposables.dispose();
        ioExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean preventFromLoading = intent.getBooleanExtra("PREVENT_ADS_FROM_LOADING", false);
        if (!preventFromLoading) {
// At this point, ads must be shown.
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "New Intent Received - Ads to be shown");
            showAds = true;
        } else {
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "New Intent Received - Ads not to be shown");
            showAds = false;
        }
    }

    @Override
    public void onPause() {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Running onPause");
        super.onPause();
    }

    /**
     * Each time the screen comes back: the unlock control is reset, the view is made fully opaque
     * again after a hold fade, the click count restarts at 0 and the slots are refilled. A new
     * fetch starts only if onNewIntent asked for ads since the last resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetUnlocker();
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Running on resume");

        hideSystemUi();
        nextStoriesButton.setOnClickListener(this);
        lockScreenView.clearAnimation();
        lockScreenView.setAlpha(1f);
        nextClickCount = 0;
        updateDateViews();
        hideSystemUi();
        refreshContent();

        if (showAds) {
            showAds = false;
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "showAds is true - fetching new one");
            disposables.add(fetchContent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onContentFetchedOnResume,
                            this::onContentFetchError
                    )
            );
        } else {
            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "showAds is false");
        }

        // Hides the system bars again after the first layout pass. The listener removes itself, so
        // it runs only once per resume.
        lockScreenView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hideSystemUiOnLayout(LockscreenActivity.this);
                lockScreenView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public static void hideSystemUiOnLayout(LockscreenActivity activity) {
        activity.hideSystemUi();
    }

    /**
     * Removes both fragments. An item whose fragment loaded is marked shown if it stayed on screen
     * longer than adMinVisibleMillis, or if its type is not the timed one. For example, shown at
     * 10000 ms and stopped at 10800 ms with a 1000 ms minimum gives 11000 < 10800, which is false,
     * so a timed item is not marked. Both fields are then cleared, so an unmarked item can come
     * back from the repository on a later refresh.
     */
    @Override
    public void onStop() {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "Running onStop");
        if (bannerFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(bannerFragment).commitAllowingStateLoss();
        }

        if (mpuFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mpuFragment).commitAllowingStateLoss();
        }

        if (bannerFragment != null && bannerFragment.contentLoaded) {
            boolean shownLongEnough = (this.bannerShownAt + adMinVisibleMillis) < System.currentTimeMillis();
            if (this.bannerContent != null && (shownLongEnough || this.bannerContent.getContentType() != ContentType.GOOGLE)) {
                if (this.bannerContent.getContentType() == ContentType.GOOGLE) {
                    System.out.println("BANNER GOOGLE AD SHOWN LONG ENOUGH");
                }
                seeBannerContent();
            } else if (this.bannerContent != null && this.bannerContent.getContentType() == ContentType.GOOGLE) {
                System.out.println("BANNER GOOGLE AD NOT SHOWN LONG ENOUGH.KEPT FOR NEXT CYCLE");
            }
            this.bannerShownAt = 0;
        }

        if (mpuFragment != null && mpuFragment.contentLoaded) {
            boolean shownLongEnough = (this.mpuShownAt + adMinVisibleMillis) < System.currentTimeMillis();

            if (this.mpuContent != null && (shownLongEnough || this.mpuContent.getContentType() != ContentType.GOOGLE)) {
                if (this.mpuContent.getContentType() == ContentType.GOOGLE) {
                    System.out.println("MPU GOOGLE AD SHOWN LONG ENOUGH");
                }
                seeMpuContent();
            } else if (this.mpuContent != null && this.mpuContent.getContentType() == ContentType.GOOGLE) {
                System.out.println("MPU GOOGLE AD NOT SHOWN LONG ENOUGH. KEPT FOR NEXT CYCLE");
            }
            this.mpuShownAt = 0;
        }

        this.mpuContent = null;
        this.bannerContent = null;
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * A cancelled unlock resets the control and fades the view back to fully opaque over 150 ms,
     * undoing the hold fade.
     */
    @Override
    public void onUnlockCancelled() {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "onDismissCancelled");
        resetUnlocker();
        hideSystemUi();
        lockScreenView.clearAnimation();
        lockScreenView.animate().alpha(1f).setDuration(150).start();
    }

    @Override
    public void onUnlockSucceeded() {
        Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "onDismissFinished");
        resetUnlocker();
        hideSystemUi();
    }

    @Override
    public void onBackPressed() {
        // back navigation is ignored on the lock screen
    }

    @Override
    public void openPrivacyPolicy() {
        try {
            // The link comes from the menu config settings under the privacy_policy_link key; a
            // missing key or no handling activity ends in the catch below.
            Uri privacyPolicy = Uri.parse(menuConfig.settings.getString("privacy_policy_link"));
            startActivity(new Intent(Intent.ACTION_VIEW, privacyPolicy));
        } catch (Exception e) {
            // the link is simply not opened when it can't be handled
        }
    }

    @Override
    public void openTerms() {
        try {
            // Same as openPrivacyPolicy but with the terms_conditions_link key.
            Uri privacyPolicy = Uri.parse(menuConfig.settings.getString("terms_conditions_link"));
            startActivity(new Intent(Intent.ACTION_VIEW, privacyPolicy));
        } catch (Exception e) {
            // the link is simply not opened when it can't be handled
        }
    }

    @Override
    public void onOptOut() {
    }

    @Override
    public void goToLockScreen() {
    }
}
