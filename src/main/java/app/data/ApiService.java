package app.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.fenrozo.lockscreen.activities.LockscreenActivity;
import com.fenrozo.lockscreen.activities.NewsMainActivity;

import java.util.List;

import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.utils.Prefs;

/**
 * The lock-screen settings: whether the user has the lock screen on, the chosen interests, and
 * the activities that show the lock screen and its settings.
 */
public class ApiService {

    public Application application;
    public SharedPreferences sharedPreferences;

    public Class<?> lockscreenActivity = LockscreenActivity.class;
    public Class<?> settingsActivity = NewsMainActivity.class;

    public ApiService(Application application, SharedPreferences sharedPreferences) {
        this.application = application;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Until the user chooses, the default from the remote config (lock_screen_enabled_default)
     * applies.
     */
    public boolean isEnabled() {
        return sharedPreferences.getBoolean("lock_screen_enabled",
                sharedPreferences.getBoolean("lock_screen_enabled_default", false));
    }

    public void setEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean("lock_screen_enabled", enabled).apply();
    }

    public void saveInterests(List<Interest> interests) {
        Prefs.getInstance().setInterests(interests);
    }
}
