package app.nimbus.request;

import androidx.annotation.NonNull;

import app.nimbus.AdRenderTask;
import app.nimbus.NimbusException;

import java.io.IOException;

import nimbus.response.AdResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the auction's answer to the render task: the parsed ad, or the reason there is none.
 */
public class ResponseCallback implements Callback {

  public final NimbusClient client;
  public final AdRenderTask task;

  public ResponseCallback(NimbusClient client, AdRenderTask task) {
    this.client = client;
    this.task = task;
  }

  @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
    task.onError(new NimbusException(NimbusException.ErrorType.NETWORK_ERROR, String.valueOf(e.getMessage()), e));
  }

  @Override public void onResponse(@NonNull Call call, @NonNull Response response) {
    try (ResponseBody body = response.body()) {
      String json = body != null ? body.string() : "";
      if (response.code() == 204 || json.isEmpty()) {
        task.onError(new NimbusException(NimbusException.ErrorType.NO_BID, "No bid", null));
      } else if (!response.isSuccessful()) {
        task.onError(new NimbusException(NimbusException.ErrorType.NETWORK_ERROR, "HTTP " + response.code() + ": " + json, null));
      } else {
        task.onResponse(client.gson.fromJson(json, AdResponse.class));
      }
    } catch (Exception e) {
      task.onError(new NimbusException(NimbusException.ErrorType.NETWORK_ERROR, String.valueOf(e.getMessage()), e));
    }
  }
}
