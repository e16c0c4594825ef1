// Stand-in for Sinch's verification SDK: its phone number helpers, handed on to libphonenumber.
// A number that starts with "+" carries its own country; otherwise the region code decides.
package com.sinch.verification;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneNumberUtils {

    private PhoneNumberUtils() {
    }

    public static boolean isPossibleNumber(String number, String regionCode) {
        Phonenumber.PhoneNumber parsed = parse(number, regionCode);
        return parsed != null && PhoneNumberUtil.getInstance().isPossibleNumber(parsed);
    }

    /** The number in E.164 form ("+12015550123"), or null when it cannot be read as a number. */
    public static String formatNumberToE164(String number, String regionCode) {
        Phonenumber.PhoneNumber parsed = parse(number, regionCode);
        return parsed == null ? null : PhoneNumberUtil.getInstance().format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    private static Phonenumber.PhoneNumber parse(String number, String regionCode) {
        if (number == null) {
            return null;
        }
        try {
            return PhoneNumberUtil.getInstance().parse(number, regionCode);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
