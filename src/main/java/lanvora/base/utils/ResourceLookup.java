package lanvora.base.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers of the mock lock screen.
 */
public class ResourceLookup {

    /**
     * Shows the current time in the device's 12/24-hour style and the date as "Monday, 5 March".
     */
    public static void updateTimeAndDate(Context context, TextView dateText, TextView timeText) {
        Calendar calendar = Calendar.getInstance();
        String timePattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm";
        timeText.setText(new SimpleDateFormat(timePattern, Locale.getDefault()).format(calendar.getTime()));
        dateText.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(calendar.getTime()));
    }
}
