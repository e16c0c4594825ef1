/*
 * Title row that inflates its layout and, when the Lanvora text attribute is set, shows it in the
 * title view; setTitle replaces that text with a string resource.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;


public class TitleLine extends LinearLayout {


    public TitleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_line_title, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);
        if (a != null) {
            // Without the attribute the layout's own title text stays.
            if (a.hasValue(R.styleable.Lanvora_text)) {
                ((TextView) findViewById(R.id.title)).setText(a.getString(R.styleable.Lanvora_text));
            }
            a.recycle();
        }
    }

    public void setTitle(int resource) {
        ((TextView) findViewById(R.id.title)).setText(resource);
    }
}
