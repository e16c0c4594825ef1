/*
 * The publisher of the app, referenced from App.publisher.
 */
package fenvavex.model

class Publisher {
    var domain: String? = null
    var name: String? = null
    var cat: Array<String>? = null
}
