/*
 * Plain holder for one Android Context given at construction.
 */
package app.context

import android.content.Context

class ContextWrapper(val context: Context)
