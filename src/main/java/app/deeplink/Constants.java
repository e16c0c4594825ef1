package app.deeplink;

/**
 * Keys of the Fyber offer API. The value is a placeholder.
 */
public final class Constants {
    public static final String FYBER_API_KEY = "YOUR_FYBER_API_KEY";
}
