package lanvora.base.pubnative.network;

import java.util.List;

import lanvora.base.pubnative.models.PubNativeAd;

/**
 * Answer to Network.getPubNativeAds: exactly one of the two per request.
 */
public interface PubNativeCallback {

    void onAdsReceived(List<PubNativeAd> ads);

    void onAdsFailed();
}
