/*
 * Hides a view once an animation ends by setting it to GONE, so it stops taking layout space;
 * HistoryFragment uses it for the slide-and-fade of its disclaimer.
 */
package app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class DisclaimerAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public DisclaimerAnimatorListener(HistoryFragment historyFragment, View disclaimer) {
        this.view = disclaimer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
