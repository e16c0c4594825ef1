/*
 * Text view that, when inflated from layout XML, swaps its typeface for a TTF font bundled in the
 * app's assets. The constructor reads the integer custom_font attribute, maps it through a switch
 * to a font name and loads fonts/<name>.ttf. The mapping covers the same values 0 to 4 as
 * CustomFontButton but differs elsewhere: it has Nunito entries for 6 to 9 and a different
 * default.
 */
package lanvora.sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.R;


public class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With null attributes no font is loaded and the inherited typeface stays.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // A missing attribute yields -1, which lands in the default branch and gives
            // Roboto-Regular.
            int type = obtainStyledAttributes.getInteger(R.styleable.CustomFontTextView_custom_font, -1);
            String s;
            switch (type) {
                // There is no case 5 here, so 5, like -1 or anything above 9, gives
                // Roboto-Regular, whereas the button maps 5 explicitly.
                default: {
                    s = "Roboto-Regular";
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
                // Values 6 to 9 select Nunito fonts, which have no entries in the button mapping.
                case 6: {
                    s = "Nunito-Black";
                    break;
                }
                case 7: {
                    s = "Nunito-Bold";
                    break;
                }
                case 8: {
                    s = "Nunito-Regular";
                    break;
                }
                case 9: {
                    s = "NunitoSans-SemiBold";
                    break;
                }
            }
            // Recycled once the integer is read, since the array must not be used after recycling.
            obtainStyledAttributes.recycle();
            // A new Typeface is built for every instance; for example custom_font 8 loads
            // fonts/Nunito-Regular.ttf.
            Typeface typefaceFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/" + s + ".ttf");
            this.setTypeface(typefaceFromAsset);
        }
    }
}
