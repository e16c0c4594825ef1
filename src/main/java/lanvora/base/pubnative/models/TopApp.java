package lanvora.base.pubnative.models;

/**
 * One app of the top-apps grid, read from the ad that Network filled from its assets. The ad's
 * call to action stands as its category line; a missing rating reads "0".
 */
public class TopApp {

    public final PubNativeAd pubNative;

    public TopApp(PubNativeAd pubNative) {
        this.pubNative = pubNative;
    }

    public PubNativeAd getPubNative() {
        return pubNative;
    }

    public String getImageUrl() {
        return pubNative.getImageUrl();
    }

    public String getTitle() {
        return pubNative.getTitle();
    }

    public String getCategory() {
        return pubNative.getCta();
    }

    public String getRating() {
        return String.valueOf(pubNative.getRating());
    }

    public String getClickUrl() {
        return pubNative.getLink();
    }
}
