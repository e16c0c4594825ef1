/*
 * Sends a bid request for an ad and hands its outcome to a render task bound to the given
 * container. loadAd wraps the container and listener in an AdRenderTask and sets video MIME types
 * on the first impression. It then lets AdSdk prepare the request and each registered
 * RequestListener change it. Finally it serializes the bid request to JSON and posts it through
 * OkHttp, whose callback feeds the render task.
 */
package app.nimbus;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import fenvavex.model.Imp;
import ad.render.AdRenderer;
import ad.render.VideoRenderer;
import app.nimbus.request.AdRequest;
import nimbus.response.AdResponse;
import app.nimbus.request.AdSdk;
import app.nimbus.request.NimbusClient;
import app.nimbus.request.RequestListener;
import app.nimbus.request.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AdLoader {

  public void loadAd(@NonNull AdRequest request, @NonNull ViewGroup adContainer, @NonNull AdLoadListener listener) {

    Context context = adContainer.getContext();

    // No companion ads are passed, so the task's companionAds stays null; the container is held
    // only through a weak reference.
    AdRenderTask adRenderTask = new AdRenderTask(null, adContainer, listener);

    // Prepare the Nimbus bid request for Video ad types.
    Imp[] imp = request.bidRequest.imp;
    // Only imp[0] is examined, so the bid request must carry at least one impression.
    if (imp[0].video != null) {
      imp[0].video.mimes = VideoRenderer.mimeTypes;
    }

    // Listeners run after preparation, so they see and may override what AdSdk.prepare filled in.
    AdSdk.prepare(context, request);

    // Give registered listeners a chance to modify this request.
    for (RequestListener requestListener : AdSdk.requestListeners) {
      requestListener.onRequest(request);
    }

    NimbusClient nimbusClient = (NimbusClient) AdSdk.client;
    OkHttpClient httpClient = nimbusClient.httpClient;

    Request.Builder builder = new Request.Builder();
    builder.url(request.url);

    // Headers.of replaces every header set on the builder so far, which is why User-Agent and
    // Nimbus-Sdkv are added after it. The id and key are sent only once Nimbus is initialized;
    // otherwise isInitialized logs a warning and they are omitted.
    Map<String, String> headers = new HashMap<>();
    headers.put("X-Fenvavex-Version", "2.5");
    if (Nimbus.isInitialized()) {
      headers.put("Nimbus-Instance-Id", Nimbus.instance.instanceId);
      headers.put("Nimbus-Api-Key", Nimbus.instance.apiKey);
    }
    builder.headers(Headers.of(headers));

    builder.header("User-Agent", request.bidRequest.device.ua);
    builder.header("Nimbus-Sdkv", "1.6.4");
    builder.method("POST",
        RequestBody.create(NimbusClient.MEDIA_TYPE, nimbusClient.gson.toJson(request.bidRequest)));

    // Send the bid request; the response is delivered to the render task.
    Call call = httpClient.newCall(builder.build());
    // enqueue returns at once and the call runs on OkHttp's dispatcher, so loadAd never blocks on
    // the network.
    call.enqueue(new ResponseCallback(nimbusClient, adRenderTask));
  }

  public interface AdLoadListener
      extends AdResponse.AdResponseListener, AdRenderer.AdSessionListener, NimbusException.ErrorListener {

    @Override
    @MainThread
    void onResponse(AdResponse response);

    @Override
    @MainThread
    void onError(NimbusException exception);
  }
}
