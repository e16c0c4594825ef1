/*
 * Styles an editable text field. The typeface comes from custom_font, or the regular font name
 * when that is absent, loaded through FontResolver. applyCustomFont is public, so calling it again
 * re-reads the given attributes and reapplies both the typeface and the single-line setting.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import lanvora.base.fonts.FontResolver;

import app.R;

public class RobotoEdit extends AppCompatEditText {

    public RobotoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public RobotoEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    public void applyCustomFont(Context context, AttributeSet attrs) {

        TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);
        String fontName = textViewAttributes.getString(R.styleable.Lanvora_custom_font);
        textViewAttributes.recycle();

        if(fontName == null) {
            fontName = context.getString(R.string.regular);
        }

        FontResolver resolver = FontResolver.resolve(fontName);
        Typeface customFont = resolver.load(context);

        setTypeface(customFont);
        // Runs after the superclass has applied the XML attributes, so it takes precedence over a
        // multi-line setting declared there.
        setSingleLine();
    }
}
