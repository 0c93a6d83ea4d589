package melsaro.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

object ComposeHelpers {
    /** The flow's current value as Compose state; each new value recomposes the reader. */
    @Composable
    fun <T> rememberStateFlowValue(flow: StateFlow<T>): State<T> = flow.collectAsState()

    /** Decodes the entry's arguments into [route]; throws when they don't fit it. */
    fun <T : Any> toRoute(entry: NavBackStackEntry, route: KClass<T>): T = entry.toRoute(route)
}
