package app.taboola.impl;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Passes the scroll changes of a parent scroll view on to the listeners added here.
 */
public class ParentScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final View parent;
    public final CopyOnWriteArraySet<ViewTreeObserver.OnScrollChangedListener> listeners = new CopyOnWriteArraySet<>();

    public ParentScrollChangedListener(View parent) {
        this.parent = parent;
        parent.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    public void addListener(ViewTreeObserver.OnScrollChangedListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeListener(ViewTreeObserver.OnScrollChangedListener listener) {
        if (listener != null) listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
        parent.getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged() {
        for (ViewTreeObserver.OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged();
        }
    }
}
