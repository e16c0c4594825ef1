package app.nimbus.request;

import app.nimbus.tasks.Initializable;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The HTTP client and JSON codec that bid requests go through; installs itself as the SDK's client.
 */
public class NimbusClient implements Initializable {

  public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

  public final OkHttpClient httpClient = new OkHttpClient();
  public final Gson gson = new Gson();

  @Override public void init() {
    AdSdk.client = this;
  }
}
