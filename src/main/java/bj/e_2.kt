package bj

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** kotlinx.coroutines' combine of two flows, under the name the code constructs it by. */
class e_2(first: Flow<Any?>, second: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?) :
    Flow<Any?> by combine(first, second, transform)
