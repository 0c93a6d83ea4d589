package melsaro.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** Compose runtime's flow-to-state helpers under the obfuscated name the screens import. */
object i0_2 {
    @Composable
    fun <T> p(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
