/*
 * Video impression parameters mirroring the OpenRTB video object, covering duration, skipping,
 * bitrate, protocols and companion banners.
 */
package fenvavex.model

class Video {
    @JvmField
    var mimes: Array<String>? = null
    var minduration: Int? = null
    var maxduration: Int? = null
    var startdelay: Int? = null
    var skip: Int? = null
    var skipafter: Int? = null
    var skipmin: Int? = null
    var api: IntArray? = null
    var protocols: IntArray? = null
    var playbackmethod: IntArray? = null
    var delivery: IntArray? = null
    var minbitrate: Int? = null
    var maxbitrate: Int? = null
    var companionad: Array<Banner>? = null
    var companiontype: IntArray? = null
    var linearity: Int? = null
    var bidfloor: Float? = null
    var pos: Int? = null
    /**
     * w and h are non-null and default to 0, while every other field defaults to null.
     */
    var w = 0
    var h = 0
    var placement: Int? = null
}
