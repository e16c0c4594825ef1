/*
 * Receives the outcome of an ad request and, on the main thread, reports it to the load listener
 * and renders the ad. onResponse and onError store their argument and post the task itself to
 * Threads.mainHandler. run then prefers the error, else the response, and renders into whichever
 * weakly held target is still alive. A view is rendered through AdViewBinder; a fragment activity
 * or activity goes through a renderer factory looked up by network, then by type. The shown
 * constructor sets only the view target and leaves the other two references null.
 */
package app.nimbus;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ad.render.AdPresenter;
import ad.render.AdRenderer;
import ad.render.AdViewBinder;
import ad.render.CompanionAd;
import nimbus.response.AdResponse;
import app.nimbus.tasks.Threads;

import java.lang.ref.WeakReference;

/**
 * Renders an AdResponse to a target and notifies the {@link AdLoader.AdLoadListener} on the main
 * thread.
 */
public class AdRenderTask implements AdResponse.AdResponseListener, NimbusException.ErrorListener, Runnable {

  /**
   * A targeted view container for rendering an AdResponse.
   */
  public final WeakReference<ViewGroup> viewRef;
  /**
   * A targeted {@link android.app.Activity} for rendering an AdResponse.
   */
  public final WeakReference<Activity> activityRef;
  /**
   * A targeted {@link FragmentActivity} for rendering an AdResponse.
   */
  public final WeakReference<FragmentActivity> fragmentRef;
  /**
   * An ad request listener for load completions and rendered ad events.
   */
  @NonNull public final AdLoader.AdLoadListener listener;

  /**
   * May be null, as AdLoader passes it; it is copied onto the response before rendering.
   */
  @Nullable public final CompanionAd[] companionAds;

  /**
   * Set by onResponse or onError just before the task is posted; if both get set, run reports only
   * the error.
   */
  public AdResponse response;
  public NimbusException error;

  public AdRenderTask(
      @Nullable CompanionAd[] companionAds,
      @NonNull ViewGroup view,
      @NonNull AdLoader.AdLoadListener listener) {
    this.companionAds = companionAds;
    viewRef = new WeakReference<>(view);
    this.listener = listener;
    activityRef = null;
    fragmentRef = null;
  }

  @Override public void run() {

    // Every failure raised inside run uses RENDERER_ERROR as its type.
    NimbusException.ErrorType error = NimbusException.ErrorType.RENDERER_ERROR;
    // Errors must be processed prior to ad responses.
    if (this.error != null) {
      listener.onError(this.error);
    } else if (this.response != null) {

      // The listener gets the response before companionAds is assigned, so during onResponse that
      // field still holds its earlier value.
      listener.onResponse(this.response);
      this.response.companionAds = companionAds;

      // The view target takes priority over fragment and activity, and each weak reference is used
      // only if its referent is still alive.
      if (viewRef != null && viewRef.get() != null) {
        AdViewBinder.render(this.response, viewRef.get(), listener);
      } else if (fragmentRef != null && fragmentRef.get() != null) {
        AdPresenter presenter = null;
        // A factory registered under the response's network wins; if there is none, the one under
        // its type is used; if both are missing the factory is null.
        AdRenderer.RendererFactory rendererFactory = (AdRenderer.RendererFactory)
            (AdRenderer.renderers.get(this.response.network) != null ?
                AdRenderer.renderers.get(this.response.network) :
                AdRenderer.renderers.get(this.response.type));

        if (rendererFactory == null) {
          // A missing factory only logs here; presenter stays null, so the branch below also
          // reports a RENDERER_ERROR to the listener.
          NimbusLog.log(Log.WARN, "No renderer installed for blocking " + this.response.network + " " + this.response.type);
        } else {
          presenter = rendererFactory.createForFragment(this.response, fragmentRef.get());
        }

        if (presenter != null) {
          // The listener receives the presenter before start is called on it.
          listener.onAdRendered(presenter);
          presenter.start();
        } else {
          listener.onError(
              new NimbusException(error, "No renderer installed for blocking " + this.response.network + " " + this.response.type, null));
        }
      } else if (activityRef != null && activityRef.get() != null) {
        AdPresenter presenter = null;
        AdRenderer.RendererFactory rendererFactory = (AdRenderer.RendererFactory)
            (AdRenderer.renderers.get(this.response.network) != null ?
                AdRenderer.renderers.get(this.response.network) :
                AdRenderer.renderers.get(this.response.type));

        if (rendererFactory == null) {
          NimbusLog.log(Log.WARN, "No renderer installed for blocking " + this.response.network + " " + this.response.type);
        } else {
          // Same lookup as the fragment path, but create is used instead of createForFragment.
          presenter = rendererFactory.create(this.response, activityRef.get());
        }

        if (presenter != null) {
          listener.onAdRendered(presenter);
          presenter.start();
        } else {
          listener.onError(
              new NimbusException(error, "No renderer installed for blocking " + this.response.network + " " + this.response.type, null));
        }
      } else {
        // Every target has been collected, so the response cannot be shown and the listener gets
        // an error.
        listener.onError(new NimbusException(error, "Cannot render response; view context is no longer valid.", null));
      }
    } else {
      // Neither field was set, so the listener is not called at all.
      NimbusLog.log(Log.WARN, "Context is no longer valid");
    }
  }

  /**
   * Threads.mainHandler is created in the Nimbus constructor; posting requires that to have run
   * first.
   */
  @Override public void onError(NimbusException exception) {
    this.error = exception;
    Threads.mainHandler.post(this);
  }

  @Override public void onResponse(AdResponse response) {
    this.response = response;
    Threads.mainHandler.post(this);
  }
}
