package jc

// Java callers import kotlin.coroutines.Continuation.
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
