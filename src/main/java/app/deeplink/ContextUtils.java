/*
 * Static helpers that work from an Android Context and share no state. They convert dp to pixels
 * by screen density, collect device account names that look like email addresses, and resolve a
 * theme attribute to a resource id. They also check a permission or an email string, and schedule
 * a single alarm broadcast to InactivityReminder.
 */
package app.deeplink;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import lanvora.sdk.receivers.InactivityReminder;

public class ContextUtils {

	public static int dpToPx(float valueDp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Scales by densityDpi over the 160 dpi baseline and truncates toward zero; for example,
		// 10dp at 480 dpi is 10 * 3 = 30 px.
		return (int) (valueDp * (metrics.densityDpi / 160f));
	}

	/**
	 * Gets a list of accounts for the user's device that look like email addresses.
	 */
	public static List<String> getAccountEmails(Context context) {
		List<String> emails = new ArrayList<>();
		final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		AccountManager am = AccountManager.get(context);
		Account[] accounts = am.getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;
				// An address shared by several accounts is added once, in first-seen order.
				if (!emails.contains(possibleEmail))
					emails.add(possibleEmail);
			}
		}
		return emails;
	}

	public static int getThemeResourceId(Context context, int attrRes) {
		// Attribute id 0 returns 0 at once, without touching the theme.
		if (attrRes == 0)
			return 0;
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attrRes, value, true);
		// Passing true follows references to the final resource; a fresh TypedValue starts with
		// resourceId 0, which is returned if nothing fills it.
		return value.resourceId;
	}

	public static boolean hasPermission(Context context, String type) {
		int perm = ContextCompat.checkSelfPermission(context, type);
		return (perm == PackageManager.PERMISSION_GRANTED);
	}

	public static boolean isValidEmail(CharSequence emailAddress) {
		return Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
	}

	public static void scheduleInactivityReminder(Context c) {
		PendingIntent pi;
		// The same request code and target intent give back the same PendingIntent, so a repeat
		// call replaces the earlier alarm instead of adding a second one; 2*24*60*60*1000 is
		// 172,800,000 ms, two days after now.
		pi = PendingIntent.getBroadcast(c, 0, new Intent(c, InactivityReminder.class), PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) (c.getSystemService(c.ALARM_SERVICE))).set(AlarmManager.RTC_WAKEUP,
				Calendar.getInstance().getTimeInMillis()+2*24*60*60*1000, pi);
	}

	
}
