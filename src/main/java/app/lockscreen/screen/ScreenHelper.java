package app.lockscreen.screen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.lockscreen.activity.LockscreenBaseActivity;

/**
 * Lets the user push the lock screen up to unlock it: the screen follows the finger upwards, and
 * a release past a third of its height unlocks; a shorter push springs back.
 */
public class ScreenHelper implements View.OnTouchListener {

    public final View screen;
    public final ScreenActions actions;
    public float downY;

    /**
     * What the helper asks of its screen. LockscreenBaseActivity gives it.
     */
    public interface ScreenActions {
        void requestUnlock(LockscreenBaseActivity.OnUnlockListener listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ScreenHelper(View screen, ScreenActions actions) {
        this.screen = screen;
        this.actions = actions;
        screen.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                screen.animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE:
                screen.setTranslationY(Math.min(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
                if (-screen.getTranslationY() > screen.getHeight() / 3f) {
                    actions.requestUnlock(null);
                }
                screen.animate().translationY(0f).setDuration(150).start();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stop();
                return true;
            default:
                return false;
        }
    }

    /**
     * Drops a push in progress and puts the screen back in place.
     */
    public void stop() {
        screen.animate().cancel();
        screen.setTranslationY(0f);
    }
}
