/*
 * Plays a video ad through the IMA SDK. It creates a display container and lets a pluggable
 * ContainerInitializer place the ad view in the host container. It then adds companion slots,
 * builds an ads request from the ad markup and starts loading with an AdsLoader bound to the
 * listener through ImaLoaderBinding. The fields mimeTypes and containerInitializer are static and
 * volatile, so they are shared by every render call. Calling init registers the renderer under
 * "video".
 */
package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import app.nimbus.Ad;
import app.nimbus.NimbusException;
import app.nimbus.NimbusLog;
import nimbus.response.AdResponse;
import app.nimbus.tasks.Initializable;

import java.util.ArrayList;

public final class VideoRenderer implements AdRenderer, Initializable {

    // Android supported mime types for video playback
    public static final String[] MIME_TYPES = { "video/mp4", "video/webm", "video/3gpp" };
    /**
     * Starts out as the same array object as MIME_TYPES. Assigning a new array replaces the types
     * for all later uses.
     */
    public static volatile String[] mimeTypes = MIME_TYPES;

    /**
     * A hook that places the IMA ad view inside the host container. The default adds a full-size
     * gesture layout and sets it as the ad container.
     */
    public interface ContainerInitializer {
        void initContainer(@NonNull ViewGroup container, @NonNull AdDisplayContainer displayContainer);
    }

    public static volatile ContainerInitializer containerInitializer;

    /**
     * Registers this renderer under the video type.
     */
    @Override
    public void init() {
        renderers.put("video", this);
    }

    @MainThread
    @Override
    public <T extends AdSessionListener & NimbusException.ErrorListener> void render(@NonNull Ad ad, @NonNull ViewGroup container, @NonNull T errorListener) {
        // The default is installed only when none was assigned. Because the field is static, a
        // custom initializer set before render is used for every later render.
        if (containerInitializer == null) {
            containerInitializer = new ContainerInitializer() {
                @Override
                public void initContainer(@NonNull ViewGroup group, @NonNull AdDisplayContainer adDisplayContainer) {
                    AdContainers.createAdContainer(this, group, adDisplayContainer);
                }
            };
        }

        final ImaSdkFactory instance = ImaSdkFactory.getInstance();
        final ImaContainer imaContainer = new ImaContainer(instance.createAdDisplayContainer());
        // The ad view is placed before the loader is created, so the display container handed to
        // createAdsLoader already has its view.
        containerInitializer.initContainer(container, imaContainer.displayContainer);

        final AdResponse adResponse = (AdResponse)ad;

        // One slot is created per companion ad, in order and with that ad's width and height. A
        // null array sets no slots.
        if (adResponse.companionAds != null) {
            imaContainer.displayContainer.getAdContainer();
            final ArrayList<CompanionAdSlot> slots = new ArrayList<>(adResponse.companionAds.length);
            for (final CompanionAd companionAd : adResponse.companionAds) {
                final CompanionAdSlot slot = ImaSdkFactory.getInstance().createCompanionAdSlot();
                slot.setSize(companionAd.width, companionAd.height);
                slots.add(slot);
            }
            imaContainer.displayContainer.setCompanionSlots(slots);
        }

        final AdsRequest request = instance.createAdsRequest();
        // The markup is passed as the ads response itself, so IMA parses it directly instead of
        // fetching a tag URL.
        request.setAdsResponse(adResponse.markup);

        final Context context = container.getContext();
        final ImaSdkSettings settings = instance.createImaSdkSettings();
        // IMA debug mode follows the SDK's own logging switch.
        if (NimbusLog.isEnabled()) settings.setDebugMode(true);
        final AdsLoader loader = instance.createAdsLoader(context, settings, imaContainer.displayContainer);
        // The binding is constructed before requestAds, so it is in place when loading starts. No
        // reference to it is kept here.
        new ImaLoaderBinding<>(errorListener, imaContainer, loader);
        loader.requestAds(request);
    }
}
