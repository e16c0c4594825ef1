/*
 * A plain preference whose title and summary take a font from the MyPreference styleable, while
 * the title also gets a size and a black color. Every constructor calls applyAttributes; the
 * context-only one passes null, which leaves typeface null and textSize -1 so binding keeps the
 * defaults. onBindViewHolder reapplies the stored values on each bind and adjusts the padding of
 * the row's container.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.R;


public class MyPreference extends Preference {
    public Typeface typeface;
    public int textSize = -1;

    @RequiresApi(api = 21)
    public MyPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    public MyPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public MyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MyPreference(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    /**
     * With a 12sp size attribute and a scaledDensity of 1.5, getDimension gives 18px, and 18 / 1.5
     * rounds to 12. The 6 passed to getDimension is never used, because hasValue is checked first.
     */
    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyPreference);
            // An absent font attribute yields -1, which, like 4, keeps Roboto-Medium.
            int valueTextFont = typedArray.getInteger(R.styleable.MyPreference_valueTextFont, -1);
            // The dimension is converted from pixels to sp here, since onBindViewHolder passes
            // the number to setTextSize, which reads it as sp.
            textSize  = typedArray.hasValue(R.styleable.MyPreference_valueTextSize)
                    ? Math.round(typedArray.getDimension(R.styleable.MyPreference_valueTextSize, 6)
                            / context.getResources().getDisplayMetrics().scaledDensity)
                    : 6;
            String font = "Roboto-Medium";
            switch (valueTextFont) {
                case 0:
                    font = "AvenirNext-UltraLight";
                    break;
                case 1:
                    font = "Roboto-Bold";
                    break;
                case 2:
                    font = "Roboto-Black";
                    break;
                case 3:
                    font = "Roboto-Light";
                    break;
                case 5:
                    font = "Roboto-Regular";
                    break;
                case 6:
                    font = "Nunito-Black";
                    break;
                case 7:
                    font = "Nunito-Bold";
                    break;
                case 8:
                    font = "Nunito-Regular";
                    break;
                case 9:
                    font = "NunitoSans-SemiBold";
                    break;
                case 4:
                default:
                    break;
            }
            typedArray.recycle();
            // The typeface is loaded once per preference and reused on every bind.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf");
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        // Both views must exist in the bound layout, since summary is dereferenced whenever a
        // typeface is set, even if the preference has no summary text.
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        title.setTextColor(getContext().getResources().getColor(R.color.black));
        if (typeface != null) {
            title.setTypeface(typeface);
            summary.setTypeface(typeface);
        }
        if (textSize != -1) {
            title.setTextSize(textSize);
        }
        // At density 2.0 the padding is 32px left and -20px top, with right and bottom at 0. The
        // cast requires the title's grandparent to be a LinearLayout.
        float scale = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        LinearLayout layout = (LinearLayout) title.getParent().getParent();
        layout.setPadding((int)(16 * scale), (int)(-10.0f * scale), (int)0, (int)(0 * scale));
    }
}
