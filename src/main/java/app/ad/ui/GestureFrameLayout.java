package app.ad.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The full-size layout a video ad plays in.
 */
public class GestureFrameLayout extends FrameLayout {

    public GestureFrameLayout(Context context) {
        super(context);
    }
}
