package app.content.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenrozo.lockscreen.activities.LockscreenActivity;

import app.content.meta.ContentMeta2;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.activity.LockscreenBaseActivity;
import app.data.MobitechApi;
import app.data.LockscreenTracker;
import app.network.Logger;

import javax.inject.Inject;

import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.ImpressionAction;

/**
 * @brief Base fragment for lockscreen content placements.<br>Reads the content arguments, logs impressions and sends content analytics events.
 */
public abstract class ContentFragment extends Fragment {

    /**
     * The injected fields are null until onCreate runs inject.
     */
    @Inject
    public MobitechApi impressionLogger;

    @Inject
    public LockscreenTracker eventTracker;

    public ContentMeta2 contentMeta;
    public ContentPlacement placement;

    /** Set once the content has been viewed */
    public boolean contentLoaded = false;
    public ViewGroup container;

    /** @brief Wi-Fi type dependency flag => boolean: If is on WI-FI*/
    public boolean onWifi = false;
    /**
     * Passed unchanged into the click events. Nothing here increments it.
     */
    public int clickCount;

    /***
     * Instantiates a new ContentFragment with the specified placement
     *
     * @param placement The placement of the fragment
     */
    public ContentFragment(ContentPlacement placement) {
        // Fragment.instantiate needs a public no-argument constructor, so each subclass supplies
        // its own placement through this constructor.
        this.placement = placement;
    }
    /**
     * Creates a new Fragment with the given placementId
     *
     * @param context     The context
     * @param clazz       The fragment class to instantiate
     * @param contentMeta The contentMeta
     * @param placementId The new placement
     * @param isOnWifi    is the curent state if connected to WI-FI
     * @return The new Fragment
     */
    public static <T extends ContentFragment> T createWithPlacementId(
            Context context, Class<T> clazz, ContentMeta2 contentMeta, String placementId, boolean isOnWifi) {
        Bundle args = new Bundle();
        args.putSerializable("contentMeta", contentMeta);
        // Stored in the arguments, but loadArguments reads only contentMeta and the Wi-Fi flag.
        args.putString("placement_id", placementId);
        args.putBoolean("IS_ON_WIFI", isOnWifi);
        // The unchecked cast holds because instantiate builds an instance of clazz.
        return (T) Fragment.instantiate(context, clazz.getName(), args);
    }

    /**
     * Creates a new fragment without a placement id
     *
     * @param context     The context
     * @param clazz       The fragment class to instantiate
     * @param meta        The contentMeta
     * @param isOnWifiNet whether the device is connected to Wi-Fi
     * @return The new fragment
     */
    public static <T extends ContentFragment> T create(Context context, Class<T> clazz, ContentMeta2 meta, boolean isOnWifiNet) {
        Bundle args = new Bundle();
        args.putSerializable("contentMeta", meta);
        args.putBoolean("IS_ON_WIFI", isOnWifiNet);
        return (T) Fragment.instantiate(context, clazz.getName(), args);
    }


    /**
     * Gets the activity of the parent of the fragment
     * @return The LockscreenActivity
     */
    public LockscreenActivity getLockscreenActivity() {
        // Null when the fragment is not attached. Callers check for this.
        return (LockscreenActivity) getActivity();
    }

