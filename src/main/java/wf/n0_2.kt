package wf

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// The IO dispatcher as the code reads it (n0_2.a).
object n0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.IO
}
