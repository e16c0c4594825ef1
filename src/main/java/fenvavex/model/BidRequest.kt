/*
 * Top-level bid request mirroring OpenRTB; it gathers the impressions, app, device, user and
 * privacy objects.
 */
package fenvavex.model

class BidRequest {
    /**
     * Exposed as a plain Java field, with no getter or setter.
     */
    @JvmField
    var imp: Array<Imp>? = null
    var app: App? = null
    var source: Source? = null
    @JvmField
    var device: Device? = null
    var format: Format? = null
    var ext: Ext? = null
    var test: Int? = null
    var tmax: Int? = null
    var badv: Array<String>? = null
    var user: User? = null
    var regs: Regs? = null

    /**
     * Extra request data, carrying only a session id.
     */
    class Ext {
        var session_id: String? = null
    }
}
