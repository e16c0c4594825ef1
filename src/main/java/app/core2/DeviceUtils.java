/*
 * Stores and reloads protobuf payloads in app-private files, reads telephony identifiers and
 * operator codes, formats elapsed time, and reads and writes raw image bytes. The banner and
 * message readers load a whole file into memory and parse it, so a failure becomes null or an
 * empty AppMessages instead of an exception; saveAppMessages writes the file that loadAppMessages
 * reads. getImei, getMeid and getPhoneNumber check hasPhoneStatePermission first, and the IMEI,
 * MEID and subscription lookups report each failure through logFetchFailure. The class keeps no
 * fields, so files and system services are looked up again on every call that needs them.
 */
package app.core2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.R;
import app.network.Logger;

import lanvora.sdk.protobuf.AppMessages;
import lanvora.sdk.protobuf.InAppBanner;

public class DeviceUtils
{
	// -------------------- Banner/Message -------------------- //

	@Nullable
	public static InAppBanner loadInAppBanner(Context context)
	{
		// Returns null when the file is missing or can't be read. The buffer is sized from
		// available() and filled by a single read call.
		InAppBanner banner;
		byte[] bannerData;

		try(FileInputStream bannerStream = context.openFileInput("in-app-banner")) {
			bannerData = new byte[bannerStream.available()];
			bannerStream.read(bannerData);
			bannerStream.close();
		} catch(IOException e) {
			return null;
		}

		// Parsing starts only after the stream has been closed; an InvalidProtocolBufferException thrown here also ends in
		// null.
		try {
			banner = InAppBanner.parseFrom(bannerData);
		} catch(InvalidProtocolBufferException e) {
			e.printStackTrace();
			return null;
		}

		return banner;
	}

	// -------------------- Application -------------------- //

	@NonNull
	public static AppMessages loadAppMessages(Context context)
	{
		// Never returns null. A missing file, an I/O error or bytes that fail to parse all give
		// the default empty AppMessages, so callers can read fields without null checks. A present
		// but empty file gives a zero-length array, which protobuf parses to that same default
		// instance.
		byte[] messagesData = null;

		try {
			// The tag is the runtime class name of the context passed in, so the log shows which
			// component asked.
			Logger.logDebugWithTag(context.getClass().getSimpleName(),
					"Getting in app messages from file");

			try(FileInputStream messagesStream = context.openFileInput("in-app-messages")) {
				byte[] buffer = new byte[messagesStream.available()];
				messagesStream.read(buffer);
				messagesData = buffer;
				messagesStream.close();
			}
		} catch(FileNotFoundException e) {
			Logger.logDebugWithTag("Utils@loadAppMessagesFile",
					"Failed to read app messages from file. File not found");
		} catch(IOException e) {
			Logger.logDebugWithTag("Utils@loadAppMessagesFile",
					"Failed to read app messages from file. IOException: " + e);
		}

		// Still null only when one of the catches above ran.
		if(messagesData == null) {
			return AppMessages.newBuilder().build();
		}

		try { return AppMessages.parseFrom(messagesData); }
		catch(InvalidProtocolBufferException e) {
			e.printStackTrace();
			return AppMessages.newBuilder().build();
		}
	}

	/**
	 * Replaces the "in-app-messages" file that loadAppMessages reads; an empty payload keeps it.
	 */
	public static void saveAppMessages(Context context, byte[] data)
	{
		if(data.length == 0) {
			return;
		}
		// MODE_PRIVATE truncates any earlier file, so each save replaces the stored messages
		// rather than appending. Write errors are logged and not passed on to the caller.
		try(FileOutputStream messagesStream = context.openFileOutput("in-app-messages", Context.MODE_PRIVATE)) {
			messagesStream.write(data);
			messagesStream.close();
		} catch(IOException e) {
			Logger.logDebugWithTag("Utils@saveAppMessages", "Failed writing app messages to file: " + e);
		}
	}

	// ==================== Telephony ==================== //

