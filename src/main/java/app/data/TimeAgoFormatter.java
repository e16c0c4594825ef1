/*
 * Turns a publish time in epoch seconds into a localized relative phrase from string resources.
 */
package app.data;

import android.content.Context;

import app.R;

import java.util.Calendar;

public class TimeAgoFormatter {
    public String formatTimeAgo(Context context, long published_date) {
        Calendar calendar = Calendar.getInstance();
        // secondsAgo is negative for a future date, which falls into the first branch and reads as
        // a minute ago.
        long secondsAgo = (calendar.getTimeInMillis() / 1000) - published_date;

        int minute = 1 * 60;
        if (secondsAgo < (2 * 60)) {
            return String.format(context.getString(R.string.a_minute_ago), 1);
        } else if (secondsAgo < minute * 60) {
            return String.format(context.getString(R.string.x_minutes_ago), secondsAgo / minute);
        } else if (secondsAgo / minute > 59 && secondsAgo / minute < 120) {
            return String.format(context.getString(R.string.an_hour_ago), 1);
        } else if (secondsAgo < minute * 60 * 24) {
            return String.format(context.getString(R.string.x_hours_ago), secondsAgo / (minute * 60));
        } else {
            long daysAgo = (secondsAgo / (minute * 60 * 24));
            // 86400 to 172799 s gives exactly 1 day.
            if (daysAgo == 1) {
                return String.format(context.getString(R.string.a_day_ago), daysAgo);
            } else {
                return String.format(context.getString(R.string.x_days_ago), daysAgo);
            }
        }
    }
}
