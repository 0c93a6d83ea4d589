/*
 * Wraps an Android Context, given at construction, in a read-only property.
 */
package app.context

import android.content.Context

class AppContextHolder(val appContext: Context)