	public static boolean hasPhoneStatePermission(Context context)
	{
		// True if either the public READ_PHONE_STATE permission or the privileged phone-state
		// permission is granted.
		return
				ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
								== PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(
								context, "android.permission.READ_PRIVILEGED_PHONE_STATE"
						) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The bundle always holds the reason and holds the exception message only when it is non-null;
	 * it is handed, keyed by section, to the FirebaseAnalytics instance.
	 */
	public static void logFetchFailure(
			Context context, String section, String message, String exceptionMessage
	)
	{
		Bundle bundle = new Bundle();
		bundle.putString("reason", message);

		if(exceptionMessage != null) {
			bundle.putString("exception_message", exceptionMessage);
		}

		FirebaseAnalytics.getInstance(context).a_5.zza(section, bundle);
	}

	/**
	 * Uses getImei on API 26 and above and getDeviceId below. An empty value is treated like null,
	 * so a non-null result is never empty. Every null outcome except a missing TelephonyManager is
	 * reported as an imei_fetch_failed event with its reason.
	 */
	@Nullable
	public static String getImei(Context context)
	{
		if(!hasPhoneStatePermission(context)) {
			Logger.logDebugWithTag("getImei()", "Can't read phone state");
			logFetchFailure(context, "imei_fetch_failed", "No permission", null);
			return null;
		}

		Logger.logDebugWithTag("getImei()", "Can read phone state, approved.");

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if(tm == null) {
			return null;
		}

		String param = "";
		String outIMEI = "";
		try {

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				param = tm.getImei();

				Logger.logDebugWithTag("getImei()", "tm.getImei() for v26 & above " + param);
			} else {
				param = tm.getDeviceId();
				Logger.logDebugWithTag("getImei()", "tm.getDeviceId() for rest" + param);
			}

			if(param == null || param.isEmpty()) {
				logFetchFailure(context, "imei_fetch_failed", "Null value", null);
				return null;
			}

			outIMEI = param;
		}

		catch(SecurityException securityException) {
			// The identifier call can still throw SecurityException after the permission check. It
			// is reported both as an event and through Logger.recordException.
			logFetchFailure(
					context, "imei_fetch_failed",
					"Security exception", securityException.getMessage()
			);

			Logger.recordException(securityException);
			return null; // Return null as it was encountered if there is any Exception
		}

		return outIMEI;
	}

	/**
	 * Follows getImei but has no fallback below API 26. On those versions param stays null, so
	 * each call logs a Null value failure and returns null.
	 */
	@Nullable
	public static String getMeid(Context context)
	{
		if(!hasPhoneStatePermission(context)) {
			Logger.logDebugWithTag("getMEID()", "Can't read phone state");
			logFetchFailure(context, "meid_fetch_failed", "No permission", null);
			return null;
		}

		Logger.logDebugWithTag("getMEID()", "Can read phone state, approved.");

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if(tm == null) {
			return null;
		}

		String param = null;
		String outMEID = "";
		try {

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				param = tm.getMeid();

				Logger.logDebugWithTag("getMEID()", "tm.getMEID() for v26 & above " + param);
			}

			if(param == null || param.isEmpty()) {
				logFetchFailure(context, "meid_fetch_failed", "Null value", null);
				return null;
			}

			outMEID = param;
		} catch(SecurityException securityException) {
			logFetchFailure(
					context, "meid_fetch_failed", "Security exception",
					securityException.getMessage()
			);

			Logger.recordException(securityException);
			return null; // Return null as it was encountered if there is any Exception
		}

