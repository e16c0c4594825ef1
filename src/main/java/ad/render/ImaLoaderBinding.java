package ad.render;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import app.nimbus.NimbusException;

/**
 * Hands the outcome of an IMA ads request to the render listener: a presenter playing the loaded
 * ads, or the error.
 */
public final class ImaLoaderBinding<T extends AdRenderer.AdSessionListener & NimbusException.ErrorListener>
        implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {

    public final T listener;
    public final ImaContainer container;

    public ImaLoaderBinding(T listener, ImaContainer container, AdsLoader loader) {
        this.listener = listener;
        this.container = container;
        loader.addAdsLoadedListener(this);
        loader.addAdErrorListener(this);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        final AdsManager manager = event.getAdsManager();
        manager.addAdErrorListener(this);
        manager.init();
        listener.onAdRendered(new VideoController(manager, container));
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        listener.onError(new NimbusException(NimbusException.ErrorType.RENDERER_ERROR,
                String.valueOf(event.getError().getMessage()), null));
    }

    /**
     * Plays the loaded ads while started and on screen.
     */
    public static final class VideoController extends AdController {
        public final AdsManager manager;
        public final ImaContainer container;
        public boolean playing;

        public VideoController(AdsManager manager, ImaContainer container) {
            this.manager = manager;
            this.container = container;
            state = AdState.LOADED;
            getView().addOnAttachStateChangeListener(this);
            getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void setVolume(int volume) {
        }

        @Override
        public View getView() {
            return container.displayContainer.getAdContainer();
        }

        @Override
        public void onVisibilityChanged(int percentVisible, Rect visibleRect) {
            if (started && percentVisible >= 25 && state != AdState.RESUMED) {
                if (playing) {
                    manager.resume();
                } else {
                    playing = true;
                    manager.start();
                    fireEvent(AdEvent.IMPRESSION);
                }
                fireEvent(AdEvent.RESUMED);
            } else if ((!started || percentVisible < 25) && state == AdState.RESUMED) {
                manager.pause();
                fireEvent(AdEvent.PAUSED);
            }
        }

        @Override
        public void start() {
            started = true;
            onVisibilityChanged(visibility, bounds);
        }

        @Override
        public void stop() {
            started = false;
            onVisibilityChanged(visibility, bounds);
        }

        @Override
        public void destroy() {
            final ViewGroup view = container.displayContainer.getAdContainer();
            view.removeOnAttachStateChangeListener(this);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            manager.destroy();
            fireEvent(AdEvent.DESTROYED);
        }
    }
}
