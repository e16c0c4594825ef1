/*
 * Shows an opt-out panel in the MPU slot. When tapped, it tells the hosting activity to opt out
 * and may open lockscreen settings. onAttach requires the context to implement OptOutListener and
 * onDetach clears the reference. onCreateView replaces the inherited container with an inflated
 * layout, loads the configured image into it and logs a shown event.
 */
package ads.mpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f.c.a.b_2;
import f.c.a.h_2;
import f.c.a.i_2;
import f.c.a.m.w.c.l_2;
import f.c.a.q.e_2;

import app.R;
import app.lockscreen.LockScreenSettings;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.lockscreen.activity.LockscreenBaseActivity;
import app.network.Logger;

import javax.inject.Inject;

public class OptOutMpuFragment extends BaseMpuFragment {
    @Inject public LockScreenSettings optOutConfig;
    public OptOutListener optOutListener;

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement OptOutListener fails at attach time with a
        // RuntimeException, before any click can happen.
        if (context instanceof OptOutListener) {
            optOutListener = (OptOutListener) context;
        } else {
            throw new RuntimeException("Please implement OptOutInteractionListener in your activity");
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LockscreenManager.getInstance().appComponent.inject(this);

        // Assigning the inflated layout overwrites whatever container super.onCreateView set, so
        // this layout is what the slot shows and what gets the click listener.
        this.container = (ViewGroup) inflater.inflate(R.layout.opt_out_mpu, container, false);
        eventTracker.analytics.logEvent("opt_out_mpu_shown");

        try {
            ImageView opt_out_image_view = this.container.findViewById(ViewIds.opt_out_image_view);
            // Apply the shared default request options, then load the opt-out image as a bitmap.
            i_2 requestManager = b_2.c(getContext()).g(this);
            // The default options are built once, stored in the static e_2.B and reused by later
            // instances.
            if (e_2.B == null) {
                e_2 newOptions = new e_2().q(l_2.c, new f.c.a.m.w.c.i_2());
                newOptions.b();
                e_2.B = newOptions;
            }
            e_2 options = e_2.B;
            synchronized (requestManager) {
                requestManager.k = requestManager.k.a(options);
            }
            h_2 requestBuilder = new h_2(requestManager.a, requestManager, Bitmap.class, requestManager.b).a(i_2.l);
            requestBuilder.F = optOutConfig.getOptOutImageView();
            requestBuilder.J = true;
            requestBuilder.x(opt_out_image_view);
        } catch (Exception e) {
            Logger.logErrorWithException(this, "Issue loading opt out mpu image view", null);
        }

        this.container.setOnClickListener(this::onOptOutClicked);
        onContentViewed();
        return this.container;
    }

    public void onOptOutClicked(View view) {
        optOutListener.onOptOut();
        eventTracker.analytics.logEvent("opt_out_mpu_clicked");
        // Settings open only when the host is a LockscreenBaseActivity; other hosts receive only
        // onOptOut and the logged event.
        if (getActivity() instanceof LockscreenBaseActivity) {
            LockscreenManager.getInstance().openLockscreenSettings();
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        optOutListener = null;
    }

    public interface OptOutListener {
        void onOptOut();
    }
}
