/*
 * Applies a custom typeface to a TextView, taking the name from the custom_font attribute and
 * falling back to the regular font name. The constructors that receive attributes call
 * applyCustomFont. The context-only constructor does not, so a RobotoText built in code keeps the
 * inherited typeface unless its caller sets one.
 */
package lanvora.base.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;
import lanvora.base.fonts.FontResolver;

import app.R;

public class RobotoText extends TextView {


    /**
     * Unlike the other constructors, this one leaves the inherited typeface in place.
     */
    public RobotoText(Context context) {
        super(context);
    }

    public RobotoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public RobotoText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RobotoText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {

        // Attributes can be null when another constructor is passed a null AttributeSet. Then no
        // styleable is read and the regular font is loaded directly.
        if (attrs != null) {

            TypedArray textViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);
            String fontName = textViewAttributes.getString(R.styleable.Lanvora_custom_font);
            textViewAttributes.recycle();

            if (fontName == null) {
                fontName = context.getString(R.string.regular);
            }

            FontResolver resolver = FontResolver.resolve(fontName);
            Typeface customFont = resolver.load(context);

            setTypeface(customFont);
        } else {

            FontResolver resolver = FontResolver.resolve(context.getString(R.string.regular));
            Typeface customFont = resolver.load(context);

            setTypeface(customFont);
        }
    }
}
