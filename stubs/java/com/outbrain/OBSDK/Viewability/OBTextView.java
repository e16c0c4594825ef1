// Stands in for the Outbrain SDK (com.outbrain.OBSDK), which cannot be had: the title
// view of a widget, a TextView that knows its widget and page.
package com.outbrain.OBSDK.Viewability;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OBTextView extends TextView {
    public String widgetId;
    public String url;

    public OBTextView(Context context) {
        super(context);
    }

    public OBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
