package app.flow6

import kotlinx.coroutines.flow.MutableStateFlow

/** Builds a state flow holding the value. */
object e1_2 {
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
