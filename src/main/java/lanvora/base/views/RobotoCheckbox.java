/*
 * Gives a CheckBox the typeface named by its custom_font attribute, defaulting to the medium font
 * name, and loads it through FontResolver. Every constructor runs applyCustomFont after the
 * superclass constructor, so the inherited styling is in place before the typeface is replaced.
 */
package lanvora.base.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;
import lanvora.base.fonts.FontResolver;

import app.R;

public class RobotoCheckbox extends CheckBox {
    public RobotoCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public RobotoCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, so only callers on those
     * devices can use this overload.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RobotoCheckbox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);
        String fontName = textViewAttributes.getString(R.styleable.Lanvora_custom_font);
        textViewAttributes.recycle();

        // With no custom_font in the XML or style, the medium string resource supplies the name,
        // the same default RobotoButton uses.
        if(fontName == null) {
            fontName = context.getString(R.string.medium);
        }

        FontResolver resolver = FontResolver.resolve(fontName);
        Typeface customFont = resolver.load(context);

        setTypeface(customFont);
    }
}
