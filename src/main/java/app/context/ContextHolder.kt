/*
 * Holds a Context and a label; reading label before assigning it throws.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context) {
    lateinit var label: String
}
