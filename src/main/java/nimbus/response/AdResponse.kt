package nimbus.response

/**
 * Non-null fields default to an empty string or 0; content_type, placement_id, markup and trackers
 * may be null.
 */
class AdResponse {
    var type = ""
    var height = 0
    var width = 0
    var auction_id = ""
    var network = ""
    var content_type: String? = null
    var placement_id: String? = null
    var markup: String? = null
    var bid_in_cents = 0
    var bid_raw = 0.0
    var is_interstitial = 0
    var is_mraid = 0
    var trackers: Trackers? = null

    class Trackers {
        var impression_trackers: Array<String>? = null
        var click_trackers: Array<String>? = null
    }
}
