package lanvora.base.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Finds a bundled font by its file name under assets/fonts, e.g. "Roboto-Medium".
 */
public class FontResolver {

    public final String fontName;

    public FontResolver(String fontName) {
        this.fontName = fontName;
    }

    public static FontResolver resolve(String fontName) {
        return new FontResolver(fontName);
    }

    public Typeface load(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
    }
}
