/*
 * A named data set of user segments inside User.
 */
package fenvavex.model

class Data {
    var id: String? = null
    var name: String? = null
    var segment: Array<Segment>? = null
}
