/*
 * Compound button that inflates its own layout into this FrameLayout and exposes the icon, title
 * and background views; the setters only forward resources or text to those views.
 */
package lanvora.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;


public class PartnerButton extends FrameLayout {
    public ImageView icon;
    public TextView title;
    public View background;

    public PartnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the lookups, which search the views just added to this frame.
        inflate(context, R.layout.button_do_and_earn, this);
        this.icon = findViewById(R.id.do_earn_icon);
        this.title = findViewById(R.id.do_earn_title);
        this.background = findViewById(R.id.do_earn_background);
    }

    /**
     * Takes a resource id, not a Drawable; it sets the inner background view and leaves this
     * frame's own background alone.
     */
    public void setBackground(int resource) {
        this.background.setBackgroundResource(resource);
    }

    public void setIcon(int resource) {
        this.icon.setImageResource(resource);
    }

    public void setTitle(int resource) {
        this.title.setText(resource);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

}
