package ad.render;

import android.view.ViewGroup;

import app.nimbus.AdLoader;
import app.nimbus.NimbusException;
import app.nimbus.tasks.Threads;
import app.nimbus.tasks.TrackerFirer;
import nimbus.response.AdResponse;

/**
 * Renders a response into a view with the renderer registered for its network, else for its type;
 * the listener gets the presenter, which is then started. The ad's impression trackers fire on its
 * impression (its controller fires the click trackers).
 */
public final class AdViewBinder implements AdRenderer.AdSessionListener, NimbusException.ErrorListener {

    public final AdResponse response;
    public final AdLoader.AdLoadListener listener;

    public AdViewBinder(AdResponse response, AdLoader.AdLoadListener listener) {
        this.response = response;
        this.listener = listener;
    }

    public static void render(AdResponse response, ViewGroup view, AdLoader.AdLoadListener listener) {
        AdRenderer renderer = AdRenderer.renderers.get(response.network) != null ?
                AdRenderer.renderers.get(response.network) : AdRenderer.renderers.get(response.type);
        if (renderer == null) {
            listener.onError(new NimbusException(NimbusException.ErrorType.RENDERER_ERROR,
                    "No renderer installed for " + response.network + " " + response.type, null));
        } else {
            renderer.render(response, view, new AdViewBinder(response, listener));
        }
    }

    @Override
    public void onAdRendered(AdPresenter presenter) {
        presenter.listeners().add(event -> {
            if (event == AdEvent.IMPRESSION) Threads.executor.submit(new TrackerFirer(response, event));
        });
        listener.onAdRendered(presenter);
        presenter.start();
    }

    @Override
    public void onError(NimbusException error) {
        listener.onError(error);
    }
}
