package ad.render;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;

/**
 * The IMA display container a video ad plays in.
 */
public final class ImaContainer {

    public final AdDisplayContainer displayContainer;

    public ImaContainer(AdDisplayContainer displayContainer) {
        this.displayContainer = displayContainer;
    }
}
