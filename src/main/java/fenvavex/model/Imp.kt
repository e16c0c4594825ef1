/*
 * A single impression slot in a bid request, holding either a banner or a video.
 */
package fenvavex.model

class Imp {
    var id: String? = null
    var banner: Banner? = null
    @JvmField
    var video: Video? = null
    var bidfloor: Float? = null
    var ext: ImpExt? = null
    var instl: Int? = null
    var secure: Int? = null

    /**
     * Extension fields of the impression; aps is an untyped list.
     */
    class ImpExt {
        var facebook_app_id: String? = null
        var position: String? = null
        var aps: List<*>? = null
    }
}
