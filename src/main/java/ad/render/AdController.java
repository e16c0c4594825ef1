package ad.render;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.IntRange;

import app.nimbus.NimbusException;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Controls one rendered ad view: follows how much of it is on screen, keeps its state from the
 * events it fires, and tells its listeners of events and errors.
 */
public abstract class AdController implements AdPresenter, View.OnAttachStateChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    public AdState state = AdState.LOADING;
    public boolean started;
    /**
     * Percentage of the view on screen, and the part of it that is.
     */
    public int visibility;
    public final Rect bounds = new Rect();
    public final CopyOnWriteArraySet<AdEvent.AdEventListener> listeners = new CopyOnWriteArraySet<>();

    public abstract void setVolume(@IntRange(from = 0, to = 100) int volume);

    public abstract View getView();

    public abstract void onVisibilityChanged(int percentVisible, Rect visibleRect);

    @Override
    public Collection<AdEvent.AdEventListener> listeners() {
        return listeners;
    }

    public void fireEvent(AdEvent event) {
        switch (event) {
            case LOADED: state = AdState.LOADED; break;
            case RESUMED: state = AdState.RESUMED; break;
            case PAUSED: state = AdState.PAUSED; break;
            case DESTROYED: state = AdState.DESTROYED; break;
            default: break;
        }
        for (AdEvent.AdEventListener listener : listeners) {
            listener.onAdEvent(event);
        }
    }

    public void reportError(NimbusException error) {
        for (AdEvent.AdEventListener listener : listeners) {
            if (listener instanceof NimbusException.ErrorListener) {
                ((NimbusException.ErrorListener) listener).onError(error);
            }
        }
    }

    /**
     * Measures the view's visible part and reports a change of it.
     */
    public void updateVisibility() {
        final View view = getView();
        int percent = 0;
        final Rect visible = new Rect();
        if (view != null && view.isShown() && view.getGlobalVisibleRect(visible)) {
            final long area = (long) view.getWidth() * view.getHeight();
            percent = area > 0 ? (int) (100L * visible.width() * visible.height() / area) : 0;
        }
        if (percent != visibility || !visible.equals(bounds)) {
            visibility = percent;
            bounds.set(visible);
            if (state != AdState.DESTROYED) onVisibilityChanged(visibility, bounds);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        updateVisibility();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        updateVisibility();
    }

    @Override
    public void onGlobalLayout() {
        updateVisibility();
    }

    @Override
    public void onScrollChanged() {
        updateVisibility();
    }
}
