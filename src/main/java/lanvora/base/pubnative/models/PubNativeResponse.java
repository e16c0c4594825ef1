/*
 * The top-level reply of the ad request as Gson decodes it: a status string and the ad list, which
 * Network treats as a failure when it is absent.
 */
package lanvora.base.pubnative.models;

import java.util.List;

public class PubNativeResponse {
    public String status;
    public List<PubNativeAd> ads;

    public PubNativeResponse() {}

    public List<PubNativeAd> getAds() {
        return ads;
    }

    public String getStatus() {
        return status;
    }

    public void setAds(List<PubNativeAd> ads) {
        this.ads = ads;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PubNativeResponse(String status, List<PubNativeAd> ads) {
        this.status = status;
        this.ads = ads;
    }
}
