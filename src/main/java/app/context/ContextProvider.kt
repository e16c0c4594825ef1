/*
 * Holds an Android Context given at construction, with no other behavior.
 */
package app.context

import android.content.Context

class ContextProvider(val context: Context) {
}
