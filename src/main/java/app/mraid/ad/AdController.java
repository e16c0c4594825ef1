/*
 * Defines an ad's lifecycle calls (load, show, pause, destroy) and a Listener told when the ad
 * loads, renders a View, and closes.
 */
package app.mraid.ad;

import android.view.View;

public interface AdController {
    interface Listener {
        void onLoaded(AdController controller);
        void onRender(AdController controller, View view);
        void onClosed(AdController controller);
    }
    void setListener(Listener listener);
    void load();
    void show();
    void pause();
    void destroy();
}
