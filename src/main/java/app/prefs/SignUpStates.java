/*
 * Holds six fixed sign-up and onboarding state strings in a public static array; the order is
 * fixed but nothing here reads it.
 */
package app.prefs;

public class SignUpStates {

    public static final String[] states = {
            "not_signed_in",
            "signed_in",
            "not_seen_invite_a_friend",
            "not_seen_watch_earn",
            "not_seen_try_earn",
            "not_seen_answer_earn"
    };
}
