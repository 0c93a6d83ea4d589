package app.ui6

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the app is in the foreground: MainActivity's onStart and onStop set it. */
object AppVisibility {
    private val visible = MutableStateFlow(false)
    val isVisible = visible.asStateFlow()

    fun onStart() {
        visible.value = true
    }

    fun onStop() {
        visible.value = false
    }
}
