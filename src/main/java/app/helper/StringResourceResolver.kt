/*
 * Resolves a string resource name to its id; getIdentifier returns 0 when nothing matches.
 */
package app.helper

import android.content.Context

class StringResourceResolver(private val context: Context) {
    fun getStringResourceId(name: String): Int {
        return context.resources.getIdentifier(name, "string", context.packageName)
    }
}
