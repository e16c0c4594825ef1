/*
 * One-shot layout callback that slides the activity's banner up into place over one second and
 * then unregisters itself.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import lanvora.base.activities.InternalNewsMainActivity;

/**
 * Layout: Banner setup listener: setup banner slide up animation.
 */
public class InternalNewsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final InternalNewsMainActivity activity;

    public InternalNewsLayoutListener(InternalNewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        // Runs after layout, so getHeight is the measured height; translating by it moves the
        // banner down by its full height before the slide.
        activity.bannerView.setTranslationY(activity.bannerView.getHeight());

        activity.bannerView.clearAnimation();
        activity.bannerView
                .animate()
                .translationY(0.0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(1000L)
                .start();

        // Made visible only after it has been moved down, so it does not flash at its final spot
        // before the animation.
        activity.bannerView.setVisibility(View.VISIBLE);
        // Removing the listener stops later layout passes from restarting the animation.
        activity.bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }
}
