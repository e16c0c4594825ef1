/*
 * Sets a button's typeface at inflation. Both constructors call applyCustomFont after the
 * superclass has applied XML styling. It reads the custom_font name (or falls back to the medium
 * font name) and passes it to FontResolver to load the Typeface. The font is set once, and a later
 * setTypeface call on the view replaces it.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import lanvora.base.fonts.FontResolver;

import app.R;

public class RobotoButton extends AppCompatButton {

    public RobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public RobotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    /**
     * Reads custom_font from the Lanvora styleable. When the attribute is absent, the medium font
     * string resource is used instead.
     */
    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);
        String fontName = textViewAttributes.getString(R.styleable.Lanvora_custom_font);
        // Recycled as soon as the name is read, because the array must not be used once it goes
        // back to the pool and nothing below reads it.
        textViewAttributes.recycle();

        if(fontName == null) {
            fontName = context.getString(R.string.medium);
        }

        FontResolver resolver = FontResolver.resolve(fontName);
        Typeface customFont = resolver.load(context);

        setTypeface(customFont);
    }
}
