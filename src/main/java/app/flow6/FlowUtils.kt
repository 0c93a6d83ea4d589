package app.flow6

import kotlinx.coroutines.flow.MutableStateFlow

object FlowUtils {
    fun <T> mutableStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
