package lanvora.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.IdRes;
import app.base.LayoutRes;
import app.base.StyleableResources;

/**
 * Settings row configured from Lanvora attributes: a title, an optional description and note, an
 * icon and a toggle.
 */
public class SettingLine extends RelativeLayout {

    public SettingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutRes.ui_line_settings, this);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.Lanvora);
        ((TextView) findViewById(IdRes.setting_title)).setText(a.getString(StyleableResources.Lanvora_text));
        // Description and note are only ever shown here, never hidden, so a missing value leaves
        // the layout's own visibility.
        if (a.getString(StyleableResources.Lanvora_description) != null) {
            ((TextView) findViewById(IdRes.setting_description)).setText(a.getString(StyleableResources.Lanvora_description));
            findViewById(IdRes.setting_description).setVisibility(VISIBLE);
        }
        if (a.getString(StyleableResources.Lanvora_note) != null) {
            ((TextView) findViewById(IdRes.setting_note)).setText(a.getString(StyleableResources.Lanvora_note));
            findViewById(IdRes.setting_note).setVisibility(VISIBLE);
        }
        // 0 means there is no image attribute. The image is then cleared and the icon is taken out
        // of layout with GONE.
        int icon = a.getResourceId(StyleableResources.Lanvora_image, 0);
        ((ImageView) findViewById(IdRes.setting_icon)).setImageResource(icon);
        if (icon == 0) {
            findViewById(IdRes.setting_icon).setVisibility(GONE);
        }

        if (a.getBoolean(StyleableResources.Lanvora_toggle, false)) {
            (findViewById(IdRes.setting_toggle)).setVisibility(VISIBLE);
        }

        a.recycle();
    }

    /**
     * Both toggle methods require setting_toggle to be a CheckBox. They work even while the toggle
     * is hidden.
     */
    public void setToggleListener(CompoundButton.OnCheckedChangeListener listener) {
        ((CheckBox) findViewById(IdRes.setting_toggle)).setOnCheckedChangeListener(listener);
    }

    public void setToggleState(boolean state) {
        ((CheckBox) findViewById(IdRes.setting_toggle)).setChecked(state);
    }

}
