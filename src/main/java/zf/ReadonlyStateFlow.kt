package zf

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** kotlinx.coroutines' ReadonlyStateFlow (asStateFlow), constructed as z0_2(flow) by the code. */
fun z0_2(flow: MutableStateFlow<Any?>): StateFlow<Any?> = flow.asStateFlow()
