/*
 * Winning bid returned for an ad request, exposed as public Java fields. The banner fragment logs
 * these fields through analytics.
 */
package nimbus.response

import ad.render.CompanionAd
import app.nimbus.Ad

class AdResponse : Ad {
    /**
     * type, auction_id and network default to an empty string, not null.
     */
    @JvmField
    var type = ""
    @JvmField
    var height = 0
    @JvmField
    var width = 0
    @JvmField
    var auction_id = ""
    @JvmField
    var network = ""
    @JvmField
    var content_type: String? = null
    @JvmField
    var placement_id: String? = null
    @JvmField
    var markup: String? = null
    @JvmField
    var bid_in_cents = 0
    @JvmField
    var bid_raw = 0.0
    @JvmField
    var is_interstitial = 0
    @JvmField
    var is_mraid = 0
    @JvmField
    var trackers: Trackers? = null
    /**
     * Marked transient on the JVM, so serializers that honour that flag skip it.
     */
    @JvmField @Transient var companionAds: Array<CompanionAd>? = null

    class Trackers {
        @JvmField
        var impression_trackers: Array<String>? = null
        @JvmField
        var click_trackers: Array<String>? = null
    }

    /**
     * Single callback that receives the response, which may be null.
     */
    interface AdResponseListener {
        fun onResponse(response: AdResponse?)
    }
}
