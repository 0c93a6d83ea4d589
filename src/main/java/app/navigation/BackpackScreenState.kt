package app.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** The user flow read as a flag; kind 3: whether a user is signed in. */
class BackpackScreenState(private val flow: Flow<*>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.map { it != null }.collect(collector)
}
