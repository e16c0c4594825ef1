/*
 * Inflates its row layout into itself before looking up the title and icon views, so both lookups
 * depend on that inflate having run first.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;


/**
 * Row showing a title and an icon, both taken from the Lanvora text and image attributes.
 */
public class HelpLine extends LinearLayout {
    public HelpLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.ui_line_help, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);

        TextView textView = findViewById(R.id.help_title);
        textView.setText(typedArray.getString(R.styleable.Lanvora_text));

        ImageView imageView = findViewById(R.id.help_icon);
        // A missing image attribute resolves to resource id 0, and a missing text attribute gives
        // null, which setText shows as empty.
        imageView.setImageResource(typedArray.getResourceId(R.styleable.Lanvora_image, 0));

        typedArray.recycle();
    }
}
