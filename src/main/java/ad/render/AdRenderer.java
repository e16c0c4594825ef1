package ad.render;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.nimbus.Ad;
import app.nimbus.NimbusException;
import nimbus.response.AdResponse;

import java.util.Map;
import java.util.Collections;
import java.util.HashMap;

/**
 * Renders one kind of ad into a view. Renderers register under a network or ad type name.
 */
public interface AdRenderer {

    Map<String, AdRenderer> renderers = Collections.synchronizedMap(new HashMap<>());

    <T extends AdSessionListener & NimbusException.ErrorListener> void render(@NonNull Ad ad, @NonNull ViewGroup container, @NonNull T listener);

    /**
     * Hears of the presenter of each rendered ad.
     */
    interface AdSessionListener {
        void onAdRendered(AdPresenter presenter);
    }

    /**
     * A renderer that shows an ad on its own screen, in a fragment or an activity.
     */
    interface RendererFactory {
        AdPresenter createForFragment(AdResponse response, FragmentActivity activity);

        AdPresenter create(AdResponse response, Activity activity);
    }
}
