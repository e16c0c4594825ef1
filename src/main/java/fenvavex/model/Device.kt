/*
 * Describes the device making the request, mirroring the OpenRTB device object; every field is
 * nullable.
 */
package fenvavex.model

class Device {
    var dnt: Int? = null
    /**
     * ua is a plain Java field, while the other fields go through generated accessors.
     */
    @JvmField
    var ua: String? = null
    var lmt: Int? = null
    var ifa: String? = null
    var ip: String? = null
    var devicetype: Int? = null
    var make: String? = null
    var model: String? = null
    var os: String? = null
    var osv: String? = null
    var geo: Geo? = null
    var language: String? = null
    var carrier: String? = null
    var w: Int? = null
    var h: Int? = null
    var connectiontype: Int? = null
}
