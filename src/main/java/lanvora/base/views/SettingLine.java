/*
 * Settings row that inflates its layout, then fills and shows its parts from the Lanvora styled
 * attributes once in the constructor; the toggle methods later reach the CheckBox by id for its
 * listener and state.
 */
package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.R;


/**
 * Settings row configured from Lanvora attributes: a title, an optional description and note, an
 * icon and a toggle.
 */
public class SettingLine extends RelativeLayout {

    public SettingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_line_settings, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Lanvora);
        ((TextView) findViewById(R.id.setting_title)).setText(a.getString(R.styleable.Lanvora_text));
        // Description and note are set and made visible only when their attribute holds a string;
        // otherwise the layout's own visibility is kept.
        if (a.getString(R.styleable.Lanvora_description) != null) {
            ((TextView) findViewById(R.id.setting_description)).setText(a.getString(R.styleable.Lanvora_description));
            findViewById(R.id.setting_description).setVisibility(VISIBLE);
        }
        if (a.getString(R.styleable.Lanvora_note) != null) {
            ((TextView) findViewById(R.id.setting_note)).setText(a.getString(R.styleable.Lanvora_note));
            findViewById(R.id.setting_note).setVisibility(VISIBLE);
        }
        // A missing image attribute yields 0, which clears the image and hides the icon view.
        int icon = a.getResourceId(R.styleable.Lanvora_image, 0);
        ((ImageView) findViewById(R.id.setting_icon)).setImageResource(icon);
        if (icon == 0) {
            findViewById(R.id.setting_icon).setVisibility(GONE);
        }

        // The toggle is shown only for a true toggle attribute; the listener and state methods
        // still act on it when hidden.
        if (a.getBoolean(R.styleable.Lanvora_toggle, false)) {
            (findViewById(R.id.setting_toggle)).setVisibility(VISIBLE);
        }

        a.recycle();
    }

    public void setToggleListener(CompoundButton.OnCheckedChangeListener listener) {
        ((CheckBox) findViewById(R.id.setting_toggle)).setOnCheckedChangeListener(listener);
    }

    public void setToggleState(boolean state) {
        ((CheckBox) findViewById(R.id.setting_toggle)).setChecked(state);
    }

}
