package ad.render;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;

import app.ad.ui.GestureFrameLayout;

public final class AdContainers {

    // Adds a full size layout to the container and hands it to the IMA display container
    public static void createAdContainer(VideoRenderer.ContainerInitializer initializer, @NonNull ViewGroup container, @NonNull AdDisplayContainer displayContainer) {
        final GestureFrameLayout adContainer = new GestureFrameLayout(container.getContext());
        adContainer.setId(View.generateViewId());
        container.addView(adContainer, new ViewGroup.LayoutParams(-1, -1));
        displayContainer.setAdContainer(adContainer);
    }
}
