/*
 * Switch preference whose row is restyled on each bind. Every constructor hands its XML attributes
 * to loadAttributes, which reads a font code and a text size and loads a typeface from the font
 * assets. onBindViewHolder then applies these with a black title and fixed padding, and walks the
 * row's views with setEnabledStateOnViews when the preference is disabled.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import app.R;


public class MySwitchPreference extends SwitchPreferenceCompat {

    /**
     * Loaded in loadAttributes; stays null when the preference is built without attributes.
     */
    public Typeface valueTypeface;
    /**
     * Title size in pixels; -1 means no size was read, and bind then leaves the title size
     * unchanged.
     */
    public int valueTextSize = -1;

    public MySwitchPreference(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MySwitchPreference(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
    }

    public MySwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MySwitchPreference(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Code-only construction passes null, so no typeface is loaded and valueTextSize keeps -1.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySwitchPreference);
        int font = a.getInteger(R.styleable.MySwitchPreference_switchValueTextFont, -1);
        // A missing size attribute yields 7 pixels, so a preference inflated from XML always gets
        // a size to apply.
        valueTextSize = a.getDimensionPixelSize(R.styleable.MySwitchPreference_switchValueTextSize, 7);

        String fontName;
        // Codes map to asset file names; -1 (attribute missing), 4 and any unlisted code fall to
        // the default. Example: code 3 gives fonts/Roboto-Light.ttf.
        switch (font) {

            case 1:
                fontName = "Roboto-Bold";
                break;
            case 2:
                fontName = "Roboto-Black";
                break;
            case 3:
                fontName = "Roboto-Light";
                break;
            case 0:
                fontName = "AvenirNext-UltraLight";
                break;
            case 5:
                fontName = "Roboto-Regular";
                break;
            case 6:
                fontName = "Nunito-Black";
                break;
            case 7:
                fontName = "Nunito-Bold";
                break;
            case 8:
                fontName = "Nunito-Regular";
                break;
            case 9:
                fontName = "NunitoSans-SemiBold";
                break;
            default:
                fontName = "Roboto-Medium";
                break;
        }
        a.recycle();

        valueTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The framework ids title and summary must exist in the row layout, or the calls below
        // fail on null.
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        title.setTextColor(getContext().getResources().getColor(R.color.black));

        if (valueTypeface != null) {
            title.setTypeface(valueTypeface);
            summary.setTypeface(valueTypeface);
        }

        title.setTypeface(valueTypeface);

        if (valueTextSize != -1) {
            title.setTextSize(valueTextSize);
        }

        // Padding is given in dp and scaled to pixels: at density 2.0 the row gets 32 px left and
        // -20 px top.
        float density = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        // The title's grandparent must be a LinearLayout or this cast throws.
        LinearLayout parent = (LinearLayout) title.getParent().getParent();
        parent.setPadding(
                (int) (16 * density),
                (int) (-10 * density),
                (int) (0 * density),
                (int) (0 * density));

        // Only a disabled preference gets the recursive walk; an enabled row keeps the states
        // super set.
        if (!isEnabled()) {
            setEnabledStateOnViews(holder.itemView, isEnabled());
        }

    }

    // Switch children get the opposite state of the rest of the row
    public final void setEnabledStateOnViews(View v, boolean enabled) {
        // Sets the view itself, then recurses into each child of a ViewGroup from last to first.
        // With enabled false, text views are disabled while a Switch inside is enabled.
        v.setEnabled(enabled);

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                if (vg.getChildAt(i) instanceof Switch) {
                    setEnabledStateOnViews(vg.getChildAt(i), !enabled);
                } else {
                    setEnabledStateOnViews(vg.getChildAt(i), enabled);
                }
            }
        }
    }
}
