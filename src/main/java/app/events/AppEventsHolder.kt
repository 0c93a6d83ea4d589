package app.events

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context the view models move their flows' upstream work to. */
object AppEventsHolder {
    val context: CoroutineContext = Dispatchers.Default
}
