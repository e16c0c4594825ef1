/*
 * One key and value entry inside a Data segment list.
 */
package fenvavex.model

class Segment {
    var id: String? = null
    var name: String? = null
    var value: String? = null
}
