package ad.render;

import android.view.ViewGroup;

import app.nimbus.AdLoader;
import app.nimbus.NimbusException;
import nimbus.response.AdResponse;

/**
 * Renders a response into a view with the renderer registered for its network, else for its type;
 * the listener gets the presenter, which is then started.
 */
public final class AdViewBinder implements AdRenderer.AdSessionListener, NimbusException.ErrorListener {

    public final AdLoader.AdLoadListener listener;

    public AdViewBinder(AdLoader.AdLoadListener listener) {
        this.listener = listener;
    }

    public static void render(AdResponse response, ViewGroup view, AdLoader.AdLoadListener listener) {
        AdRenderer renderer = AdRenderer.renderers.get(response.network) != null ?
                AdRenderer.renderers.get(response.network) : AdRenderer.renderers.get(response.type);
        if (renderer == null) {
            listener.onError(new NimbusException(NimbusException.ErrorType.RENDERER_ERROR,
                    "No renderer installed for " + response.network + " " + response.type, null));
        } else {
            renderer.render(response, view, new AdViewBinder(listener));
        }
    }

    @Override
    public void onAdRendered(AdPresenter presenter) {
        listener.onAdRendered(presenter);
        presenter.start();
    }

    @Override
    public void onError(NimbusException error) {
        listener.onError(error);
    }
}
