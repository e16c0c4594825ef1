package app.nimbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This exception can be thrown when an error occurs while executing an ad request.
 */
public final class NimbusException extends Exception {

  /**
   * The type of this exception error.
   */
  @NonNull
  public final ErrorType type;

  /**
   * The type lets callers branch without parsing the message. The cause may be null.
   */
  public NimbusException(@NonNull ErrorType errorType, @NonNull String message, @Nullable Throwable throwable) {
    super(message, throwable);
    this.type = errorType;
  }

  /**
   * This enum represents the types of errors that can occur while executing an ad request.
   */
  public enum ErrorType {

    NOT_INITIALIZED,

    /**
     * No ad was returned.
     */
    NO_BID,

    /**
     * A general network failure occurred.
     */
    NETWORK_ERROR,

    /**
     * The ad renderer failed to initialize or to render the given ad response.
     */
    RENDERER_ERROR,

    /**
     * An error occurred during the control of an ad view or ad impression.
     */
    CONTROLLER_ERROR,

    /**
     * An error occurred in the web view.
     */
    WEBVIEW_ERROR
  }

  /**
   * Listener for ad request errors.
   */
  public interface ErrorListener {

    /**
     * AdRenderTask implements this and forwards the error to the main thread.
     */
    void onError(NimbusException error);
  }
}
