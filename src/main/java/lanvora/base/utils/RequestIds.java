package lanvora.base.utils;

/**
 * Ids of the old SDK's requests, as its ResponseListener gets them back.
 */
public class RequestIds {

    public static final int CONTENT_SHIELDS = 19;

    public static final int APP_MESSAGES = 22;
}