		return outMEID;
	}

	/**
	 * Checks only READ_PHONE_STATE, not the privileged permission that hasPhoneStatePermission
	 * also accepts. Without that permission it returns an empty list. Otherwise it returns the
	 * manager's list as it is, which may still be null or empty after the failure event is logged.
	 */
	public static List<SubscriptionInfo> getActiveSubscriptions(Context context)
	{
		if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
				PackageManager.PERMISSION_GRANTED)
		{
			logFetchFailure(context, "iccid_fetch_failed", "No permission", null);
			return Collections.emptyList();
		}

		SubscriptionManager subscriptionManager = (SubscriptionManager) context.
				getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
		List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.
				getActiveSubscriptionInfoList();

		if(activeSubscriptionInfoList == null || activeSubscriptionInfoList.isEmpty()) {
			logFetchFailure(context, "iccid_fetch_failed", "No active subscription", null);
		}

		return activeSubscriptionInfoList;
	}

	/**
	 * Returns "" for a missing permission, a null manager (caught as NullPointerException) or a
	 * null or empty number, so callers never get null.
	 */
	@NonNull
	public static String getPhoneNumber(Context context)
	{
		if(!hasPhoneStatePermission(context)) {
			return "";
		}

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String mPhoneNumber;
		try {
			mPhoneNumber = telephonyManager.getLine1Number();
		} catch(NullPointerException e) {
			return "";
		}

		return (mPhoneNumber == null || mPhoneNumber.isEmpty()) ? "" : mPhoneNumber;
	}

	/**
	 * The network operator's name, mobile country code and mobile network code (the first three
	 * digits of the operator and the rest); "" when unknown.
	 */
	@NonNull
	public static String getOperatorName(Context context)
	{
		// Falls back to "" when the telephony service or its operator name is unavailable.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String name = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
		return name == null ? "" : name;
	}

	/**
	 * Example: the operator "12345" gives "123". Anything shorter than five characters, including
	 * the "" fallback, gives "".
	 */
	@NonNull
	public static String getMcc(Context context)
	{
		String operator = getNetworkOperator(context);
		return operator.length() < 5 ? "" : operator.substring(0, 3);
	}

	/**
	 * Returns everything after the first three characters: "12345" gives "45" and "123456" gives
	 * "456".
	 */
	@NonNull
	public static String getMnc(Context context)
	{
		String operator = getNetworkOperator(context);
		return operator.length() < 5 ? "" : operator.substring(3);
	}

	/**
	 * Turns a missing service or a null operator into "", so the length checks in getMcc and
	 * getMnc never see null.
	 */
	private static String getNetworkOperator(Context context)
	{
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
		return operator == null ? "" : operator;
	}

	// ---------- Misc ---------- //

	public static String getTimeAgo(Context context, long timeStamp)
	{
		// timeStamp is in seconds, to match timeNow. Example: a difference of 7200 s becomes 120
		// minutes, passes both minute branches, then becomes 2 for x_hours_ago. A difference of
		// 90000 s becomes 1500 minutes, then 25 hours, then 1 for a_day_ago. Differences under 120
		// s, negative ones included, read as one minute. Eight days or more return "".
		String timeAgo = "";
		long timeNow = Calendar.getInstance()
				.getTimeInMillis() / 1000;
		long timeDifference = timeNow - timeStamp;
		if(timeDifference < 120) {
			timeAgo = String.format(context.getString(R.string.a_minute_ago), 1);
		} else {
			timeDifference = timeDifference / 60;
			if(timeDifference < 60) {
				timeAgo = String.format(context.getString(R.string.x_minutes_ago), timeDifference);
			} else if(timeDifference > 59 && timeDifference < 120) {
				timeAgo = String.format(context.getString(R.string.an_hour_ago), 1);
			} else {
				timeDifference = timeDifference / 60;
				if(timeDifference < 24) {
					timeAgo = String.format(context.getString(R.string.x_hours_ago), timeDifference);
				} else {
					timeDifference = timeDifference / 24;
					// Integer division makes 24 to 47 hours all count as one day.
					if(timeDifference == 1) {
						timeAgo = String.format(context.getString(R.string.a_day_ago), timeDifference);
					} else if(timeDifference < 8) {
						timeAgo = String.format(context.getString(R.string.x_days_ago), timeDifference);
					}
				}
			}
		}

		return timeAgo;
	}

	// ---------- Reading images ---------- //

	public static byte[] readImageFile(Context context, String fileName)
	{
		// Returns null after logging when the file is missing or can't be read.
		byte[] imageData = null;

		Logger.logDebugWithTag("Utils", "readImageFile-> " + fileName);

		try(FileInputStream imageStream = context.openFileInput(fileName)) {
			byte[] buffer = new byte[imageStream.available()];
			imageStream.read(buffer);
			imageData = buffer;
			imageStream.close();
		} catch(FileNotFoundException fileNotFound) {
			Logger.logErrorWithException(context, "Utils @ Can't find image at " + fileName, null);
		} catch(IOException ioException) {
			Logger.logErrorWithException(
					context,
					"Utils @ caught readImageFile exception: " + ioException.getMessage(), null
			);
		}

		return imageData;
	}

	// ---------- Writing images ---------- //

	public static void writeImageFile(Context context, String fileName, byte[] imageData)
	{
		// Creates or overwrites the named private file. Errors are logged, not thrown.
		Logger.logDebugWithTag(context.getClass().getSimpleName(), "writeImageFile");

		try(FileOutputStream imageOutputStream = context.openFileOutput(
					fileName, Context.MODE_PRIVATE
			)) {
			imageOutputStream.write(imageData);
			imageOutputStream.flush();
			imageOutputStream.close();
		} catch(FileNotFoundException fileNotFound) {
			Logger.logErrorWithException(context, "write image not found", null);
		} catch(IOException ioException) {
			Logger.logErrorWithException(context, "write image IOException", null);
		}
	}
}
