/*
 * Renders HTML or MRAID markup into a web view that is inflated into the host container, wraps
 * that view in a WebViewAdController and hands the controller to the session listener. Calling
 * init registers the renderer in the shared renderers map under "static". Rendering needs an
 * initialized SDK with advertising info. Without it, NOT_INITIALIZED is reported and the container
 * is left untouched.
 */
package ad.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.adsbynimbus.render.web.NimbusWebView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.nimbus.Ad;
import app.nimbus.NimbusException;
import app.nimbus.NimbusLog;
import app.nimbus.Nimbus;
import nimbus.response.AdResponse;
import app.R;
import app.nimbus.tasks.Initializable;

public final class StaticRenderer implements AdRenderer, Initializable {

    /**
     * Registers this renderer under the static type.
     */
    @Override
    public void init() {
        AdRenderer.renderers.put("static", this);
    }

    @Override
    public <T extends AdSessionListener & NimbusException.ErrorListener> void render(@NonNull Ad ad, @NonNull ViewGroup container, @NonNull T sessionListener) {
        // The advertising info is read only after an initialization check, so an uninitialized SDK
        // and missing info both end in the same error.
        final AdvertisingIdClient.Info ids = Nimbus.isInitialized() ? Nimbus.instance.advertisingInfo : null;

        if (ids == null) {
            sessionListener.onError(new NimbusException(NimbusException.ErrorType.NOT_INITIALIZED, "Acme initialization error.", null));
            return;
        }

        final LayoutInflater vi = LayoutInflater.from(container.getContext());

        // With attachToRoot true, inflate returns the container itself, so the lookup searches the
        // whole container for the web view.
        final View inflatedView = vi.inflate(R.layout.nimbus_webview, container, true);
        final NimbusWebView view = inflatedView.findViewById(R.id.nimbus_web_view);

        final AdResponse response = (AdResponse)ad;

        // The creative size is converted from dp to pixels with the screen density only when both
        // sides are positive; otherwise the layout file's own size is kept.
        if (response.width > 0 && response.height > 0) {
            final float screenDensity = view.getResources().getDisplayMetrics().density;
            view.getLayoutParams().width = AdRenderUtils.dpToPx(screenDensity, response.width);
            view.getLayoutParams().height = AdRenderUtils.dpToPx(screenDensity, response.height);
        }

        // Toggle interstitial styles based on value of is_interstitial
        view.setIsInterstitial(response.is_interstitial != 0);

        final Context context = view.getContext();
        final String html = response.markup;


        // The environment script carries the app package, the advertising id, the limit-tracking
        // flag and the COPPA flag into the page.
        @SuppressWarnings("ConstantConditions")
        final String mraidEnv = context.getString(R.string.nimbus_mraid_env,
                "3.0",
                NimbusLog.class.getSimpleName(),
                "1.6.4",
                view.getContext().getPackageName(),
                ids.getId(),
                ids.isLimitAdTrackingEnabled(),
                Nimbus.isInitialized() && Nimbus.instance.coppa
        );

        final int headStart = html.indexOf("<head>");
        final String markup;

        if (headStart > -1) {
            //Insert the mraidEnv right after the start of the header tag
            final StringBuilder out = new StringBuilder(html);
            // The offset 6 is the length of "<head>". For "<html><head>", headStart is 6 and the
            // script goes in at 12, right after the tag. The search is case-sensitive, so markup
            // without this exact tag is used unchanged.
            out.insert(headStart + 6, mraidEnv);
            markup = out.toString();
        } else {
           markup = html;
        }

        // A completion delay of 0 means the controller never posts COMPLETED by itself.
        final AdController controller = new WebViewAdController(view, markup, ad, 0);
        sessionListener.onAdRendered(controller);

        // Plain HTML ads are marked loaded right after the listener gets the controller. MRAID ads
        // reach LOADED through the controller's page-finished handling.
        if (response.is_mraid == 0) controller.fireEvent(AdEvent.LOADED);
    }
}
