package ad.render;

import java.util.Collection;

/**
 * A rendered ad as its host sees it: started while shown, stopped while hidden, destroyed with the
 * host. Listeners that also implement NimbusException.ErrorListener hear its errors too.
 */
public interface AdPresenter {
    void start();

    void stop();

    void destroy();

    Collection<AdEvent.AdEventListener> listeners();
}
