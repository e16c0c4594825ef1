/*
 * A checkbox that loads its typeface from a bundled font asset chosen by the custom_font attribute
 * of the CustomFontTextView styleable. The attribute's integer is mapped to a font name, and the
 * file fonts/<name>.ttf is loaded and applied.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.R;


public class CustomFontCheckbox extends AppCompatCheckBox {


    public CustomFontCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, as when the checkbox is created from code, the default typeface is
        // kept.
        if (attrs != null)
        {
            String customFont;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // A missing attribute reads as -1. That value, like 4 or any value above 9, falls to
            // the default Roboto-Medium.
            int customFontInteger = typedArray.getInteger(R.styleable.CustomFontTextView_custom_font, -1);
            switch (customFontInteger)
            {
                case 0:
                    customFont = "AvenirNext-UltraLight";
                    break;
                case 1:
                    customFont = "Roboto-Bold";
                    break;
                case 2:
                    customFont = "Roboto-Black";
                    break;
                case 3:
                    customFont = "Roboto-Light";
                    break;

                case 5:
                    customFont = "Roboto-Regular";
                    break;
                case 6:
                    customFont = "Nunito-Black";
                    break;
                case 7:
                    customFont = "Nunito-Bold";
                    break;
                case 8:
                    customFont = "Nunito-Regular";
                    break;
                case 9:
                    customFont = "NunitoSans-SemiBold";
                    break;
                default:
                    customFont = "Roboto-Medium";
            }
            // The array is recycled after its only read and before the font load. createFromAsset
            // throws a RuntimeException when the named file is not among the assets.
            typedArray.recycle();
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
            setTypeface(typeface);
        }
    }
}