    /**
     * With no arguments, contentMeta stays null and onWifi stays false.
     */
    public void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            contentMeta = (ContentMeta2) args.getSerializable("contentMeta");
            onWifi = args.getBoolean("IS_ON_WIFI");
        }
    }

    public void onContentClick(LockscreenBaseActivity.OnUnlockListener listener) {
        final LockscreenActivity activity = getLockscreenActivity();

        try {
            // With onWifi set, the IDs come from wifiFallbackContent. Any exception, including a null
            // contentMeta, is only logged, and the click still unlocks.
            impressionLogger.trackImpression(
                placement,
                getContentType(),
                ImpressionAction.AD_CLICK,
                onWifi ? contentMeta.wifiFallbackContent.verification : contentMeta.verification,
                getPartnerId(),
                getContentTypeName(),
                getContentId(),
                getPartnerName()
            );
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Analytics Error - Impression Log Failed", e);
        }

        // Ordinal 0 is the banner placement, ordinal 1 the MPU placement
        switch (placement.ordinal()) {
            case 0:
                eventTracker.trackBannerClickEvent(contentMeta, clickCount, onWifi);
                break;

            case 1:
                eventTracker.trackMpuClickEvent(contentMeta, clickCount, onWifi);
                break;
        }

        // Unlock runs last, after both tracking calls.
        if (activity != null) activity.onUnlockEvent(listener);
    }

    public void onContentLoadFailed() {
        final LockscreenActivity activity = getLockscreenActivity();

        if (activity != null) {

            Logger.logDebugWithTag(LockscreenActivity.class.getSimpleName(), "- onContentLoadFailed: " + placement.name() + " no: " + placement.getNumber());

            switch (placement.ordinal()) {
                case 0:
                    activity.seeBannerContent();
                    activity.refreshContent();
                    break;

                case 1:
                    activity.seeMpuContent();
                    activity.refreshContent();
                    break;
            }

            // Re-enabled for every placement, not only banner and MPU.
            activity.nextStoriesButton.setEnabled(true);
            String MessageTag = LockscreenActivity.class.getSimpleName();
            String Message = "nextStories.isEnabled(): " + activity.nextStoriesButton.isEnabled();
            Logger.logInfoWithTag(MessageTag, Message);
        }

        Bundle logBundle = new Bundle();

        // If contentMeta is null, a getter throws partway through. The bundle keeps only the keys
        // put before that point.
        try {
            logBundle.putString("content_id", this.getContentId());
            logBundle.putString("content_type", this.getContentTypeName());
            logBundle.putString("placement_type", this.placement.name());
        } catch (Exception e) {
            String TAG = "AnalyticsError";
            String message = "Failed to send id of content meta to analytics";

            eventTracker.analytics.firebaseAnalytics.a_5.zza("failed_to_send_id_meta", (Bundle) null);

            Logger.logErrorWithTag(TAG, message);
        } finally {
            // Sent from finally, so the failure event is reported even when building the bundle
            // failed.
            eventTracker.analytics.firebaseAnalytics.a_5.zza("lockscreen_content_failed", logBundle);
        }
    }

    public void onContentViewed() {
        Bundle logBundle = new Bundle();

        // If trackImpression throws, the bundle stays empty. The load_finished event is still
        // sent.
        try {
            impressionLogger.trackImpression(
                    placement,
                    getContentType(),
                    ImpressionAction.AD_VIEW,
                    onWifi ? contentMeta.wifiFallbackContent.verification : contentMeta.verification,
                    getPartnerId(),
                    getContentTypeName(),
                    getContentId(),
                    getPartnerName()
            );

            logBundle.putString("content_id", this.getContentId());
            logBundle.putString("content_type", this.getContentTypeName());
            logBundle.putString("placement_type", this.placement.name());
        } catch (Exception e) {
            String TAG = "AnalyticsError";
            String message = "Failed to send id of content meta to analytics";

            eventTracker.analytics.firebaseAnalytics.a_5.zza("failed_to_send_id_meta", (Bundle) null);

            Logger.logErrorWithTag(TAG, message);
        } finally {
            eventTracker.analytics.firebaseAnalytics.a_5.zza("lockscreen_content_load_finished", logBundle);

            // Set in finally, so content counts as viewed even when analytics fail.
            contentLoaded = true;

            LockscreenActivity activity = getLockscreenActivity();

            if (activity != null) {
                activity.onPlacementLoaded(placement);
            }
        }
    }

    public void showContentView(View contentView) {
        // Replaces any earlier content. The fade animates alpha to 1 over 300 ms. It is only
        // visible if the container starts below 1.
        container.removeAllViews();
        container.addView(contentView);

        container.animate()
                .alpha(1f)
                .setDuration(300L)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Injects the dependencies before the fragment is created
     *
     * @param savedInstanceState a saved bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injects before super.onCreate, so the fields are set before any subclass logic that
        // follows.
        LockscreenManager.getInstance().appComponent.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return The View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // Injected again here. This reassigns the same fields.
        LockscreenManager.getInstance().appComponent.inject(this);
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_empty_card, container, false);
        // contentMeta and onWifi are unset until this runs, so content getters fail before
        // onCreateView.
        loadArguments();
        return this.container;
    }

    /**
     * Tracks the content load event
     *
     * @param view               the view provided to the fragment
     * @param savedInstanceState if non-null this fragment's previous state is reconstructed
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without contentMeta, no load event is sent.
        if (contentMeta != null) {
            Bundle logBundle = new Bundle();

            try {
                logBundle.putString("content_id", this.getContentId());
                logBundle.putString("content_type", this.getContentTypeName());
                logBundle.putString("placement_type", this.placement.name());
            } catch (Exception e) {
                eventTracker.analytics.firebaseAnalytics.a_5.zza("failed_to_send_id_meta", (Bundle) null);
                Logger.logErrorWithTag("AnalyticsError", "Failed to send id of content meta to analytics");
            } finally {
                eventTracker.analytics.firebaseAnalytics.a_5.zza("lockscreen_content_load", logBundle);
            }
        }
    }

    /**
     * Unguarded. This throws when contentMeta, or wifiFallbackContent while on Wi-Fi, is null. The
     * analytics callers wrap it in try.
     */
    public final String getContentTypeName() {
        return onWifi ? contentMeta.wifiFallbackContent.source : contentMeta.source;
    }

    public final ContentType getContentType() {
        return onWifi ? ContentType.valueOf(contentMeta.wifiFallbackContent.contentType) : contentMeta.getContentType();
    }

    public final String getContentId() {
        return onWifi ? String.valueOf(contentMeta.wifiFallbackContent.id) : String.valueOf(contentMeta.id);
    }

    /**
     * Any failure, for example a null content, yields "", so impression tracking still proceeds.
     */
    public String getPartnerId() {
        try {
            return onWifi ? contentMeta.wifiFallbackContent.placementId : contentMeta.placementId;
        } catch (Exception e) {
            return "";
        }
    }

    public final String getPartnerName() {
        try {
            return onWifi ? contentMeta.wifiFallbackContent.content.sourceName : contentMeta.content.sourceName;
        } catch (Exception e) {
            return "";
        }
    }
}
