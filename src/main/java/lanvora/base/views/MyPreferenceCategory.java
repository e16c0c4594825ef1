/*
 * A preference group used as a category header, whose title is colored with colorPrimary and given
 * a font and size from the MyPreference styleable. applyAttributes stores a Typeface and a float
 * size at construction, and onBindViewHolder applies them with custom padding on every bind. Every
 * constructor takes an attribute set, though a null one still leaves the defaults.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceViewHolder;

import app.R;



public class MyPreferenceCategory extends PreferenceGroup {
    public Typeface typeface;
    /**
     * Kept as a float, so the sp value is not rounded as it is in the other preferences; -1.0f
     * means unset.
     */
    public float textSize = -1.0f;

    @RequiresApi(api = 21)
    public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public MyPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * With a 15sp attribute at a scaledDensity of 2.75, getDimension gives 41.25px and the size
     * stays exactly 15.0. The 7 passed to getDimension is unused, since hasValue guards it.
     */
    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyPreference);
            // A missing font attribute gives -1, which, like 4, keeps Roboto-Medium.
            int valueTextFont = typedArray.getInteger(R.styleable.MyPreference_valueTextFont, -1);
            // Defaults to 7, one more than the other preferences. The dimension is converted from
            // pixels to sp, since setTextSize reads it as sp.
            textSize = typedArray.hasValue(R.styleable.MyPreference_valueTextSize)
                    ? typedArray.getDimension(R.styleable.MyPreference_valueTextSize, 7)
                            / context.getResources().getDisplayMetrics().scaledDensity
                    : 7;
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
            // The typeface is built once here, and every bind reuses it.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf");
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        title.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        if (typeface != null) {
            title.setTypeface(typeface);
        }
        // Once attributes are read, textSize holds either the attribute's sp value or 7, so this
        // check skips only when no attribute set was read.
        if (textSize != -1.0f) {
            title.setTextSize(textSize);
        }
        // At density 2.0 the left padding is 0, the top -20px, the right 0 and the bottom -10px.
        // The title's grandparent must be a LinearLayout for the cast.
        float scale = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        LinearLayout layout = (LinearLayout) title.getParent().getParent();
        layout.setPadding((int)(0.0f * scale), (int)(-10.0f * scale), 0, (int)(-5.0f * scale));
    }
}
