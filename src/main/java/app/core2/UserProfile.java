/*
 * Mutable user profile whose birth-date setters mark it dirty, while the constructor starts it
 * clean with defaults.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lanvora.sdk.protobuf.Gender;
import lanvora.sdk.protobuf.Interest;

public class UserProfile {
    public List<Interest> interests;

    public Gender gender;
    public int birthMonth;
    public int birthYear;

    public String firstName;
    public String lastName;

    public String formatBirthDate() {
        // birthMonth is zero-based like Calendar.MONTH, so month 0 with year 1995 formats as
        // 1/1995.
        return (birthMonth + 1) + "/" + birthYear;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
        dirty = true;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
        dirty = true;
    }

    public boolean dirty;

    public UserProfile() {
        interests = new ArrayList<>();
        gender = null;
        birthMonth = Calendar.getInstance().get(Calendar.MONTH);
        birthYear = 1995;

        // Cleared after the defaults are assigned. Only the two setters raise it again; direct
        // field writes do not.
        dirty = false;
    }
}
