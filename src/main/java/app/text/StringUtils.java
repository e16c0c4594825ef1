package app.text;

import android.widget.TextView;

/**
 * Text helpers for input fields.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The field's text without leading and trailing blanks; "" for an empty field.
     */
    public static String textOf(TextView view) {
        return view.getText().toString().trim();
    }
}
