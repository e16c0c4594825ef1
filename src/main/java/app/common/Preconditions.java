package app.common;

/**
 * Argument helpers of the Taboola code.
 */
public final class Preconditions {

    /**
     * The string without surrounding whitespace; null gives "".
     */
    public static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }
}
