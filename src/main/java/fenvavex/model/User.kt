/*
 * Describes the user behind the request, including demographics, data segments and consent.
 */
package fenvavex.model

class User {
    var yob: Int? = null
    var gender: String? = null
    var keywords: String? = null
    var buyeruid: String? = null
    var data: Array<Data>? = null
    var ext: UserExt? = null
    var age: Int? = null
    var custom_data: String? = null

    class UserExt {
        var consent: String? = null
        /**
         * Unlike the other fields this one is non-null and defaults to 0.
         */
        var did_consent: Int = 0
    }
}
