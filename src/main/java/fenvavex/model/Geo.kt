/*
 * Location of the device or user, given as coordinates and region names.
 */
package fenvavex.model

class Geo {
    var lat: Float? = null
    var lon: Float? = null
    var type: Int? = null
    var accuracy: Int? = null
    var country: String? = null
    var city: String? = null
    var metro: String? = null
    var state: String? = null
}
