package app.lockscreen;

public final class Constants {

    /**
     * A boxed false for places that need a Boolean object.
     */
    public static final Boolean FALSE_VALUE = false;

    /**
     * Debug build: Google ad requests add the extra test devices.
     */
    public static final boolean DEBUG = false;
}
