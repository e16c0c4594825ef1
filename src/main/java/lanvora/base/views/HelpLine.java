package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.IdRes;
import app.ui.LayoutRes;
import app.ui.StyleableResources;

/**
 * Row showing a title and an icon, both taken from the Lanvora text and image attributes.
 */
public class HelpLine extends LinearLayout {
    public HelpLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, LayoutRes.ui_line_help, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.Lanvora);

        TextView textView = findViewById(IdRes.help_title);
        // A missing text attribute returns null, which leaves the title empty.
        textView.setText(typedArray.getString(StyleableResources.Lanvora_text));

        ImageView imageView = findViewById(IdRes.help_icon);
        // A missing image attribute gives resource 0, which leaves no image.
        imageView.setImageResource(typedArray.getResourceId(StyleableResources.Lanvora_image, 0));

        typedArray.recycle();
    }
}
