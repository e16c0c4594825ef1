/*
 * Contract for a player that loads a creative by URL, prepares, plays and pauses it, exposes its
 * config, media info and tracks, and reports back through an AdCallback event listener and a
 * Listener.
 */
package ads.video.player;

import android.view.View;

import sdk.ads.video.core.media.MediaInfo;
import sdk.ads.video.core.media.MediaTrack;
import sdk.ads.video.core.player.config.PlayerConfig;

import java.util.List;

public interface AdPlayer {
    void dismiss();

    PlayerConfig getConfig();

    MediaInfo getMediaInfo();

    List<MediaTrack> getTracks();

    void hideControls();

    boolean isFullscreen();

    boolean isReady();

    void loadUrl(String url);

    void pause();

    void play();

    void prepare();

    void reset();

    void resume();

    void selectTrack(String trackId);

    void setEventListener(AdCallback adCallback);

    void setMuted(boolean muted);

    /**
     * Declares no methods; AdLoadedListener implements it and adds its own onAdLoaded.
     */
    interface Listener {
    }

    void destroy();

    void evaluateJs(String script);

    void setListener(Listener listener);

    void attachToView(View view, f.g.a.a.a.d.g_2 category, String AdPlayerState);
}
