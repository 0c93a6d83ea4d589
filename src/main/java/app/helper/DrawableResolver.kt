package app.helper

import android.content.Context

/**
 * Utility for resolving drawable resources by name.
 */
class DrawableResolver(private val context: Context) {
    /**
     * Gets the resource ID for a drawable by name.
     */
    fun findDrawableId(name: String): Int? =
        try {
            // getIdentifier returns 0 for unknown names, which is mapped to null. A thrown
            // exception also yields null.
            context.resources
                .getIdentifier(
                    name,
                    "drawable",
                    context.packageName,
                ).takeIf { it != 0 }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
