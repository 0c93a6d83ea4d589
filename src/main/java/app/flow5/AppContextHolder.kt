/*
 * Wraps an Android Context in one read-only property so it can be injected.
 */
package app.flow5

import android.content.Context

class AppContextHolder(val context: Context)
