package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.IdRes;
import app.base.LayoutRes;
import app.base.StyleableResources;

public class TitleLine extends LinearLayout {


    public TitleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutRes.ui_line_title, this);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.Lanvora);
        if (a != null) {
            // Without a text attribute the title keeps whatever text the ui_line_title layout
            // gives it.
            if (a.hasValue(StyleableResources.Lanvora_text)) {
                ((TextView) findViewById(IdRes.title)).setText(a.getString(StyleableResources.Lanvora_text));
            }
            a.recycle();
        }
    }

    /**
     * Replaces the title text from a string resource id after construction.
     */
    public void setTitle(int resource) {
        ((TextView) findViewById(IdRes.title)).setText(resource);
    }
}
