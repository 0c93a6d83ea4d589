package ba

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlin.reflect.KClass

/**
 * Navigation helpers called under their obfuscated names.
 */
object a_2 {
    /** Reads the typed route a destination was opened with from its saved state. */
    @JvmStatic
    fun <T : Any> I(handle: SavedStateHandle, route: KClass<T>): T = handle.toRoute(route)
}
