package jc

// The code uses this name raw (as Java would); Java callers import kotlin.coroutines.Continuation.
typealias c_2 = kotlin.coroutines.Continuation<Any?>
