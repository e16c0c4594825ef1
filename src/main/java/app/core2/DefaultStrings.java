package app.core2;

/**
 * Default value used whenever there is no existing alternative.
 */
public final class DefaultStrings {
    /**
     * Not final, so any code can reassign it at runtime.
     */
    public static String defaultValue = "";
}
