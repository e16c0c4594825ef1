/*
 * Describes the banner slot of an impression, including its sizes and floor price.
 */
package fenvavex.model

class Banner {
    var format: Array<Format>? = null
    var w: Int? = null
    var h: Int? = null
    var vcm: Int? = null
    var bidfloor: Float? = null
    var api: IntArray? = null
    var pos: Int? = null
    var battr: IntArray? = null
}
