package kc

// The suspension marker as the code reads it (a_2.COROUTINE_SUSPENDED); Java callers that name the
// type import kotlin.coroutines.intrinsics.CoroutineSingletons.
object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
