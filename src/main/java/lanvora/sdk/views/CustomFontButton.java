/*
 * Button that, when inflated from layout XML, swaps its typeface for a TTF font bundled in the
 * app's assets. The constructor reads the integer custom_font attribute from the
 * CustomFontTextView styleable, maps it to a font name with a switch, and loads fonts/<name>.ttf
 * from assets.
 */
package lanvora.sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.R;


public class CustomFontButton extends AppCompatButton {
    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With null attributes no font is loaded and the inherited typeface stays.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // A missing attribute yields -1, which lands in the default branch, so a button
            // without custom_font gets Roboto-Bold.
            int type = obtainStyledAttributes.getInteger(R.styleable.CustomFontTextView_custom_font, -1);
            String s;
            switch (type) {
                // Also catches any value above 5, the highest case here.
                default: {
                    s = "Roboto-Bold";
                    break;
                }
                case 0: {
                    s = "AvenirNext-UltraLight";
                    break;
                }
                case 1: {
                    s = "Roboto-Bold";
                    break;
                }
                case 2: {
                    s = "Roboto-Black";
                    break;
                }
                case 3: {
                    s = "Roboto-Light";
                    break;
                }
                case 4: {
                    s = "Roboto-Medium";
                    break;
                }
                case 5: {
                    s = "Roboto-Regular";
                    break;
                }
            }
            // Recycled once the integer is read, since the array must not be used after recycling.
            obtainStyledAttributes.recycle();
            // A new Typeface is built for every instance; for example custom_font 3 loads
            // fonts/Roboto-Light.ttf.
            Typeface typefaceFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/" + s + ".ttf");
            this.setTypeface(typefaceFromAsset);
        }
    }
}
