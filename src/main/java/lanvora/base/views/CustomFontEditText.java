/*
 * A single-line text field whose typeface comes from a bundled font asset selected by the
 * custom_font attribute. Its integer-to-name table is close to the checkbox's, but Roboto-Regular
 * is the fallback.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.R;


public class CustomFontEditText extends AppCompatEditText{

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setSingleLine runs after this block in every case, so even a field built without
        // attributes stays single-line.
        if (attrs != null)
        {
            String customFont;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // The value 5, the -1 from a missing attribute and anything outside 0 to 9 all resolve
            // to Roboto-Regular, while 4 maps to Roboto-Medium.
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
                case 4:
                    customFont = "Roboto-Medium";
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
                    customFont = "Roboto-Regular";
            }
            typedArray.recycle();
            // The path is fonts/ plus the name plus .ttf; for example, 7 gives
            // fonts/Nunito-Bold.ttf.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
            setTypeface(typeface);
        }
        //set to single line as default
        setSingleLine();
    }

}
