/*
 * Holds the app being advertised in, mirroring the app object of an OpenRTB bid request.
 */
package fenvavex.model

/**
 * Every field is nullable and defaults to null.
 */
class App {
    var domain: String? = null
    var bundle: String? = null
    var storeurl: String? = null
    var ver: String? = null
    var cat: Array<String>? = null
    var sectioncat: Array<String>? = null
    var pagecat: Array<String>? = null
    var name: String? = null
    var privacypolicy: Int? = null
    var publisher: Publisher? = null
    var paid: Int? = null
}
