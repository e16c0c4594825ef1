/*
 * Regulatory flags of a request, such as COPPA, US privacy and GDPR.
 */
package fenvavex.model

class Regs {
    var coppa: Int? = null
    var ext: RegsExt? = null
    class RegsExt {
        var us_privacy: String? = null
        var gdpr: Int? = null
    }
}
