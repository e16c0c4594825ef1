package ad.render;

/**
 * Conversions between dp and pixels for a screen density.
 */
public final class AdRenderUtils {

    public static int dpToPx(float density, int dp) {
        return Math.round(dp * density);
    }

    public static int pxToDp(float density, int px) {
        return Math.round(px / density);
    }
}
