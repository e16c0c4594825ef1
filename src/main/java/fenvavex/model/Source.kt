/*
 * Request source extension, holding only the omidpn and omidpv strings.
 */
package fenvavex.model

class Source {
    var ext: SourceExt? = null

    class SourceExt {
        var omidpn: String? = null
        var omidpv: String? = null
    }
}
